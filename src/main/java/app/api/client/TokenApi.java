package app.api.client;

import com.fenverex.timr.api.model.TokenAuthenticationRequestBody;
import com.fenverex.timr.api.model.TokenResponse;

import x6.a_2;
import x6.o_2;

import y5.d_2;

public interface TokenApi {
    /**
     * createTokenApi builds this on a client without an auth interceptor or user id.
     */
    @o_2("api/token")
    Object requestToken(@a_2 TokenAuthenticationRequestBody tokenAuthenticationRequestBody, d_2<? super TokenResponse> completion);
}
