package app.api.client;

import e6.B_2;
import e6.D_2;
import e6.o_2;
import e6.w_2;

import java.nio.charset.Charset;

import util.HeaderValues;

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
    public D_2 intercept(w_2.a_2 chain) {
        B_2.a_2 builder = chain.c().i();
        String username = this.login + "@" + this.identifier + ".worktime.example";
        String password = this.password;
        Charset charset = Charset.forName("UTF-8");
        builder.a("Authorization", o_2.a(username, password, charset));
        // The identifier is also sent on its own, passed through HeaderValues.toHeaderValue,
        // unlike the username.
        builder.a("X-TIMR-Identifier", HeaderValues.toHeaderValue(this.identifier));
        return chain.a(builder.b());
    }
}
