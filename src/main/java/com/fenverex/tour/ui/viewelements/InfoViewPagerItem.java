package com.fenverex.tour.ui.viewelements;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One page of HorizontalInfoViewPagerAdapter: its text, and the URL its help button opens (null
 * hides the button).
 */
public final class InfoViewPagerItem {

    @NonNull
    private final String text;

    @Nullable
    private final String url;

    public InfoViewPagerItem(@NonNull String text, @Nullable String url) {
        this.text = text;
        this.url = url;
    }

    @NonNull
    public String getText() {
        return text;
    }

    @Nullable
    public String getUrl() {
        return url;
    }
}
