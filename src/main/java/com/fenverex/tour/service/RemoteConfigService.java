/*
 * Reads localized texts for the info banner from Firebase Remote Config. The constructor takes the
 * shared instance and starts fetchAndActivate without waiting for it, so getters called before
 * activation completes return whatever values are already active. Each getter picks the German key
 * when the default locale's language is German and the English key for every other language.
 */
package com.fenverex.tour.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Locale;

public final class RemoteConfigService {

    public static final Companion Companion = new Companion(null);

    private final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigService() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // The returned task is not awaited, so construction never blocks on the network.
        config.fetchAndActivate();
        Intrinsics.checkNotNullExpressionValue(config, "apply(...)");
        this.remoteConfig = config;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public final String getInfoTextForInfoBannerInStatusScreenMessage() {
        // Only the language code is compared, so any German variant, such as de-AT, selects the
        // German key.
        if (Locale.getDefault().getLanguage().equals(new Locale("de").getLanguage())) {
            String text = this.remoteConfig.getString("banner_dialog_text_de");
            Intrinsics.checkNotNull(text);
            return text;
        } else {
            String text = this.remoteConfig.getString("banner_dialog_text_en");
            Intrinsics.checkNotNull(text);
            return text;
        }
    }

    public final String getInfoTextForInfoBannerInStatusScreenTitle() {
        if (Locale.getDefault().getLanguage().equals(new Locale("de").getLanguage())) {
            String text = this.remoteConfig.getString("banner_title_de");
            // Both getters follow the same pattern and differ only in which pair of keys they
            // read.
            Intrinsics.checkNotNull(text);
            return text;
        } else {
            String text = this.remoteConfig.getString("banner_title_en");
            Intrinsics.checkNotNull(text);
            return text;
        }
    }
}
