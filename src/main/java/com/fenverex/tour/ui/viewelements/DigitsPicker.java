/*
 * Lets the user enter a non-negative whole number one decimal digit at a time, using a horizontal
 * row of equal-width NumberPickers, each limited to 0 to 9. setDigitCount rebuilds the row and
 * fixes how many digits getNumber and setNumber walk, with position 0 as the most significant
 * digit. The count comes from the DigitsPicker styleable attribute at construction or from a later
 * setDigitCount call.
 */
package com.fenverex.tour.ui.viewelements;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.fenverex.tour.R;

public class DigitsPicker extends LinearLayout {

    private int numberOfDigits;

    public DigitsPicker(Context context) {
        this(context, null);
    }

    public DigitsPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigitsPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.HORIZONTAL);

        TypedArray appearance = getContext().obtainStyledAttributes(attrs, R.styleable.DigitsPicker, defStyleAttr, 0);

        try {
            // Index 0 is the first attribute of the DigitsPicker styleable; when it is absent the
            // count is 0 and no pickers are created.
            numberOfDigits = appearance.getInteger(0, 0);
            setDigitCount(numberOfDigits);
        } finally {
            appearance.recycle();
        }
    }

    /**
     * Position indexes child views directly, so it must lie below the current digit count.
     */
    public int getDigit(int position) {
        return ((NumberPicker) this.getChildAt(position)).getValue();
    }

    public int getNumber() {
        int multiplier = 1;
        int number = 0;

        // Walks from the rightmost picker with a growing power of ten; digits 0, 4, 2 give 2 +
        // 4·10 + 0·100 = 42.
        for (int digit = numberOfDigits - 1; digit >= 0; digit--) {

            int digitValue = getDigit(digit);

            number += multiplier * digitValue;
            multiplier *= 10;
        }

        return number;
    }

    public void setDigit(int position, int digit) {
        ((NumberPicker) this.getChildAt(position)).setValue(digit);
    }

    public void setDigitCount(int digitCount) {
        // Old pickers are dropped, so any digits already entered are lost when the count is set
        // again.
        removeAllViews();
        numberOfDigits = digitCount;

        for (int i = 0; i < digitCount; i++) {
            NumberPicker picker = new NumberPicker(
                    new ContextThemeWrapper(getContext(),
                            R.style.NumberPickerTheme));

            picker.setMinValue(0);
            picker.setMaxValue(9);

            // Zero width with weight 1 shares the row's width equally among all pickers.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1f;

            picker.setLayoutParams(params);
            picker.setMinimumWidth(16);
            picker.setWrapSelectorWheel(false);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            addView(picker);
        }
    }

    public void setNumber(int number) {
        // Values too large for the digit count are clamped to all nines; with 6 digits, 1234567
        // becomes 999999.
        if (number >= Math.pow(10.0, (double) numberOfDigits)) {
            number = (int) (Math.pow(10.0, (double) numberOfDigits) - 1f);
        }

        // Fills pickers right to left; with 3 digits, 42 sets 2, then 4, then 0 in the leftmost
        // picker.
        for (int digit = numberOfDigits - 1; digit >= 0; digit--) {
            // Take the last digit of this number
            int digitValue = number % 10;

            this.setDigit(digit, digitValue);

            // Remove the last digit
            number = number / 10;
        }
    }
}
