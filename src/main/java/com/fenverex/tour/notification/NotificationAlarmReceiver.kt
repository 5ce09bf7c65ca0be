/*
 * Shows daily and weekly summary notifications when repeating alarms fire, and sets up those
 * alarms. scheduleRepeatingNotifications registers two inexact RTC alarms that broadcast back to
 * this receiver with a notification_type extra of daily or weekly. onReceive reads that extra,
 * checks onboarding and the matching preference, and asks NotificationController to show the
 * notification. The weekly start time is derived from the daily one, so the daily alarm must be
 * registered before the shared calendar is moved forward.
 */
package com.fenverex.tour.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.fenverex.tour.data.Preferences
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import org.slf4j.LoggerFactory

@AndroidEntryPoint
class NotificationAlarmReceiver : Hilt_NotificationAlarmReceiver() {

    @Inject
    lateinit var notificationController: NotificationController

    @Inject
    lateinit var preferences: Preferences

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt base receiver injects the lateinit fields in this call, so it must come before
        // preferences or notificationController is read.
        super.onReceive(context, intent)

        // Alarms that fire before onboarding is completed are ignored.
        if (!preferences.onboardingCompleted) {
            return
        }

        val calendar = Calendar.getInstance()

        // A missing extra, or any value other than daily or weekly, matches no branch, and the
        // broadcast is dropped.
        when (intent.extras?.get("notification_type")) {
            "daily" -> {
                if (preferences.dailySummaryNotificationEnabled) {
                    // The range uses until, so SATURDAY (7) is excluded and only values 3 to 6
                    // pass. On the other days the daily alarm still fires but shows nothing.
                    val day = calendar.get(Calendar.DAY_OF_WEEK)
                    // Tuesday to Friday only
                    if (day in Calendar.TUESDAY until Calendar.SATURDAY) {
                        notificationController.showDailySummaryNotification()
                    }
                }
            }
            "weekly" -> {
                if (preferences.weeklySummaryNotificationEnabled) {
                    notificationController.showWeeklySummaryNotification()
                }
            }
        }
    }

    companion object {
        fun scheduleRepeatingNotifications(context: Context) {

            logger.info("Scheduling Summary Notifications")

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Today at 06:00:00.000 local time.
            val calendar = Calendar.getInstance().apply {
                set(
                    Calendar.HOUR_OF_DAY,
                    6
                )
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // If 06:00 has already passed, the alarms start tomorrow. For example, a call at 08:30
            // sets the first daily alarm for tomorrow at 06:00.
            if (calendar.before(Calendar.getInstance())) {
                calendar.add(Calendar.DATE, 1)
            }

            Intent(
                context, NotificationAlarmReceiver::class.java
            ).apply { putExtra("notification_type", "daily") }.let {
                // The request code keeps this PendingIntent apart from the weekly one, which
                // differs only in its extra. With FLAG_UPDATE_CURRENT, calling again yields the
                // same PendingIntent, so AlarmManager replaces the earlier alarm instead of adding
                // a second one.
                PendingIntent.getBroadcast(
                    context,
                    21,
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }.let {
                // RTC does not wake the device, and inexact delivery lets the system shift when
                // the alarm fires.
                alarmManager.setInexactRepeating(
                    AlarmManager.RTC, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, it
                )

                logger.debug("Daily Summary Notification scheduled for ${calendar.time}")
            }

            // Moves the same calendar to the first Monday on or after the daily start, keeping
            // 06:00. A Thursday start gives the following Monday, and a Monday start stays
            // unchanged.
            while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY){
                calendar.add(Calendar.DATE, 1)
            }

            Intent(
                context, NotificationAlarmReceiver::class.java
            ).apply { putExtra("notification_type", "weekly") }.let {
                PendingIntent.getBroadcast(
                    context,
                    20,
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )


            }.let {
                alarmManager.setInexactRepeating(
                    AlarmManager.RTC,
                    calendar.timeInMillis,
                    AlarmManager.INTERVAL_DAY * 7, it
                )

                logger.debug("Weekly Summary Notification scheduled for ${calendar.time}")
            }
        }

        private val logger = LoggerFactory.getLogger(Companion::class.java)
    }
}
