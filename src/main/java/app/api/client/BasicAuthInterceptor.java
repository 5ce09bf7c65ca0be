package app.api.client;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.nio.charset.Charset;

import com.fenverex.tour.extensions.StringKt;

public final class BasicAuthInterceptor implements AuthInterceptor {
    private final String identifier;
    private final String login;
    private final String password;

    public BasicAuthInterceptor(String identifier, String login, String password) {
        this.identifier = identifier;
        this.login = login;
        this.password = password;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request.Builder builder = chain.request().newBuilder();
        String username = this.login + "@" + this.identifier + ".worktime.example";
        String password = this.password;
        Charset charset = Charset.forName("UTF-8");
        builder.addHeader("Authorization", Credentials.basic(username, password, charset));
        // The identifier is also sent on its own, passed through StringKt.encodeHeader,
        // unlike the username.
        builder.addHeader("X-TIMR-Identifier", StringKt.encodeHeader(this.identifier));
        return chain.proceed(builder.build());
    }
}
