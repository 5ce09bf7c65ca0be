package app.api.client;

import e6.B_2;
import e6.D_2;
import e6.w_2;

public final class TokenAuthInterceptor implements AuthInterceptor {
    private final String token;

    public TokenAuthInterceptor(String token) {
        this.token = token;
    }

    @Override
    public D_2 intercept(w_2.a_2 chain) {
        B_2.a_2 builder = chain.c().i();
        // The token is sent exactly as given after "Bearer ". A null token would be sent as
        // "Bearer null".
        builder.a("Authorization", "Bearer " + this.token);
        return chain.a(builder.b());
    }

}
