/*
 * Checks that starting a recording from SetMileageActivity after the trial has run out shows the
 * trial-expired dialog instead. Dismissing that dialog must open TimrOnboardingActivity and close
 * the screen. The trial is made to expire by moving the stored first app start 40 days back.
 */
package com.fenverex.tour.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Tours;
import com.fenverex.tour.ui.preference.timronboarding.TimrOnboardingActivity;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class SetMileageActivityPermissionTest {

    @Test
    public void recordingAfterTheTrialIsDeniedWithItsDialog() throws Exception {
        Tours.freeTrial();
        AppApplication app = Tours.app();
        // 40 * 24 * 3600_000 ms is 3,456,000,000, which only fits because the literal is long; as
        // ints the product would pass 2,147,483,647.
        app.preferences.setFirstAppStart(new Date(System.currentTimeMillis() - 40 * 24 * 3600_000L));

        Intent start = new Intent(app, SetMileageActivity.class).setAction("set_car_mileage_and_start");
        SetMileageActivity activity = Robolectric.buildActivity(SetMileageActivity.class, start).setup().get();
        // Setup alone shows this dialog, before any tap, so the first shown dialog is the denial.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals(app.getString(R.string.trial_expired_title),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(app.getString(R.string.trial_expired_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.dismiss();
        // Dismissing runs the dialog's listener through the main looper; idling it lets the next
        // activity start be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TimrOnboardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
