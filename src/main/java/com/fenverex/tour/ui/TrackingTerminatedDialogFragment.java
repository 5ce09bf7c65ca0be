/*
 * Dialog that tells the user tracking was terminated. It has an OK button that only closes the
 * dialog and a more-info button that opens a help page in a browser custom tab. The dialog cannot
 * be cancelled, so one of the buttons must be pressed to close it.
 */
package com.fenverex.tour.ui;

import com.fenverex.tour.R;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.DialogFragment;

import com.fenverex.tour.util.CustomTabHelper;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingTerminatedDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelling off, back presses and taps outside the dialog do not dismiss it.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final TrackingTerminatedDialogFragment fragment = this;

        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.tracking_terminated_dialog_title))
                .setMessage(getString(R.string.tracking_terminated_dialog_message))
                .setPositiveButton(getString(android.R.string.ok), (di, i) -> di.dismiss()).setNeutralButton(R.string.tracking_terminated_dialog_more_info, (di, i) -> {
                    // The neutral button builds a custom tab intent from the host activity, opens
                    // the help URL string resource in it, and then closes the dialog.
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    CustomTabsIntent customTabIntent = CustomTabHelper.getCustomTabIntent(fragment.requireActivity());
                    Uri uri = Uri.parse(fragment.getString(R.string.tracking_terminated_help_url));
                    customTabIntent.launchUrl(fragment.requireContext(), uri);
                    di.dismiss();
                }).create();

        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");

        return dialog;
    }
}
