package com.fenverex.tour.extensions.android;

import H5.m_2;

import android.view.View;
import android.widget.Button;

import androidx.core.graphics.e_2;
import androidx.core.view.W_2;
import androidx.core.view.y0_2;

public abstract class ViewKt {
    public static final void consumeBottomInsets(View view) {
        m_2.g(view, "<this>");
        W_2.D0(view, (v, insets) -> ViewKt.consumeBottomInsets$lambda$0(v, insets));
    }

    public static final void consumeTopInsets(View view) {
        m_2.g(view, "<this>");
        W_2.D0(view, (v, insets) -> ViewKt.consumeTopInsets$lambda$1(v, insets));
    }

    public static final void consumeInsets(View view) {
        m_2.g(view, "<this>");
        W_2.D0(view, (v, insets) -> ViewKt.consumeInsets$lambda$2(v, insets));
    }

    public static final void updateButtonText(Button button, CharSequence text) {
        m_2.g(button, "<this>");
        // Null text makes the button invisible (4) while it still takes up space, and any other
        // text makes it visible (0).
        button.setVisibility(text == null ? 4 : 0);
        button.setText(text);
    }

    private static final y0_2 consumeBottomInsets$lambda$0(View view, y0_2 windowInsets) {
        m_2.g(view, "view");
        m_2.g(windowInsets, "windowInsets");
        e_2 totalInsets = WindowInsetsCompatKt.getTotalInsets(windowInsets);
        // The bottom padding is replaced by the fourth total value, not added to, and left, top
        // and right padding are kept.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), totalInsets.d);
        // The rebuilt insets carry 0 in the place just applied as padding, and the other three
        // values pass on unchanged.
        return new y0_2.b_2(windowInsets).b(y0_2.m_2.d(), e_2.b(totalInsets.a, totalInsets.b, totalInsets.c, 0)).a();
    }

    private static final y0_2 consumeTopInsets$lambda$1(View view, y0_2 windowInsets) {
        m_2.g(view, "view");
        m_2.g(windowInsets, "windowInsets");
        e_2 totalInsets = WindowInsetsCompatKt.getTotalInsets(windowInsets);
        // The top padding is replaced by the second total value, and the other three paddings are
        // kept.
        view.setPadding(view.getPaddingLeft(), totalInsets.b, view.getPaddingRight(), view.getPaddingBottom());
        // The rebuilt insets carry 0 in the place just applied as padding, and the rest pass on.
        return new y0_2.b_2(windowInsets).b(y0_2.m_2.d(), e_2.b(totalInsets.a, 0, totalInsets.c, totalInsets.d)).a();
    }

    private static final y0_2 consumeInsets$lambda$2(View view, y0_2 windowInsets) {
        m_2.g(view, "view");
        m_2.g(windowInsets, "windowInsets");
        e_2 totalInsets = WindowInsetsCompatKt.getTotalInsets(windowInsets);
        // Unlike the other two, this overwrites left and right padding with 0 and returns a fixed
        // value instead of a rebuilt copy.
        view.setPadding(0, totalInsets.b, 0, totalInsets.d);
        return y0_2.b;
    }
}
