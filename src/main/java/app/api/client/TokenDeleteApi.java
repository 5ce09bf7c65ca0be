package app.api.client;

import com.fenverex.timr.api.model.TokenDeleteRequestBody;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.HTTP;

import kotlin.coroutines.Continuation;

public interface TokenDeleteApi {
    /**
     * hasBody = true lets this DELETE request carry tokenDeleteRequestBody.
     */
    @HTTP(method = "DELETE", path = "api/token", hasBody = true)
    Object deleteToken(@Body TokenDeleteRequestBody tokenDeleteRequestBody, Continuation<? super Response<Void>> completion);
}
