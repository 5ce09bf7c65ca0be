package app.api.client;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TokenAuthInterceptor implements AuthInterceptor {
    private final String token;

    public TokenAuthInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The token is sent exactly as given after "Bearer ". A null token would be sent as
        // "Bearer null".
        builder.addHeader("Authorization", "Bearer " + this.token);
        return chain.proceed(builder.build());
    }

}
