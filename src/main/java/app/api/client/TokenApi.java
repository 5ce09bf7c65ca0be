package app.api.client;

import com.fenverex.timr.api.model.TokenAuthenticationRequestBody;
import com.fenverex.timr.api.model.TokenResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface TokenApi {
    /**
     * createTokenApi builds this on a client without an auth interceptor or user id.
     */
    @POST("api/token")
    Object requestToken(@Body TokenAuthenticationRequestBody tokenAuthenticationRequestBody, Continuation<? super TokenResponse> completion);
}
