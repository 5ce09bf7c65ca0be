package app.api.client;

import com.fenverex.timr.api.model.UserAgentInfo;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import http.ClientInterceptor;
import http.PrimaryConverterFactory;
import http.SecondaryConverterFactory;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one API interface per call. Each gets its own client with a 60-second value passed to readTimeout()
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

    private final <T extends OkHttpClient.Builder> T addLogging(T builder, Class<?> clazz) {
        // logBody alone also turns logging on, at BODY level. logEnabled alone gives BASIC.
        if (this.logBody || this.logEnabled) {
            // Each logger is named after the API interface, so log levels can be set per API.
            Logger logger = LoggerFactory.getLogger(clazz);
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new LogAdapter(logger))
                    .setLevel(this.logBody ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC);
            builder.addInterceptor(loggingInterceptor);
        }
        return builder;
    }

    private final OkHttpClient.Builder createClient(UserAgentInfo userAgentInfo, String app, Class<?> clazz) {
        // Unauthenticated clients pass null as the user id, so no X-TIMR-USERID header is sent.
        // The app name fills the uuid slot and is sent as X-TIMR-UUID.
        return addLogging(new OkHttpClient.Builder().readTimeout(this.timeoutSeconds, TimeUnit.SECONDS), clazz)
                .addInterceptor(new UserAgentInterceptor(userAgentInfo, app, null))
                .addInterceptor(new ClientInterceptor());
    }

    private final OkHttpClient.Builder createAuthClient(
            AuthInterceptor authenticationInterceptor,
            UserAgentInfo userAgentInfo,
            String appName,
            String userId,
            Class<?> clazz
    ) {
        // Interceptors are added as logging, then user-agent headers, then authentication, then
        // ClientInterceptor.
        return addLogging(new OkHttpClient.Builder().readTimeout(this.timeoutSeconds, TimeUnit.SECONDS), clazz)
                .addInterceptor(new UserAgentInterceptor(userAgentInfo, appName, userId))
                .addInterceptor(authenticationInterceptor)
                .addInterceptor(new ClientInterceptor());
    }

    private final GsonConverterFactory createConverterFactory() {
        GsonConverterFactory f = GsonConverterFactory.create(
                new GsonBuilder()
                        .registerTypeAdapter(Date.class, new DateJsonAdapter())
                        .serializeNulls()
                        .create()
        );
        return f;
    }

    public final AuthMethodsApi createAuthMethodsApi(String appName) {
        Object create = new Retrofit.Builder()
                .baseUrl(this.baseUrl)
                .addConverterFactory(createConverterFactory())
                .client(createClient(this.userAgentInfo, appName, AuthMethodsApi.class).build())
                .build()
                .create(AuthMethodsApi.class);
        return (AuthMethodsApi) create;
    }

    public final TokenDeleteApi createTokenDeleteApi(
            AuthInterceptor authenticationInterceptor,
            String appName,
            String userId
    ) {
        Object create = new Retrofit.Builder()
                .baseUrl(this.baseUrl)
                .addConverterFactory(createConverterFactory())
                .client(createAuthClient(authenticationInterceptor, this.userAgentInfo, appName, userId, TokenDeleteApi.class).build())
                .build()
                .create(TokenDeleteApi.class);
        return (TokenDeleteApi) create;
    }

    public final TokenApi createTokenApi(String appName) {
        Object create = new Retrofit.Builder()
                .baseUrl(this.baseUrl)
                .addConverterFactory(createConverterFactory())
                .client(createClient(this.userAgentInfo, appName, TokenApi.class).build())
                .build()
                .create(TokenApi.class);
        return (TokenApi) create;
    }

    public final DriveLogApi createDriveLogApi(
            AuthInterceptor authenticationInterceptor,
            String appName,
            String userId
    ) {
        // Only this API registers the Primary and Secondary converter factories. Both are added
        // ahead of the JSON factory.
        Object create = new Retrofit.Builder()
                .baseUrl(this.baseUrl)
                .addConverterFactory(new PrimaryConverterFactory())
                .addConverterFactory(new SecondaryConverterFactory())
                .addConverterFactory(createConverterFactory())
                .client(createAuthClient(authenticationInterceptor, this.userAgentInfo, appName, userId, DriveLogApi.class).build())
                .build()
                .create(DriveLogApi.class);
        return (DriveLogApi) create;
    }
}
