/*
 * Exercises the notification actions end to end: the controller posts a notification, the test
 * fires one of its pending intents or clicks a button in its inflated layout, and handle runs the
 * NotificationIntentService that this started. The test then reads the result back from the
 * tracking state in preferences, from the tour service and from the shadow notification manager.
 */
package com.fenverex.tour.notification;

import static com.fenverex.tour.testing.Tours.category;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.TrackingState;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Tours;

import java.lang.reflect.Field;

import android.app.IntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class NotificationIntentServiceTest {

    @Test
    public void notificationActionsStartStopAndSetTheCategory() throws Exception {
        Tours.freeTrial();
        AppApplication app = Tours.app();
        // The ongoing notification has to be posted before the shadow notification manager can
        // return it by its id.
        app.notificationController.updateOngoingNotification();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // the ongoing notification of a halted recording starts it, the running one stops it
        Notification halted = shadowOf(notifications).getNotification(NotificationController.ONGOING_NOTIFICATION_ID);
        // On the halted notification, actions[0] starts recording. The next step reads the
        // notification again rather than reusing this one, because the posted notification is
        // replaced once the state is Running, and its first action then stops recording.
        handle(app, halted.actions[0].actionIntent);
        assertEquals(TrackingState.Running, app.preferences.getTrackingState());
        handle(app, shadowOf(notifications).getNotification(NotificationController.ONGOING_NOTIFICATION_ID).actions[0].actionIntent);
        assertEquals(TrackingState.Halted, app.preferences.getTrackingState());
        // dismissing an ongoing notification changes nothing
        handle(app, halted.deleteIntent);
        // halted.deleteIntent belongs to the first notification read, so this also shows that a
        // stale intent leaves Halted as it is.
        assertEquals(TrackingState.Halted, app.preferences.getTrackingState());

        // a completed tour's notification sets another category and goes away
        long now = System.currentTimeMillis();
        // The tour started an hour ago and ended half an hour ago, and it is in category(0), so
        // one click of the category button should move it to category(1).
        Tour tour = Tours.add(now - 3600_000, now - 1800_000, 0, 5_000, category(0));
        app.notificationController.showTourCompletedNotification(tour);
        Notification completed = shadowOf(notifications).getNotification(NotificationController.TOUR_NOTIFICATION_ID);
        // contentView is a RemoteViews, and applying it inflates real views, so the category
        // button can be clicked the way a user taps it.
        View buttons = completed.contentView.apply(app, new FrameLayout(app));
        // This is cleared so that handle's getNextStartedService returns the service started by
        // the click rather than one started earlier.
        shadowOf(app).clearStartedServices();
        buttons.findViewById(R.id.categoryButton).performClick();
        // The click has already sent its pending intent, so handle gets null and only runs the
        // service that was started.
        handle(app, null);
        assertEquals(category(1).getId(), app.tourService.getTourById(tour.getId()).category.getId());
        assertNull(shadowOf(notifications).getNotification(NotificationController.TOUR_NOTIFICATION_ID));
    }

    /** Sends the notification's intent (when given) and runs the service it started, as Android would. */
    private static void handle(AppApplication app, PendingIntent pendingIntent) throws Exception {
        // Earlier started services are cleared before send(), so the next started service is the
        // one this intent started.
        if (pendingIntent != null) {
            shadowOf(app).clearStartedServices();
            pendingIntent.send();
        }
        Intent started = shadowOf(app).getNextStartedService();
        // startCommand only queues the intent on IntentService's worker looper, so nothing has
        // been handled when this returns.
        IntentService service = Robolectric.buildService(NotificationIntentService.class, started).create().startCommand(0, 1).get();
        // mServiceLooper is private in IntentService. Reaching it by reflection lets its shadow be
        // idled, which runs onHandleIntent on this thread.
        Field looper = IntentService.class.getDeclaredField("mServiceLooper");
        looper.setAccessible(true);
        shadowOf((Looper) looper.get(service)).idle();
        // Idling the main looper afterwards delivers whatever the service posted there, such as
        // notification updates.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
