package app.api.client;

import com.fenverex.timr.api.model.UserAgentInfo;

import e6.z_2;

import http.ClientInterceptor;
import http.PrimaryConverterFactory;
import http.SecondaryConverterFactory;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import v6.t_2;

/**
 * Builds one API interface per call. Each gets its own client with a 60-second value passed to I()
 * and a fresh JSON converter from createConverterFactory.
 */
public final class ApiClientFactory {
    private String baseUrl;
    private boolean logEnabled;
    private boolean logBody;
    private UserAgentInfo userAgentInfo;
    private final long timeoutSeconds = 60L;

    public ApiClientFactory(String baseUrl, UserAgentInfo userAgentInfo) {
        this.baseUrl = baseUrl;
        this.userAgentInfo = userAgentInfo;
    }

    private final <T extends z_2.a_2> T addLogging(T builder, Class<?> clazz) {
        // logBody alone also turns logging on, at BODY level. logEnabled alone gives BASIC.
        if (this.logBody || this.logEnabled) {
            // Each logger is named after the API interface, so log levels can be set per API.
            Logger logger = LoggerFactory.getLogger(clazz);
            s6.a_2 loggingInterceptor = new s6.a_2(new LogAdapter(logger))
                    .c(this.logBody ? s6.a_2.a_3.BODY : s6.a_2.a_3.BASIC);
            builder.a(loggingInterceptor);
        }
        return builder;
    }

    private final z_2.a_2 createClient(UserAgentInfo userAgentInfo, String app, Class<?> clazz) {
        // Unauthenticated clients pass null as the user id, so no X-TIMR-USERID header is sent.
        // The app name fills the uuid slot and is sent as X-TIMR-UUID.
        return addLogging(new z_2.a_2().I(this.timeoutSeconds, TimeUnit.SECONDS), clazz)
                .a(new UserAgentInterceptor(userAgentInfo, app, null))
                .a(new ClientInterceptor());
    }

    private final z_2.a_2 createAuthClient(
            AuthInterceptor authenticationInterceptor,
            UserAgentInfo userAgentInfo,
            String appName,
            String userId,
            Class<?> clazz
    ) {
        // Interceptors are added as logging, then user-agent headers, then authentication, then
        // ClientInterceptor.
        return addLogging(new z_2.a_2().I(this.timeoutSeconds, TimeUnit.SECONDS), clazz)
                .a(new UserAgentInterceptor(userAgentInfo, appName, userId))
                .a(authenticationInterceptor)
                .a(new ClientInterceptor());
    }

    private final w6.a_2 createConverterFactory() {
        w6.a_2 f = w6.a_2.g(
                new T3.e_2()
                        .c(Date.class, new DateJsonAdapter())
                        .d()
                        .b()
        );
        return f;
    }

    public final AuthMethodsApi createAuthMethodsApi(String appName) {
        Object create = new t_2.b_2()
                .c(this.baseUrl)
                .a(createConverterFactory())
                .f(createClient(this.userAgentInfo, appName, AuthMethodsApi.class).b())
                .d()
                .b(AuthMethodsApi.class);
        return (AuthMethodsApi) create;
    }

    public final TokenDeleteApi createTokenDeleteApi(
            AuthInterceptor authenticationInterceptor,
            String appName,
            String userId
    ) {
        Object create = new t_2.b_2()
                .c(this.baseUrl)
                .a(createConverterFactory())
                .f(createAuthClient(authenticationInterceptor, this.userAgentInfo, appName, userId, TokenDeleteApi.class).b())
                .d()
                .b(TokenDeleteApi.class);
        return (TokenDeleteApi) create;
    }

    public final TokenApi createTokenApi(String appName) {
        Object create = new t_2.b_2()
                .c(this.baseUrl)
                .a(createConverterFactory())
                .f(createClient(this.userAgentInfo, appName, TokenApi.class).b())
                .d()
                .b(TokenApi.class);
        return (TokenApi) create;
    }

    public final DriveLogApi createDriveLogApi(
            AuthInterceptor authenticationInterceptor,
            String appName,
            String userId
    ) {
        // Only this API registers the Primary and Secondary converter factories. Both are added
        // ahead of the JSON factory.
        Object create = new t_2.b_2()
                .c(this.baseUrl)
                .a(new PrimaryConverterFactory())
                .a(new SecondaryConverterFactory())
                .a(createConverterFactory())
                .f(createAuthClient(authenticationInterceptor, this.userAgentInfo, appName, userId, DriveLogApi.class).b())
                .d()
                .b(DriveLogApi.class);
        return (DriveLogApi) create;
    }
}
