package app.api.client;

import com.fenverex.timr.api.model.TokenDeleteRequestBody;

import v6.s_2;

import x6.a_2;
import x6.h_2;

import y5.d_2;

public interface TokenDeleteApi {
    /**
     * hasBody = true lets this DELETE request carry tokenDeleteRequestBody.
     */
    @h_2(method = "DELETE", path = "api/token", hasBody = true)
    Object deleteToken(@a_2 TokenDeleteRequestBody tokenDeleteRequestBody, d_2<? super s_2<Void>> completion);
}
