package com.fenverex.tour.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenverex.tour.R;
import com.fenverex.tour.location.RecordingForegroundService;
import com.fenverex.tour.location.TrackingService;
import com.fenverex.tour.ui.SetMileageActivity;
import com.fenverex.tour.ui.viewelements.DigitsPicker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Recording switched on as the user does it: the mileage screen the tracking switch opens, its
 * start button, the screen closed (paused, stopped, destroyed) as the system does once it finishes,
 * then the foreground service it starts.
 */
public final class RecordingSwitch {

    private RecordingSwitch() {
    }

    /** Returns the tracking service the running foreground service works with. */
    public static TrackingService on(StartedServices services, int mileage) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetMileageActivity.class).setAction("set_car_mileage");
        ActivityController<SetMileageActivity> screen = Robolectric.buildActivity(SetMileageActivity.class, intent).setup();
        SetMileageActivity activity = screen.get();
        ((DigitsPicker) activity.findViewById(R.id.digitsPickerMileage)).setNumber(mileage);
        activity.findViewById(R.id.buttonStartTour).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();
        services.deliver(RecordingForegroundService.class);
        TrackingService trackingService = activity.trackingService;
        TrackingThread.settle(trackingService);
        return trackingService;
    }
}
