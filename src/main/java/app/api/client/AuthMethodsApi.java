package app.api.client;

import com.fenverex.timr.api.model.AuthMethods;

import retrofit2.http.GET;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface AuthMethodsApi {
    /**
     * The identifier is passed as the "identifier" parameter. This API is built without
     * authentication.
     */
    @GET("api/client/identifier/authmethods")
    Object fetchAuthMethods(@Query("identifier") String identifier, Continuation<? super AuthMethods> completion);
}
