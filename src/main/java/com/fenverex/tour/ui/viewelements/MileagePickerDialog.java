/*
 * Shows a modal dialog with a six-digit DigitsPicker for entering a mileage in the user's distance
 * unit, and reports the result in meters. The given meters are converted to that unit and rounded
 * before display; on OK the entered number is converted back and passed to the listener together
 * with the caller's request id, so one listener can tell several callers apart. Cancel reports
 * nothing.
 */
package com.fenverex.tour.ui.viewelements;

import com.fenverex.tour.R;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.fenverex.tour.data.model.DistanceUnit;

import kotlin.math.MathKt;

public final class MileagePickerDialog {
    public static final MileagePickerDialog INSTANCE = new MileagePickerDialog();

    private MileagePickerDialog() {
    }

    public static void show(final Context context, final int requestId, final MileagePickerDialog.OnMileagePickedListener listener, int meter, final DistanceUnit distanceUnit) {
        final DigitsPicker picker = new DigitsPicker(context);
        picker.setDigitCount(6);
        // Six digits cap the shown value at 999999 units; larger values are clamped by setNumber.
        picker.setNumber(MathKt.roundToInt(distanceUnit.convertFromMeters(meter)));


        (new AlertDialog.Builder(context))
                .setTitle(context.getString(R.string.mileage_picker_title))
                .setCancelable(true)
                .setView(picker)
                .setNegativeButton(context.getString(android.R.string.cancel), (DialogInterface.OnClickListener)null)
                .setPositiveButton(context.getString(android.R.string.ok), (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // A null listener is allowed; the dialog then only closes.
                        if (listener != null) {
                            listener.onMileagePicked(requestId, distanceUnit.convertToMeters(picker.getNumber()));
                        }
                    }
                }))
                .show();
    }

    public interface OnMileagePickedListener {
        void onMileagePicked(int requestId, int meters);
    }
}
