package app.api.client;

import Q5.l_2;

import com.fenverex.timr.api.model.UserAgentInfo;

import e6.B_2;
import e6.D_2;
import e6.w_2;

import java.util.Locale;

import util.HeaderValues;

/**
 * Adds the client identification headers to every request it handles.
 */
public final class UserAgentInterceptor implements w_2 {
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
    public D_2 intercept(w_2.a_2 chain) {
        B_2.a_2 builder = chain.c().i();
        // The locale is read on each request, so a locale change applies to the next call.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        builder.a("Accept-Language", language);
        builder.a("Content-Type", "application/json");
        builder.a("User-Agent", HeaderValues.toHeaderValue(this.userAgentInfo.toString()));
        builder.a("X-TIMR-Platform", this.userAgentInfo.getDeviceInfoPlatform());
        builder.a("X-TIMR-Version", this.userAgentInfo.getVersionName());
        // Always "9", whatever userAgentInfo holds.
        builder.a("X-TIMR-Interface-Version", "9");
        String str = this.uuid;
        // Sent only when non-null and when l_2.s returns false for it. userId below follows the
        // same rule.
        if (str != null && !l_2.s(str)) {
            builder.a("X-TIMR-UUID", this.uuid);
        }
        String str2 = this.userId;
        if (str2 != null && !l_2.s(str2)) {
            builder.a("X-TIMR-USERID", this.userId);
        }
        return chain.a(builder.b());
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
