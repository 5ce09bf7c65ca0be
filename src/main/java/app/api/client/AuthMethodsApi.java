package app.api.client;

import com.fenverex.timr.api.model.AuthMethods;

import x6.f_2;
import x6.t_2;

import y5.d_2;

public interface AuthMethodsApi {
    /**
     * The identifier is passed as the "identifier" parameter. This API is built without
     * authentication.
     */
    @f_2("api/client/identifier/authmethods")
    Object fetchAuthMethods(@t_2("identifier") String identifier, d_2<? super AuthMethods> completion);
}
