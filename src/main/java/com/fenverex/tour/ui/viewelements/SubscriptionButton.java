/*
 * Builds a clickable row for one billing-library subscription offer: a title with the currency and
 * monthly price, and a subtitle with the description, currency and full price. When a discount
 * fraction is passed, the row switches to a highlighted background, shows a badge and a percentage
 * label, and recolors both texts and makes them bold. The two-argument constructor builds the
 * plain variant with no discount.
 */
package com.fenverex.tour.ui.viewelements;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.SkuDetails;
import com.fenverex.tour.databinding.ButtonSubscribeBinding;
import com.fenverex.tour.extensions.google.SkuDetailsKt;

import java.util.Arrays;
import java.util.Objects;

public final class SubscriptionButton extends LinearLayout {
    /**
     * Set once in the constructor; getBinding checks that it is non-null before each use.
     */
    private ButtonSubscribeBinding _binding;

    public SubscriptionButton(Context context, SkuDetails skuDetails, Double discount) {
        super(context);

        this._binding = ButtonSubscribeBinding.inflate(LayoutInflater.from(context), this, true);
        this.setClickable(true);
        this.getBinding().title.setText(context.getString(2131888813, SkuDetailsKt.getCurrency(skuDetails), SkuDetailsKt.getPricePerMonth(skuDetails)));
        this.getBinding().subtitle.setText(context.getString(2131888812, skuDetails.getDescription(), SkuDetailsKt.getCurrency(skuDetails), SkuDetailsKt.getDoublePrice(skuDetails)));
        if (discount != null) {
            this.getBinding().container.setBackground(ContextCompat.getDrawable(context, 2131165326));
            this.getBinding().badge.setVisibility(View.VISIBLE);
            this.getBinding().discount.setVisibility(View.VISIBLE);
            // The discount is a fraction: 0.25 becomes 25 through Math.round(0.25 × 100) and is
            // passed as a float format argument.
            this.getBinding().discount.setText(context.getString(2131886505, (float) Math.round(discount * 100)));

            // Only the title and subtitle get the highlight styling.
            for (TextView textView : Arrays.asList(this.getBinding().title, this.getBinding().subtitle)) {
                textView.setTextColor(ContextCompat.getColor(context, 2131035218));
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            }
        }

    }

    public SubscriptionButton(Context context, SkuDetails skuDetails) {
        this(context, skuDetails, null);
    }

    private ButtonSubscribeBinding getBinding() {
        ButtonSubscribeBinding binding = this._binding;
        Objects.requireNonNull(binding);
        return binding;
    }

}
