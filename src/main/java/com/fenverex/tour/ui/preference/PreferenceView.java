/*
 * Base view for a preference row. It inflates a shared layout into itself, fills the title and
 * summary from XML attributes, and lets callers toggle enablement and set the info text, error
 * click and summary. Subclasses define what their precondition means through the abstract getter
 * and setter.
 */
package com.fenverex.tour.ui.preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.tour.R;
import com.fenverex.tour.databinding.PreferenceLayoutBinding;

public abstract class PreferenceView extends FrameLayout {

    /**
     * Read from the hide_disabled_info attribute and false by default; when it is set, disabling
     * the row never reveals the info group.
     */
    private boolean hideDisabledInfo;

    protected PreferenceLayoutBinding binding;

    public PreferenceView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);

        initializeLayout(attrs);
    }

    private void initializeLayout(@NonNull AttributeSet attrs) {
        // Attaches the layout to this view; every setter below depends on binding, so this runs
        // from the constructor first.
        binding = PreferenceLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);

        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.PreferenceView,
                0,
                0
        );

        // Missing title or summary attributes give null strings, which leave those texts empty.
        binding.titleText.setText(attributes.getString(R.styleable.PreferenceView_title));
        binding.summaryText.setText(attributes.getString(R.styleable.PreferenceView_summary));
        hideDisabledInfo = attributes.getBoolean(R.styleable.PreferenceView_hide_disabled_info, false);

        // The TypedArray must be recycled after the last read.
        attributes.recycle();
    }

    @NonNull
    protected final PreferenceLayoutBinding getBinding() {
        return binding;
    }

    protected final void setBinding(@NonNull PreferenceLayoutBinding binding) {
        this.binding = binding;
    }

    public final void setErrorClickListener(@NonNull Function0<Unit> clickListener) {
        binding.errorLayer.setOnClickListener(v -> clickListener.invoke());
    }

    public final void setInfoText(@Nullable String infoText) {
        binding.infoText.setText(infoText);
    }

    public final void setPreferenceEnabled(boolean enabled) {
        binding.getRoot().setEnabled(enabled);
        // Example: enabled=false with hideDisabledInfo=false shows the info group, while any
        // enabled row, or a row with hideDisabledInfo set, hides it.
        binding.infoGroup.setVisibility((!enabled && !hideDisabledInfo) ? VISIBLE : GONE);
    }

    public final void setSummary(@NonNull String summary) {
        binding.summaryText.setText(summary);
    }

    public abstract boolean getPreconditionSatisfied();

    public abstract void setPreconditionSatisfied(boolean satisfied);
}
