package com.fenverex.tour.testing;

import android.content.Intent;

import com.fenverex.tour.R;
import com.fenverex.tour.location.RecordingForegroundService;
import com.fenverex.tour.location.TrackingService;
import com.fenverex.tour.ui.SetMileageActivity;
import com.fenverex.tour.ui.viewelements.DigitsPicker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Recording switched on as the user does it: the mileage screen the tracking switch opens, its
 * start button, then the foreground service it starts.
 */
public final class RecordingSwitch {

    private RecordingSwitch() {
    }

    /** Returns the tracking service the running foreground service works with. */
    public static TrackingService on(StartedServices services, int mileage) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetMileageActivity.class).setAction("set_car_mileage");
        SetMileageActivity activity = Robolectric.buildActivity(SetMileageActivity.class, intent).setup().get();
        ((DigitsPicker) activity.findViewById(R.id.digitsPickerMileage)).setNumber(mileage);
        activity.findViewById(R.id.buttonStartTour).performClick();
        services.deliver(RecordingForegroundService.class);
        TrackingService trackingService = activity.trackingService;
        TrackingThread.settle(trackingService);
        return trackingService;
    }
}
