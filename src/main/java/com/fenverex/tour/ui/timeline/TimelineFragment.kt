/*
 * Shows the selected car's tour timeline: a tour list, a toolbar whose color, title and switch
 * follow the tracking state, and banners for account, sync and car-link status. Tour data reaches
 * the list in two ways. Full reloads run refreshTourList off the main thread and hand the current
 * tour and completed tours to TourListAdapter. Single-row updates come from local broadcasts. Tour
 * broadcasts are received from onCreate to onDestroy, while sync, connection, location and
 * minute-tick broadcasts are received only between onResume and onPause. Receivers and background
 * work that outlive the view check _binding, which is non-null only between onCreateView and
 * onDestroyView.
 */
package com.fenverex.tour.ui.timeline

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.location.Location
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenverex.tour.R
import com.fenverex.tour.analytic.AnalyticsService
import com.fenverex.tour.data.AccountService
import com.fenverex.tour.data.AccountStatus
import com.fenverex.tour.data.PermissionStatus
import com.fenverex.tour.data.Preferences
import com.fenverex.tour.data.TrackingState
import com.fenverex.tour.data.isActive
import com.fenverex.tour.data.model.Tour
import com.fenverex.tour.data.service.CarService
import com.fenverex.tour.data.service.CategoryService
import com.fenverex.tour.data.service.TourService
import com.fenverex.tour.databinding.FragmentTimelineBinding
import com.fenverex.tour.extensions.android.resolveColor
import com.fenverex.tour.extensions.android.runAsync
import com.fenverex.tour.extensions.android.runOnUiThread
import com.fenverex.tour.location.LocationListener
import com.fenverex.tour.location.ReverseGeoCodingIntentService
import com.fenverex.tour.location.TrackingService
import com.fenverex.tour.notification.NotificationController
import com.fenverex.tour.service.RemoteConfigService
import com.fenverex.tour.ui.SetMileageActivity
import com.fenverex.tour.ui.TrackingTerminatedDialogFragment
import com.fenverex.tour.ui.details.TourAddActivity
import com.fenverex.tour.ui.details.TourDetailActivity
import com.fenverex.tour.ui.preference.linking.LinkActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Fragment that hosts the timeline. It is TourListAdapter's listener for tour, gap and merge
 * clicks, and the ActionMode callback for merge mode.
 */
@AndroidEntryPoint
class TimelineFragment : Hilt_TimelineFragment(), TourListAdapter.TourListListener,
    ActionMode.Callback {
    /**
     * Set in onCreateView and cleared in onDestroyView, so a null value means the view is gone and
     * callbacks must not touch it.
     */
    private var _binding: FragmentTimelineBinding? = null

    /**
     * Throws when read while there is no view, so only code that runs while the view exists may
     * use it.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var locationListener: LocationListener

    @Inject
    lateinit var notificationController: NotificationController

    @Inject
    lateinit var carService: CarService

    @Inject
    lateinit var categoryService: CategoryService

    @Inject
    lateinit var trackingService: TrackingService

    @Inject
    lateinit var tourService: TourService

    @Inject
    lateinit var remoteConfigService: RemoteConfigService

    @Inject
    lateinit var accountService: AccountService

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    /**
     * Created in onCreate, before any view exists, so broadcasts and the first refresh can already
     * feed it.
     */
    private lateinit var tourListAdapter: TourListAdapter

    /**
     * Non-null while a merge is running; onMergeClicked uses it to ignore further merge requests
     * until onPostExecute clears it.
     */
    private var mergeAsyncTask: AsyncTask<*, *, *>? = null

    /**
     * The last toolbar background animation to make sure only one of them is active
     * at the same time.
     */
    private var lastToolbarAnimation: Animator? = null

    /**
     * Registered in onCreate and unregistered in onDestroy, so it can fire while there is no view;
     * branches that touch views either check _binding or go through the adapter.
     */
    private val tourBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "TOUR_CHANGED" -> {
                    // A missing extra yields -1; nothing is updated unless getTourById returns a
                    // tour.
                    val tourId = intent.getIntExtra("tourId", -1)
                    val mileageOrTimeChanged =
                        intent.getBooleanExtra("mileageOrTimeChanged", false)
                    val tour = tourService.getTourById(tourId)
                    if (tour != null) {
                        // A change to mileage or time, or a deletion, can affect other rows, so
                        // the whole list is reloaded; otherwise only this tour's row is updated in
                        // place.
                        if (mileageOrTimeChanged || tour.deleted) {
                            refreshTourListAsync()
                        } else {
                            // Finished tours are rows in the completed list, while an unfinished
                            // tour is shown as the current tour.
                            if (tour.done) {
                                tourListAdapter.updateTour(tour)
                            } else {
                                tourListAdapter.updateCurrentTour(tour)
                            }
                        }
                    }
                }

                "RECORDING_STATE_CHANGED" -> {
                    // The adapter and layout count the switch as on only for Running; Waiting
                    // counts as not recording here.
                    val trackingState = preferences.trackingState
                    val recordingEnabled = trackingState == TrackingState.Running
                    val selectedCarForTracking = carService.selectedCar
                    // This receiver also runs when there is no view, and updateTrackingState reads
                    // binding directly.
                    if (_binding != null) {
                        updateTrackingState(trackingState)
                    }
                    updateEmptyTourAndMergeButtonLayout(
                        recordingEnabled,
                        tourService.getTourCount(selectedCarForTracking)
                    )
                    // If the car's unit-aware mileage no longer equals the last completed tour's
                    // arrival mileage, the list is reloaded. For example, a car at 12,500 whose
                    // last tour arrived at 12,430 gets a full refresh.
                    val lastCompletedTour = tourService.findPreviousTour(selectedCarForTracking)
                    if (lastCompletedTour != null && selectedCarForTracking.getUnitAwareMileage() != lastCompletedTour.unitAwareArrivalMileage) {
                        // The mileage has changed, so the list needs a full refresh
                        refreshTourListAsync()
                    } else {
                        updateEmptyTourAndMergeButtonLayout(
                            recordingEnabled,
                            tourService.getTourCount(selectedCarForTracking)
                        )
                    }
                    // Location updates are wanted only while recording and while the fragment is
                    // resumed; in every other case the location receiver is removed.
                    if (recordingEnabled && isResumed) {
                        localBroadcastManager.registerReceiver(
                            locationReceiver,
                            IntentFilter("LOCATION_CHANGED")
                        )
                    } else {
                        localBroadcastManager.unregisterReceiver(locationReceiver)
                    }
                }
                "TOUR_CREATED" -> {
                    refreshTourListAsync()
                }

                "TOUR_DELETED" -> {
                    refreshTourListAsync()
                }

                "START_MILEAGE_CHANGED" -> {
                    refreshTourListAsync()
                }

                "CATEGORY_COLOR_CHANGED" -> {
                    refreshTourListAsync()
                }

                "TOUR_STARTED" -> {
                    // Only an unfinished tour is passed on as the current tour; a done tour, or a
                    // missing one, is ignored.
                    val tourId = intent.getIntExtra("tourId", -1)
                    val tour = tourService.getTourById(tourId)
                    if (tour != null && !tour.done) {
                        tourListAdapter.updateCurrentTour(tour)
                    }
                }
                "TOUR_FINISHED" ->
                    refreshTourListAsync()
                "TOUR_WAYPOINT_ADDED" -> {
                    // The location extra is required here; the waypoint is added to the row only
                    // if the tour still exists.
                    val tourId = intent.getIntExtra("tourId", -1)
                    val location = intent.getParcelableExtra<Location>("location")!!
                    val tour = tourService.getTourById(tourId)
                    if (tour != null) {
                        tourListAdapter.addWaypoint(tour, location)
                    }
                }
            }
        }
    }

    /**
     * Passes each LOCATION_CHANGED position to the adapter. It is registered in onResume or when
     * recording starts, and unregistered in onPause or when recording stops.
     */
    private val locationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val location = intent.getParcelableExtra<Parcelable>("location") as Location
            tourListAdapter.updateLocation(location)
        }
    }

    /**
     * Registered only between onResume and onPause, when the view exists, so it reads binding
     * directly.
     */
    private val syncStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "TIMR_END" -> {
                    // Hides the sync progress row when TIMR_END arrives; TIMR_ERROR instead
                    // re-evaluates the account banner.
                    binding.syncStatusContainer.setVisibility(View.GONE)
                }

                "TIMR_ERROR" -> updateAccountStatusView(
                    context,
                    binding
                )

                "TIMR_UPDATE" -> {
                    // Both extras default to 0 when absent; a count of 0 hides the sync row.
                    val count = intent.getLongExtra("count", 0)
                    val current = intent.getIntExtra("current", 0)
                    // The total shown is count + current - 1. For example, count 3 and current 2
                    // give "2 of 4".
                    binding.syncStatusContainer.setVisibility(if (count > 0) View.VISIBLE else View.GONE)
                    binding.syncStatusCurrentText.text = context.getString(
                        R.string.timeline_sync_current_x_of_y,
                        current,
                        count + current - 1
                    )
                }
            }
        }
    }

    /**
     * Re-evaluates the account banner on each connection change. It is active only between
     * onResume and onPause.
     */
    private val connectionStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "CONNECTION_STATE_CHANGED" -> {
                    updateAccountStatusView(context, binding)
                }
            }
        }
    }

    /**
     * Registered on the activity in onResume for the system's once-a-minute ACTION_TIME_TICK, and
     * forwards each tick to the adapter.
     */
    private val timeTickReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            tourListAdapter.updateCurrentTime()
        }
    }

    /**
     * Receives the state the user wants, which is the opposite of the switch's current checked
     * state. The switch never toggles itself; updateTrackingState sets its checked state later.
     */
    private fun onSwitchTouch(isCheckedTrue: Boolean) {
        logger.info(
            "Tracking switch pressed -> switch active: {}, CarDetection active: {}, current trackingState: {}",
            isCheckedTrue,
            carService.selectedCar.hasBluetoothDeviceAssigned(),
            preferences.trackingState
        )
        // Used only for the Intent below; it throws if the fragment is detached.
        val activity: Activity = requireActivity()
        // Turning on when already Running does nothing. Otherwise SetMileageActivity is launched
        // with request code 1 so the mileage can be set first.
        if (isCheckedTrue) {
            if (preferences.trackingState != TrackingState.Running) {
                logger.info("start SetMileageActivity via intent")
                val intent = Intent(activity, SetMileageActivity::class.java)
                intent.setAction("set_car_mileage")
                startActivityForResult(intent, 1)
            }
        } else {
            // Turning off stops recording at once with the argument false.
            trackingService.disableRecording(false)
        }
    }

    /**
     * Blocking reload, run on a worker thread by refreshTourListAsync and by
     * MergeTourAsyncTask.doInBackground. Only the empty/merge layout and the current tour are
     * posted to the UI thread.
     */
    private fun refreshTourList() {
        val selectedCar = carService.selectedCar
        val currentTour = tourService.getCurrentTour(selectedCar)

        // Make sure that all non-deleted waypoints are fetched before passing the tour to the list adapter
        currentTour?.fetchWayPoints()
        // View updates are posted to the UI thread because this method runs in the background.
        this.runOnUiThread {
            updateEmptyTourAndMergeButtonLayout(
                preferences.trackingState == TrackingState.Running,
                tourService.getTourCount(selectedCar)
            )
            tourListAdapter.updateCurrentTour(currentTour)
        }
        // Completed tours go to setTours together with the current tour, the car and whether the
        // tracking state counts as active.
        val tours: List<Tour> = tourService.getCompletedTours(selectedCar)
        tourListAdapter.setTours(
            preferences.trackingState.isActive(),
            currentTour,
            tours,
            selectedCar
        )
    }

    /**
     * Entry point for every broadcast-driven full reload; it runs refreshTourList through
     * runAsync.
     */
    private fun refreshTourListAsync() {
        runAsync {
            refreshTourList()
        }
    }

    /**
     * The first text decides whether the banner is shown at all; the second decides whether
     * tapping it opens a dialog. Both texts come from remote config in onViewCreated.
     */
    private fun setupInfoBanner(infoTextForInfoBannerInStatusScreen: String, infoTextForInfoBannerInStatusScreenDialog: String) {
        if (infoTextForInfoBannerInStatusScreen.isNotEmpty()) {
            binding.layoutInfoBanner.root.visibility = View.VISIBLE
            binding.layoutInfoBanner.infoOutdatedAndroidVersion.text = infoTextForInfoBannerInStatusScreen
            logger.info("Info banner shown")
            AnalyticsService.logInfoBannerShown(requireContext(), Build.VERSION.RELEASE)
            // With no dialog text the click listener is cleared, so a listener from an earlier
            // call cannot linger.
            if (infoTextForInfoBannerInStatusScreenDialog.isNotEmpty()) {
                binding.layoutInfoBanner.root.setOnClickListener {
                    logger.info("Info banner clicked")
                    AnalyticsService.logInfoBannerClicked(requireContext())
                    val dialog = MaterialAlertDialogBuilder(requireContext())
                        .setPositiveButton(android.R.string.ok, null)
                        .setMessage(HtmlCompat.fromHtml(infoTextForInfoBannerInStatusScreenDialog, HtmlCompat.FROM_HTML_MODE_LEGACY))
                        .show()
                    // The dialog text is parsed as legacy-mode HTML, and the message TextView gets
                    // LinkMovementMethod so that links in it respond to taps.
                    val textView = dialog.findViewById<View>(android.R.id.message) as TextView?
                    textView?.movementMethod = LinkMovementMethod.getInstance()
                }
            } else {
                // Clears any earlier click listener, so a banner without dialog text does nothing
                // when tapped.
                binding.layoutInfoBanner.root.setOnClickListener(null)
            }
        } else {
            binding.layoutInfoBanner.root.visibility = View.GONE
        }
    }

    /**
     * Sets the car-error row, then fills the account banner from the first matching branch of an
     * ordered chain, so a status matching several branches uses the earliest one. Every banner
     * button opens the activity given by the account status. Only the device-trial-expired branch
     * asks for confirmation first.
     */
    private fun updateAccountStatusView(context: Context, binding: FragmentTimelineBinding) {
        val permissionStatus: PermissionStatus = accountService.permissionStatus
        // The car-error row is set on its own, before and apart from the account banner chain
        // below.
        if (permissionStatus.accountStatus is AccountStatus.Connected && carService.hasCarsWithTimrError()) {
            binding.carErrorContainer.visibility = View.VISIBLE
        } else {
            binding.carErrorContainer.visibility = View.GONE
        }
        // Denied.Connected is checked before the account-status subtypes, so its message wins over
        // them.
        if (permissionStatus is PermissionStatus.Denied.Connected) {
            binding.accountStateContainer.visibility = View.VISIBLE
            binding.accountText.text = permissionStatus.getMessage(
                context,
                false,
                preferences.timrUrl
            )
            binding.accountButton.text = getString(R.string.common_change_account)
            binding.accountButton.setTextColor(
                ContextCompat.getColor(context, R.color.colorOnBackground)
            )
            // The activity is looked up at click time, because the fragment may have been detached
            // since the banner was built.
            binding.accountButton.setOnClickListener {
                val activity = getActivity()
                if (activity != null) {
                    activity.startActivity(
                        Intent(context, permissionStatus.accountStatus.activityClass)
                    )
                }
            }
        } else if (permissionStatus.accountStatus is AccountStatus.NotConnected.AuthenticationError) {
            binding.accountStateContainer.visibility = View.VISIBLE
            binding.accountText.text = getString(R.string.error_authentication_failed)
            binding.accountButton.text = getString(R.string.login_login_button)
            binding.accountButton.setTextColor(
                ContextCompat.getColor(context, R.color.colorOnBackground)
            )
            binding.accountButton.setOnClickListener {
                val activity = getActivity()
                if (activity != null) {
                    activity.startActivity(
                        Intent(context, permissionStatus.accountStatus.activityClass)
                    )
                }
            }
        } else if (permissionStatus.accountStatus is AccountStatus.NotConnected.Connecting) {
            binding.accountStateContainer.visibility = View.VISIBLE
            binding.accountText.text = getString(R.string.timeline_info_custom_api_is_configured)
            binding.accountButton.text = getString(R.string.account_info_caption)
            binding.accountButton.setTextColor(
                ContextCompat.getColor(context, R.color.colorOnBackground)
            )
            binding.accountButton.setOnClickListener {
                val activity = getActivity()
                if (activity != null) {
                    activity.startActivity(
                        Intent(context, permissionStatus.accountStatus.activityClass)
                    )
                }
            }
        } else if (permissionStatus.accountStatus is AccountStatus.NotConnected.Unverified) {
            binding.accountStateContainer.visibility = View.VISIBLE
            binding.accountText.text = getString(R.string.account_info_unverified)
            binding.accountButton.text = getString(R.string.account_info_unverified_button)
            binding.accountButton.setTextColor(
                ContextCompat.getColor(context, R.color.colorOnBackground)
            )
            binding.accountButton.setOnClickListener {
                val activity = getActivity()
                if (activity != null) {
                    activity.startActivity(
                        Intent(context, permissionStatus.accountStatus.activityClass)
                    )
                }
            }
        } else if (permissionStatus is PermissionStatus.Denied.DeviceTrialExpired) {
            // Device trial expired: the banner shows the status title, and the button asks for
            // confirmation before opening the login screen.
            binding.accountStateContainer.visibility = View.VISIBLE
            binding.accountText.text = permissionStatus.getTitle(context)
            binding.accountButton.text = getString(R.string.common_change_account)
            binding.accountButton.setTextColor(
                ContextCompat.getColor(context, R.color.colorOnBackground)
            )
            // A confirmation dialog sits between the tap and the account screen; the dialog has
            // only a positive button.
            binding.accountButton.setOnClickListener {
                val activity = getActivity()
                if (activity != null) {
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.dialog_title_change_account)
                        .setMessage(R.string.dialog_message_change_account)
                        .setPositiveButton(
                            R.string.login_button
                        ) { _, _ ->
                            activity.startActivity(
                                Intent(context, permissionStatus.accountStatus.activityClass)
                            )
                        }
                        .show()
                }
            }
        } else if (permissionStatus.accountStatus is AccountStatus.Connected.Valid && (permissionStatus.accountStatus as AccountStatus.Connected.Valid?)!!.freeUntilDaysLeft >= 0 && (permissionStatus.accountStatus as AccountStatus.Connected.Valid?)!!.trial && (permissionStatus.accountStatus as AccountStatus.Connected.Valid?)!!.freeUntilDaysLeft < 3) {
            // This branch is reached only for a trial with 0 to 2 free days left. Zero shows the
            // "today" text; for example, 2 uses the plural string with 2. The normal suffix is
            // appended in both cases.
            val freeDays: Int = (permissionStatus.accountStatus as AccountStatus.Connected.Valid?)!!.freeUntilDaysLeft
            var freeUntilText =
                if (freeDays == 0) getString(R.string.trial_header_freedays_today) else resources.getQuantityString(
                    R.plurals.trial_header_freedays_one,
                    freeDays,
                    freeDays
                )
            // The fixed suffix is appended to either the "today" text or the plural text.
            freeUntilText += getString(R.string.trial_header_freedays_normal)
            binding.accountStateContainer.visibility = View.VISIBLE
            binding.accountText.text = freeUntilText
            binding.accountButton.text = getString(android.R.string.ok)
            binding.accountButton.setTextColor(
                ContextCompat.getColor(context, R.color.colorAlert)
            )
            binding.accountButton.setOnClickListener {
                val activity = getActivity()
                if (activity != null) {
                    activity.startActivity(
                        Intent(context, permissionStatus.accountStatus.activityClass)
                    )
                }
            }
        } else if (permissionStatus.accountStatus is AccountStatus.NotConnected) {
            // Any NotConnected status that no earlier branch matched ends up here, and it shows a
            // warning only when at most 5 trial days remain.
            val daysLeft: Int = (permissionStatus.accountStatus as AccountStatus.NotConnected).trialDaysLeft
            // For example, 6 days left hides the banner, 3 uses the plural text with 3, and 0 uses
            // the expired-today text.
            if (daysLeft <= 5) {
                val trialText =
                    if (daysLeft == 0) getString(R.string.trial_last_day_warning_expired_today) else resources.getQuantityString(
                        R.plurals.trial_last_day_warning_expired_x_days,
                        daysLeft,
                        daysLeft
                    )
                // Not-connected trial warning: the button is labelled for login and colored as an
                // alert.
                binding.accountStateContainer.visibility = View.VISIBLE
                binding.accountText.text = trialText
                binding.accountButton.text = getString(R.string.login_button)
                binding.accountButton.setTextColor(
                    ContextCompat.getColor(context, R.color.colorAlert)
                )
                binding.accountButton.setOnClickListener {
                    val activity = getActivity()
                    if (activity != null) {
                        activity.startActivity(
                            Intent(context, permissionStatus.accountStatus.activityClass)
                        )
                    }
                }
            } else {
                binding.accountStateContainer.visibility = View.GONE
            }
        } else {
            binding.accountStateContainer.visibility = View.GONE
        }
    }

    /**
     * Safe to call from any thread, since the work is posted to the UI thread and skipped when the
     * view is gone by then.
     */
    private fun updateEmptyTourAndMergeButtonLayout(
        recordingEnabled: Boolean,
        tourCount: Long
    ) {
        this.runOnUiThread {
            val b = _binding
            if (b != null) {
                // Merge needs two tours when idle but one while recording. For example, a count of
                // 1 hides the button when idle and shows it while recording. INVISIBLE keeps the
                // button's space in the toolbar.
                b.actionMerge.visibility =
                    if (tourCount > 1 && !recordingEnabled || tourCount > 0 && recordingEnabled) View.VISIBLE else View.INVISIBLE
                // The empty-list hint shows only when there are no tours and nothing is recording.
                b.containerEmptyTourListInfo.visibility =
                    if (tourCount != 0L || recordingEnabled) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Applies the tracking state to the adapter, the switch, the toolbar colors and title, and the
     * status bar icons. When the toolbar is attached it reveals the new color with a circular
     * animation from the switch.
     */
    private fun updateTrackingState(trackingState: TrackingState) {
        tourListAdapter.updateTrackingState(trackingState == TrackingState.Running)
        val bgColor: Int
        val textColor: Int
        val statusText: String
        val darkText: Boolean
        // Terminated and Halted share the off look. Waiting and Running both set darkText, so the
        // switch shows as checked while Waiting too.
        when (trackingState) {
            TrackingState.Terminated, TrackingState.Halted -> {
                bgColor = requireContext().resolveColor(android.R.attr.windowBackground)
                textColor = R.color.tracking_state_off_text
                statusText = getString(R.string.tracking_state_off)
                darkText = false
            }

            TrackingState.Waiting -> {
                bgColor = ContextCompat.getColor(requireContext(), R.color.red)
                textColor = R.color.tracking_state_on_text
                statusText = getString(R.string.tracking_state_waiting)
                darkText = true
            }

            TrackingState.Running -> {
                bgColor = requireContext().resolveColor(android.R.attr.colorPrimary)
                textColor = R.color.tracking_state_on_text
                statusText = getString(R.string.tracking_state_on)
                darkText = true
            }

        }

        // darkText selects the icon tint; SRC_ATOP recolors the merge and navigation icons with
        // that tint.
        val iconColor = if (darkText) R.color.tracking_state_on_icon else R.color.text_tertiary
        val iconFilter = PorterDuffColorFilter(
            ContextCompat.getColor(requireContext(), iconColor),
            PorterDuff.Mode.SRC_ATOP
        )
        // Also clears the non-clickable lock that the switch's touch listener sets, re-enabling
        // the switch once a state has been applied.
        binding.switchTrackingEnabled.isChecked = darkText
        binding.switchTrackingEnabled.isClickable = true
        binding.toolbarBackground.setBackgroundColor(bgColor)
        binding.actionMerge.colorFilter = iconFilter
        binding.toolbar.navigationIcon?.colorFilter = iconFilter
        binding.title.setTextColor(ContextCompat.getColor(requireContext(), textColor))
        binding.title.text = statusText
        // A light status bar appearance is used only in the off states, where the toolbar takes
        // the window background.
        val insetsController = WindowCompat.getInsetsController(requireActivity().window, binding.root)
        insetsController.isAppearanceLightStatusBars = !darkText

        // The reveal needs an attached view and a position in the window; before attachment the
        // color is applied directly.
        if (binding.toolbar.isAttachedToWindow) {
            // The reveal center is the middle of the switch, taken from its position in the
            // window. For example, a switch at x 900 with width 100 gives cx 950.
            val switchLocation = intArrayOf(0, 0)
            binding.switchTrackingEnabled.getLocationInWindow(switchLocation)
            val cx = switchLocation[0] + binding.switchTrackingEnabled.getWidth() / 2
            val cy = switchLocation[1] + binding.switchTrackingEnabled.getHeight() / 2

            // Cancel the last animation if it is still running
            lastToolbarAnimation?.cancel()
            // The radius grows from 0 to the toolbar background's width, so the new color spreads
            // outward from the switch.
            val animator = ViewAnimationUtils.createCircularReveal(
                binding.toolbarBackground,
                cx,
                cy,
                0f,
                binding.toolbarBackground.width.toFloat()
            )

            // Captured so the listener commits the color this reveal was showing, even after later
            // calls have changed bgColor.
            val newBackgroundColor = bgColor
            animator.addListener(object : AnimatorListenerAdapter() {
                // Fix the background color at the end or cancellation of the animation

                override fun onAnimationCancel(animation: Animator) {
                    // Interrupting the reveal still leaves the underlying layer holding this
                    // animation's color, provided the view still exists.
                    val b = _binding
                    if (b != null) {
                        b.animationBackground?.setBackgroundColor(newBackgroundColor)
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    val b = _binding
                    if (b != null) {
                        b.animationBackground?.setBackgroundColor(newBackgroundColor)
                    }
                }
            })
            // Stored so the next call can cancel this reveal before starting its own.
            animator.start()
            lastToolbarAnimation = animator
        } else {
            // Without attached window, there is no animation
            binding.animationBackground.setBackgroundColor(bgColor)
        }
    }

    /**
     * Only the home item is handled, and it ends merge mode; every other item is reported as not
     * handled.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {

        when (item.getItemId()) {
            android.R.id.home -> {
                mode.finish()
                return true
            }
        }
        return false
    }

    /**
     * Connects the activity's drawer to this fragment's toolbar and tints the navigation icon for
     * the current tracking state. It needs binding, so it relies on the view already existing.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity: Activity = requireActivity()
        val drawerLayout = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The toggle supplies the toolbar's navigation icon, and syncState sets it to match the
        // drawer.
        val actionBarDrawerToggle = ActionBarDrawerToggle(
            activity,
            drawerLayout,
            binding.toolbar,
            R.string.open_drawer,
            R.string.close_drawer
        )
        drawerLayout.addDrawerListener(actionBarDrawerToggle)
        actionBarDrawerToggle.syncState()
        // Uses the same icon colors as updateTrackingState: the "on" icon color only while
        // Running.
        val navigationColorRes =
            if (preferences.trackingState == TrackingState.Running) R.color.tracking_state_on_icon else R.color.text_tertiary
        val iconColor = ContextCompat.getColor(activity, navigationColorRes)
        val navigationIcon = binding.toolbar.navigationIcon
        if (navigationIcon != null) {
            navigationIcon.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    iconColor,
                    BlendModeCompat.SRC_ATOP
                )
        }
    }

    /**
     * Creates the adapter, starts receiving tour broadcasts for the whole fragment lifetime,
     * starts the first reload, and handles a tracking state left at Terminated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The adapter needs a context and this fragment as its listener, so it is built here
        // rather than at field declaration.
        tourListAdapter =
            TourListAdapter(requireContext(), this, accountService, carService, categoryService)
        val tourListFilter = IntentFilter()
        tourListFilter.addAction("RECORDING_STATE_CHANGED")
        tourListFilter.addAction("TOUR_CREATED")
        tourListFilter.addAction("TOUR_CHANGED")
        tourListFilter.addAction("TOUR_DELETED")
        tourListFilter.addAction("TOUR_STARTED")
        tourListFilter.addAction("TOUR_WAYPOINT_ADDED")
        tourListFilter.addAction("TOUR_FINISHED")
        tourListFilter.addAction("CATEGORY_COLOR_CHANGED")
        tourListFilter.addAction("START_MILEAGE_CHANGED")
        // Matched by unregisterReceiver in onDestroy; it is not tied to the view.
        localBroadcastManager.registerReceiver(tourBroadcastReceiver, tourListFilter)
        refreshTourListAsync()
        // Terminated is switched to Halted before the dialog is shown, so the dialog appears once
        // for each termination.
        if (preferences.trackingState == TrackingState.Terminated) {
            // The ongoing notification is updated right after the state change so it reflects
            // Halted.
            preferences.trackingState = TrackingState.Halted
            notificationController.updateOngoingNotification()
            // Any tours left open by the terminated tracking are completed, and their count is
            // logged.
            val uncompletedTours = tourService.completeUncompletedTours()
            logger.warn(
                "Showing trackingState = Terminated dialog; {} tours uncompleted",
                uncompletedTours
            )
            // Reported to Crashlytics as a non-fatal exception so that such terminations can be
            // counted.
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("trackingstate_terminated_foreground"))
            TrackingTerminatedDialogFragment()
                .show(getChildFragmentManager(), null)
        }
    }

    /**
     * Opening the action mode turns on the adapter's merge mode; onDestroyActionMode turns it off.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.setTitle(R.string.merge_mode_title)
        tourListAdapter.setMergeModeEnabled(true)
        return true
    }

    /**
     * Inflates the binding, lets the adapter restore its own state, and pads the views for the
     * system bars.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTimelineBinding.inflate(inflater, container, false)
        tourListAdapter.onCreate(inflater, container, savedInstanceState)

        // Puts the system bars' top inset into top padding on both the toolbar and its background,
        // so they sit below the status bar. The insets are returned unconsumed so other views
        // still receive them.
        val toolbarInsetsListener = { view: View, windowInsets: WindowInsetsCompat ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, insets.top, 0, 0)
            windowInsets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, toolbarInsetsListener)
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbarBackground, toolbarInsetsListener)

        // The root view is padded at the bottom by the system bars' bottom inset.
        val bottomInsetsListener = { view: View, windowInsets: WindowInsetsCompat ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, 0, 0, insets.bottom)
            windowInsets
        }
        // The root gets only bottom padding; the top inset goes to the toolbar views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, bottomInsetsListener)

        return binding.root
    }

    /**
     * Stops tour broadcasts that were registered in onCreate.
     */
    override fun onDestroy() {
        localBroadcastManager.unregisterReceiver(tourBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * Runs however merge mode ends, including the home item in onActionItemClicked.
     */
    override fun onDestroyActionMode(mode: ActionMode) = tourListAdapter.setMergeModeEnabled(false)

    /**
     * The adapter is shut down and the binding cleared, so later receivers and the merge task find
     * a null _binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tourListAdapter.onDestroy()
        // From here on, _binding checks in callbacks report that there is no view.
        _binding = null
    }

    /**
     * A gap between two tours opens TourAddActivity with both neighbour ids, so a tour can be
     * added between them.
     */
    override fun onGapClicked(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        earlierTourId: Int,
        laterTourId: Int
    ) {
        val intent = Intent(getActivity(), TourAddActivity::class.java)
        intent.putExtra("tourEarlier", earlierTourId)
        intent.putExtra("tourLater", laterTourId)
        startActivity(intent)
    }

    /**
     * Passes the low-memory signal on to the adapter.
     */
    override fun onLowMemory() {
        tourListAdapter.onLowMemory()
        super.onLowMemory()
    }

    /**
     * Does nothing when the fragment is detached.
     */
    override fun onMergeClicked(position: Int, targetTourId: Int, otherTourId: Int) {
        if (getActivity() != null) {
            // If a merge is already running, the existing task is kept and this request is
            // dropped. Otherwise a new task runs on the thread pool executor.
            mergeAsyncTask = mergeAsyncTask ?: MergeTourAsyncTask(
                targetTourId,
                otherTourId
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }

    /**
     * Undoes the registrations made in onResume. The location receiver is removed here too, even
     * if a RECORDING_STATE_CHANGED broadcast registered it.
     */
    override fun onPause() {
        localBroadcastManager.unregisterReceiver(syncStatusReceiver)
        localBroadcastManager.unregisterReceiver(connectionStateReceiver)
        localBroadcastManager.unregisterReceiver(locationReceiver)
        requireActivity().unregisterReceiver(timeTickReceiver)
        tourListAdapter.onPause()
        super.onPause()
    }

    /**
     * Returning false tells the action mode that the menu was left unchanged.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    /**
     * Refreshes the account banner, registers the receivers that are active only while resumed,
     * and applies the current tracking state. That last step also makes the switch clickable
     * again.
     */
    override fun onResume() {
        super.onResume()
        tourListAdapter.onResume()
        val activity: Activity = requireActivity()
        updateAccountStatusView(activity, binding)
        val filter = IntentFilter()
        filter.addAction("TIMR_UPDATE")
        filter.addAction("TIMR_END")
        filter.addAction("TIMR_ERROR")
        filter.addAction("CONNECTION_STATE_CHANGED")
        localBroadcastManager.registerReceiver(syncStatusReceiver, filter)
        localBroadcastManager.registerReceiver(
            connectionStateReceiver,
            IntentFilter("CONNECTION_STATE_CHANGED")
        )
        // Registered here whatever the tracking state is; RECORDING_STATE_CHANGED later adds or
        // removes it as recording changes.
        localBroadcastManager.registerReceiver(
            locationReceiver,
            IntentFilter("LOCATION_CHANGED")
        )
        // The minute tick comes from the system, so it is registered on the activity's context and
        // not through the local broadcast manager.
        ContextCompat.registerReceiver(
            activity,
            timeTickReceiver,
            IntentFilter(Intent.ACTION_TIME_TICK),
            ContextCompat.RECEIVER_EXPORTED
        )
        // While Running, one location is requested so the list soon gets a fresh position through
        // LOCATION_CHANGED.
        if (preferences.trackingState == TrackingState.Running) {
            locationListener.requestSingleLocationUpdate()
        }
        // Applies the stored state to the toolbar and switch and re-enables the switch.
        updateTrackingState(preferences.trackingState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tourListAdapter.onSaveInstanceState(outState)
    }

    /**
     * ReverseGeoCodingIntentService is started each time the fragment starts.
     */
    override fun onStart() {
        super.onStart()
        ReverseGeoCodingIntentService.start(requireActivity())
    }

    /**
     * Opens TourDetailActivity for the tapped tour's id.
     */
    override fun onTourClicked(viewHolder: RecyclerView.ViewHolder, position: Int, tourId: Int) {
        val intent = Intent(getActivity(), TourDetailActivity::class.java)
        intent.putExtra("tourId", tourId)
        startActivity(intent)
    }

    /**
     * Sets up the info banner, scales the empty-list background image, wires up the list, and
     * attaches the toolbar and car-error handlers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInfoBanner(
            remoteConfigService.getInfoTextForInfoBannerInStatusScreenTitle(),
            remoteConfigService.getInfoTextForInfoBannerInStatusScreenMessage())
        // Scales the blurred empty-list image to the screen width. It needs a drawable with a
        // non-zero intrinsic width.
        val drawableWidth: Int =
            binding.imageviewEmptyListBlurred.getDrawable().getIntrinsicWidth()
        val screenWidth: Int = resources.getDisplayMetrics().widthPixels
        // For example, a 540 px wide drawable on a 1080 px screen gives s = 2.0, applied to both
        // axes.
        val s: Float = screenWidth.toFloat() / drawableWidth.toFloat()
        val blurredImage: ImageView = binding.imageviewEmptyListBlurred
        val m: Matrix = binding.imageviewEmptyListBlurred.getImageMatrix()
        m.postScale(s, s)
        blurredImage.setImageMatrix(m)
        // A vertical, non-reversed list that uses the default item animations.
        binding.listTours.setLayoutManager(LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false))
        binding.listTours.setItemAnimator(DefaultItemAnimator())
        binding.listTours.setAdapter(tourListAdapter)
        // The merge button starts an action mode on the toolbar, with this fragment as the
        // callback.
        binding.actionMerge.setOnClickListener(View.OnClickListener { view -> binding.toolbar.startActionMode(this) })
        // Reacts only to ACTION_DOWN and consumes every event, so the switch never toggles itself.
        // It is made non-clickable until updateTrackingState applies a new state.
        binding.switchTrackingEnabled.setOnTouchListener(View.OnTouchListener { v: View, e: MotionEvent ->
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                // Prevents repeated requests while the previous one is still being handled.
                binding.switchTrackingEnabled.isClickable = false
                onSwitchTouch(!binding.switchTrackingEnabled.isChecked)
            }
            // Returning true for every event keeps the switch from toggling on its own.
            true
        })
        binding.carErrorButton.setOnClickListener(View.OnClickListener { view ->
            val intent = Intent(getActivity(), LinkActivity::class.java)
            intent.putExtra("carSelectionOnly", true)
            startActivity(intent)
        })
    }

    /**
     * Runs one tour merge. onPreExecute shows the overlay on the UI thread, doInBackground merges
     * and reloads the list, and onPostExecute hides the overlay and allows the next merge.
     */
    private inner class MergeTourAsyncTask(
        private val targetTourId: Int,
        private val otherTourId: Int
    ) : AsyncTask<Void?, Void?, Void?>() {

        /**
         * Runs on a worker thread, which is what refreshTourList expects; the reload happens after
         * the merge has been stored.
         */
        protected override fun doInBackground(vararg params: Void?): Void? {
            tourService.merge(targetTourId, otherTourId)
            refreshTourList()
            return null
        }

        /**
         * The view may be gone by the time this runs, so the overlay is hidden only through a
         * null-checked binding.
         */
        protected override fun onPostExecute(unused: Void?) {
            super.onPostExecute(unused)
            val b = _binding
            val overlay = b?.mergeOverlay
            overlay?.setVisibility(View.GONE)
            // Clearing the field lets onMergeClicked start another merge.
            mergeAsyncTask = null
        }

        /**
         * Shows the merge overlay before the background work starts, if the view still exists.
         */
        protected override fun onPreExecute() {
            super.onPreExecute()
            val b = _binding
            val overlay = b?.mergeOverlay
            overlay?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Holds a single logger that all instances share, for tracking-switch and banner events.
     */
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(TimelineFragment::class.java)
    }
}
