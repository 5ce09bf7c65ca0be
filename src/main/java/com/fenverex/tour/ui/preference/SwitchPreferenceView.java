/*
 * A preference row that shows a switch, flips it when the row is clicked and reports the resulting
 * state to a callback. A precondition flag gates turning the switch on: while the flag is false,
 * clicking an unchecked switch leaves it unchanged and reports a blocked attempt. A checked switch
 * under that condition is tinted red with an error layer shown. setPreconditionSatisfied and
 * setSwitchChecked both repaint this error state, so whichever runs last sets the colours. Summary
 * text follows the checked state when the summaryOn or summaryOff attribute is present.
 */
package com.fenverex.tour.ui.preference;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenverex.tour.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchPreferenceView extends PreferenceView {
    /**
     * Starts true, so the switch works normally until a caller reports an unmet precondition.
     */
    private boolean preconditionSatisfied = true;
    /**
     * Either summary may be null when its attribute is absent; setSwitchChecked then leaves the
     * summary text as it was.
     */
    private String summaryOn;
    private String summaryOff;

    @Override
    public boolean getPreconditionSatisfied() {
        return preconditionSatisfied;
    }

    public SwitchPreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        getBinding().preferenceSwitch.setVisibility(View.VISIBLE);
        getAttributes(attrs);
    }

    private void getAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.PreferenceView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");
        summaryOn = attributes.getString(R.styleable.PreferenceView_summaryOn);
        summaryOff = attributes.getString(R.styleable.PreferenceView_summaryOff);
        // The typed array is handed back here and must not be read after this line.
        attributes.recycle();
    }

    public final void setOnPreferenceChangeListener(
            @NonNull Function2<? super Boolean, ? super Boolean, Unit> onPreferenceClick) {
        Intrinsics.checkNotNullParameter(onPreferenceClick, "onPreferenceClick");
        final SwitchPreferenceView switchView = this;
        // The listener is set on the binding root, so a click anywhere on the row toggles the
        // switch. A later call replaces the earlier listener.
        getBinding().getRoot().setOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(switchView, "this$0");
            Intrinsics.checkNotNullParameter(onPreferenceClick, "$onPreferenceClick");
            // The toggle goes ahead when the precondition holds or the switch is already on, so an
            // unmet switch can always be turned off but never on. Example: precondition false and
            // switch off leads to callback(false, true), and nothing changes.
            if (switchView.getPreconditionSatisfied() || switchView.getBinding()
                    .preferenceSwitch.isChecked()) {
                switchView.setSwitchChecked(!switchView.getBinding().preferenceSwitch.isChecked());
                // A second argument of false means the change went through; the first argument is
                // the state after the toggle.
                onPreferenceClick.invoke(switchView.getBinding().preferenceSwitch.isChecked(), false);
            } else {
                onPreferenceClick.invoke(switchView.getBinding().preferenceSwitch.isChecked(), true);
            }
        });
    }

    @Override
    public void setPreconditionSatisfied(boolean isSatisfied) {
        preconditionSatisfied = isSatisfied;
        // Only a checked switch with an unmet precondition shows the error. Any other combination
        // is reset to the theme colours with the error layer hidden.
        if (!isSatisfied && getBinding().preferenceSwitch.isChecked()) {
            getBinding().preferenceSwitch.setThumbTintList(ColorStateList.valueOf(
                    getContext().getColor(R.color.red)));
            getBinding().preferenceSwitch.setTrackTintList(ColorStateList.valueOf(
                    getContext().getColor(R.color.red40)));
            getBinding().errorLayer.setVisibility(View.VISIBLE);
        } else {
            getBinding().preferenceSwitch.setUseMaterialThemeColors(true);
            getBinding().errorLayer.setVisibility(View.GONE);
        }
    }

    public final void setSwitchChecked(boolean checked) {
        getBinding().preferenceSwitch.setChecked(checked);
        if (checked && summaryOn != null) {
            getBinding().summaryText.setText(summaryOn);
        } else if (!checked && summaryOff != null) {
            getBinding().summaryText.setText(summaryOff);
        }
        // This is the same rule as in setPreconditionSatisfied. It runs again here because the
        // checked state it depends on has just changed.
        if (checked && !getPreconditionSatisfied()) {
            getBinding().preferenceSwitch.setThumbTintList(ColorStateList.valueOf(
                    getContext().getColor(R.color.red)));
            getBinding().preferenceSwitch.setTrackTintList(ColorStateList.valueOf(
                    getContext().getColor(R.color.red40)));
            getBinding().errorLayer.setVisibility(View.VISIBLE);
        } else {
            getBinding().preferenceSwitch.setUseMaterialThemeColors(true);
            getBinding().errorLayer.setVisibility(View.GONE);
        }
    }
}
