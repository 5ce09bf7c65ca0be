/*
 * Installs window-insets listeners that turn system bar and display cutout insets into view
 * padding, and shows or hides buttons by their text. Each consume method replaces any listener
 * already set on the view. The padding sides a listener touches are overwritten, not added to, so
 * repeated inset passes do not stack.
 */
package com.fenverex.tour.extensions.android;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.Button;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public abstract class ViewKt {
    public static final void consumeBottomInsets(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> ViewKt.consumeBottomInsets$lambda$0(v, insets));
    }

    public static final void consumeTopInsets(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> ViewKt.consumeTopInsets$lambda$1(v, insets));
    }

    public static final void consumeInsets(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> ViewKt.consumeInsets$lambda$2(v, insets));
    }

    public static final void updateButtonText(Button button, CharSequence text) {
        Intrinsics.checkNotNullParameter(button, "<this>");
        // A null text sets visibility 4, View.INVISIBLE, so the button vanishes but keeps its
        // layout space. Any text, even empty, sets 0, View.VISIBLE.
        button.setVisibility(text == null ? 4 : 0);
        button.setText(text);
    }

    private static final WindowInsetsCompat consumeBottomInsets$lambda$0(View view, WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");
        Insets totalInsets = WindowInsetsCompatKt.getTotalInsets(windowInsets);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), totalInsets.bottom);
        // Passes the insets on with the system bar bottom set to 0, so child views do not pad the
        // bottom again. The other sides carry the per-side maximum, cutout included.
        return new WindowInsetsCompat.Builder(windowInsets).setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(totalInsets.left, totalInsets.top, totalInsets.right, 0)).build();
    }

    private static final WindowInsetsCompat consumeTopInsets$lambda$1(View view, WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");
        Insets totalInsets = WindowInsetsCompatKt.getTotalInsets(windowInsets);
        view.setPadding(view.getPaddingLeft(), totalInsets.top, view.getPaddingRight(), view.getPaddingBottom());
        // Mirrors the bottom case: the top is applied as padding and then zeroed for children.
        return new WindowInsetsCompat.Builder(windowInsets).setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(totalInsets.left, 0, totalInsets.right, totalInsets.bottom)).build();
    }

    private static final WindowInsetsCompat consumeInsets$lambda$2(View view, WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");
        Insets totalInsets = WindowInsetsCompatKt.getTotalInsets(windowInsets);
        // Left and right padding become 0 rather than the side insets, and CONSUMED stops any
        // inset from reaching children.
        view.setPadding(0, totalInsets.top, 0, totalInsets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
