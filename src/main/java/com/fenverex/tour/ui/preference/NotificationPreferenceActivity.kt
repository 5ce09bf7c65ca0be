package com.fenverex.tour.ui.preference

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityCompat
import com.fenverex.tour.data.Preferences
import com.fenverex.tour.databinding.ActivityNotificationPreferenceBinding
import com.fenverex.tour.extensions.android.AppCompatActivityKt
import com.fenverex.tour.extensions.android.SystemBarIconStyle
import com.fenverex.tour.extensions.android.ViewKt
import com.fenverex.tour.notification.NotificationController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The five notification switches. They are written through Preferences (store TourLocalPref),
 * where NotificationController and NotificationAlarmReceiver read them. Without the notification
 * permission the switches show the error state and a card offers to grant it.
 */
@AndroidEntryPoint
class NotificationPreferenceActivity : Hilt_NotificationPreferenceActivity() {

    @Inject lateinit var notificationController: NotificationController

    @Inject lateinit var preferences: Preferences

    private var _binding: ActivityNotificationPreferenceBinding? = null
    /**
     * This is only valid after onCreate has inflated the layout.
     */
    private val binding get() = _binding!!

    private val switches
        get() = listOf(
            binding.notificationStartPreference,
            binding.notificationCompletePreference,
            binding.notificationOngoingPreference,
            binding.notificationDailySummaryPreference,
            binding.notificationWeeklySummaryPreference,
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK)
        super.onCreate(savedInstanceState)

        _binding = ActivityNotificationPreferenceBinding.inflate(layoutInflater)
        ViewKt.consumeTopInsets(binding.toolbarLayout.toolbar)
        ViewKt.consumeBottomInsets(window.decorView)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        bindSwitch(binding.notificationStartPreference, preferences.startNotificationEnabled) {
            preferences.startNotificationEnabled = it
        }
        bindSwitch(binding.notificationCompletePreference, preferences.completedNotificationEnabled) {
            preferences.completedNotificationEnabled = it
        }
        bindSwitch(binding.notificationOngoingPreference, preferences.ongoingNotificationEnabled) {
            preferences.ongoingNotificationEnabled = it
            // The ongoing notification is shown or removed at once, not on the next state change.
            notificationController.updateOngoingNotification()
        }
        bindSwitch(binding.notificationDailySummaryPreference, preferences.dailySummaryNotificationEnabled) {
            preferences.dailySummaryNotificationEnabled = it
        }
        bindSwitch(binding.notificationWeeklySummaryPreference, preferences.weeklySummaryNotificationEnabled) {
            preferences.weeklySummaryNotificationEnabled = it
        }

        binding.grantNotificationPermissionButton.setOnClickListener { requestNotificationPermission() }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so the answer to the permission request shows here.
        updatePermissionState()
    }

    private fun bindSwitch(view: SwitchPreferenceView, checked: Boolean, onChanged: (Boolean) -> Unit) {
        view.setSwitchChecked(checked)
        view.setOnPreferenceChangeListener { isChecked: Boolean, blocked: Boolean ->
            // Blocked means switching on without the permission: ask for it instead.
            if (blocked) {
                requestNotificationPermission()
            } else {
                onChanged(isChecked)
            }
        }
    }

    private fun updatePermissionState() {
        val granted = notificationController.checkNotificationPermission()
        binding.notificationPermissionNotGrantedContainer.visibility = if (granted) View.GONE else View.VISIBLE
        switches.forEach { it.setPreconditionSatisfied(granted) }
    }

    private fun requestNotificationPermission() {
        // Below API 33 there is no runtime permission, and checkNotificationPermission is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_NOTIFICATION_PERMISSION
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val REQUEST_NOTIFICATION_PERMISSION = 2
    }
}
