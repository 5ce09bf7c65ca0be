package app.api.client;

import kotlin.text.StringsKt;

import com.fenverex.timr.api.model.UserAgentInfo;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.util.Locale;

import com.fenverex.tour.extensions.StringKt;

/**
 * Adds the client identification headers to every request it handles.
 */
public final class UserAgentInterceptor implements Interceptor {
    public static final UserAgentInterceptor.Companion companion = new UserAgentInterceptor.Companion();
    private final UserAgentInfo userAgentInfo;
    private final String uuid;
    private final String userId;

    public UserAgentInterceptor(UserAgentInfo userAgentInfo, String uuid, String userId) {
        this.userAgentInfo = userAgentInfo;
        this.uuid = uuid;
        this.userId = userId;
    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The locale is read on each request, so a locale change applies to the next call.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        builder.addHeader("Accept-Language", language);
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("User-Agent", StringKt.encodeHeader(this.userAgentInfo.toString()));
        builder.addHeader("X-TIMR-Platform", this.userAgentInfo.getDeviceInfoPlatform());
        builder.addHeader("X-TIMR-Version", this.userAgentInfo.getVersionName());
        // Always "9", whatever userAgentInfo holds.
        builder.addHeader("X-TIMR-Interface-Version", "9");
        String str = this.uuid;
        // Sent only when non-null and when StringsKt.isBlank returns false for it. userId below follows the
        // same rule.
        if (str != null && !StringsKt.isBlank(str)) {
            builder.addHeader("X-TIMR-UUID", this.uuid);
        }
        String str2 = this.userId;
        if (str2 != null && !StringsKt.isBlank(str2)) {
            builder.addHeader("X-TIMR-USERID", this.userId);
        }
        return chain.proceed(builder.build());
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
