/*
 * Checks that the notification settings screen writes each switch to the app's shared preferences.
 * It also checks that turning the ongoing switch off and on removes and then posts the ongoing
 * notification. setUp starts a free trial and posts the ongoing notification, so the first test
 * has one to remove. Values are read straight from the "TourLocalPref" file. The second test
 * leaves the permission ungranted and checks that switching on asks for it instead of storing the
 * change.
 */
package com.fenverex.tour.ui.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.notification.NotificationController;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Tours;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(AppTestRunner.class)
public class NotificationPreferenceActivityTest {

    /**
     * Paired with KEYS by index: the switch at position i writes the preference keyed by KEYS[i].
     * Both arrays must keep the same order and length.
     */
    private static final int[] SWITCHES = {R.id.notificationStartPreference, R.id.notificationCompletePreference,
            R.id.notificationOngoingPreference, R.id.notificationDailySummaryPreference,
            R.id.notificationWeeklySummaryPreference};
    private static final int[] KEYS = {R.string.pref_start_notification_key, R.string.pref_completed_notification_key,
            R.string.pref_ongoing_notification_key, R.string.pref_daily_summary_key, R.string.pref_weekly_summary_key};

    private AppApplication app;
    private SharedPreferences store;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = (AppApplication) RuntimeEnvironment.getApplication();
        Tours.freeTrial();
        // Posted here so the switch test's first assertion finds an ongoing notification that the
        // switches can then remove.
        app.notificationController.updateOngoingNotification();
        store = app.getSharedPreferences("TourLocalPref", Context.MODE_PRIVATE);
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void switchesTurnNotificationsOffAndOn() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertNotNull(notifications.getNotification(NotificationController.ONGOING_NOTIFICATION_ID));

        NotificationPreferenceActivity screen = Robolectric.buildActivity(NotificationPreferenceActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.notificationPermissionNotGrantedContainer).getVisibility());
        for (int i = 0; i < SWITCHES.length; i++) {
            click(screen, SWITCHES[i]);
            // With a default of true, the assertion holds only if false was actually written, not
            // when the key is absent.
            assertFalse(store.getBoolean(app.getString(KEYS[i]), true));
        }
        assertNull(notifications.getNotification(NotificationController.ONGOING_NOTIFICATION_ID));

        click(screen, R.id.notificationOngoingPreference);
        // Here the default is false, so only a stored true passes.
        assertTrue(store.getBoolean(app.getString(R.string.pref_ongoing_notification_key), false));
        assertNotNull(notifications.getNotification(NotificationController.ONGOING_NOTIFICATION_ID));
    }

    @Test
    public void withoutPermissionSwitchingOnAsksForIt() {
        app.preferences.setStartNotificationEnabled(false);
        NotificationPreferenceActivity screen = Robolectric.buildActivity(NotificationPreferenceActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.notificationPermissionNotGrantedContainer).getVisibility());

        // The switch starts disabled. A click without the permission leaves the stored value false
        // and requests POST_NOTIFICATIONS instead.
        click(screen, R.id.notificationStartPreference);
        assertFalse(store.getBoolean(app.getString(R.string.pref_start_notification_key), true));
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
    }

    /**
     * Clicks the binding's root view rather than the SwitchPreferenceView itself; the tests toggle
     * the switch through that root.
     */
    private static void click(NotificationPreferenceActivity screen, int id) {
        ((SwitchPreferenceView) screen.findViewById(id)).getBinding().getRoot().performClick();
    }
}
