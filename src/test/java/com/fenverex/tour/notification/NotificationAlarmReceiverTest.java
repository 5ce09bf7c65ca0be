/*
 * Fires the repeating summary alarms the app scheduled at start and checks the notification texts.
 * Each text gives the total kilometres driven and the share in category 0, which the texts call
 * business. The weekly alarm is found by its seven-day interval and posts notification 4; the
 * daily one is found by its one-day interval and posts notification 5. Tours are placed around
 * noon some days back with noon(). The test ends by showing that the weekly summary is not posted
 * once switched off.
 */
package com.fenverex.tour.notification;

import static com.fenverex.tour.testing.Tours.category;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Tours;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(AppTestRunner.class)
public class NotificationAlarmReceiverTest {

    @Test
    public void summaryAlarmsPostLastWeeksAndYesterdaysFigures() throws Exception {
        Tours.freeTrial();
        AppApplication app = Tours.app();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // a week ago: 15 km business, 5 km private
        Tours.add(noon(-7), noon(-7) + 1800_000, 0, 15_000, category(0));
        // -6.9 days lands at 14:24 seven days back, after the 12:00 to 12:30 tour above.
        Tours.add(noon(-6.9), noon(-6.9) + 600_000, 15_000, 5_000, category(2));
        fire(app, AlarmManager.INTERVAL_DAY * 7);
        // 15 km of 20 km in category 0 gives 75%.
        assertEquals("You drove 20.0 km, 75% of it for business.", text(notifications, 4));

        // yesterday: 10 km business, 30 km private; the daily summary comes Tuesday to Friday only
        Tours.add(noon(-1), noon(-1) + 1800_000, 20_000, 10_000, category(0));
        Tours.add(noon(-0.9), noon(-0.9) + 2400_000, 30_000, 30_000, category(2));
        fire(app, AlarmManager.INTERVAL_DAY);
        // The day of week comes from the device clock, so the expected outcome depends on the day
        // the test runs.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (today >= Calendar.TUESDAY && today <= Calendar.FRIDAY) {
            // Yesterday's 10 km of 40 km gives 25%; the tours a week back are not in it.
            assertEquals("You drove 40.0 km, 25% of it for business.", text(notifications, 5));
        } else {
            assertNull(shadowOf(notifications).getNotification(5));
        }

        // a summary switched off in the settings stays away
        notifications.cancelAll();
        app.preferences.setWeeklySummaryNotificationEnabled(false);
        fire(app, AlarmManager.INTERVAL_DAY * 7);
        assertNull(shadowOf(notifications).getNotification(4));
    }

    /** Noon of the day so many days from today (fractions move on by that part of a day). */
    private static long noon(double days) {
        Calendar calendar = Calendar.getInstance();
        // Only hour and minute are set; seconds and milliseconds remain those of now.
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        // Fractions move in minutes: -0.9 days is -1296 minutes, which shifts noon back to 14:24
        // of the day before.
        calendar.add(Calendar.MINUTE, (int) Math.round(days * 24 * 60));
        return calendar.getTimeInMillis();
    }

    /** Sends the summary alarm the app scheduled at start with the given repeat interval. */
    private static void fire(AppApplication app, long interval) throws Exception {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Alarms are told apart by repeat interval alone, and each matching one is sent.
            if (alarm.getIntervalMs() == interval) {
                alarm.operation.send();
            }
        }
        // Runs the main looper so the receivers triggered by the sends post their notifications
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(NotificationManager notifications, int id) {
        Notification notification = shadowOf(notifications).getNotification(id);
        // String.valueOf turns a missing text into "null" instead of throwing.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
