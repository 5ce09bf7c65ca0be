/*
 * Shows the state of the linked account: the user, car and plate, the plan or store subscription,
 * the count of tours waiting for sync and the initial sync wait interval. Data flows one way from
 * TimrStatusViewModel's LiveData (viewState, showPlanProgress, currentSubscriptionTitleState,
 * errorMessage) into the view binding. User actions go back to the view model, to the Play Store
 * subscriptions page, to LinkActivity for choosing a car again, or to SubscriptionDialogFragment,
 * whose choices return through the listener methods. The billing listener and the local broadcast
 * receiver are both registered in onCreate and removed in onDestroy, and onStart reloads the
 * account status each time the screen becomes visible.
 */
package com.fenverex.tour.ui.preference

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.fenverex.tour.R
import com.fenverex.tour.billing.BillingService
import com.fenverex.tour.data.AccountService
import com.fenverex.tour.data.AccountStatus
import com.fenverex.tour.data.PermissionStatus
import com.fenverex.tour.data.PreferenceManager
import com.fenverex.tour.data.service.TourService
import com.fenverex.tour.databinding.ActivityTimrStatusBinding
import com.fenverex.tour.extensions.android.SystemBarIconStyle
import com.fenverex.tour.extensions.android.ViewKt
import com.fenverex.tour.extensions.android.AppCompatActivityKt
import com.fenverex.tour.service.SyncIntentService
import com.fenverex.tour.ui.preference.linking.LinkActivity
import dagger.hilt.android.AndroidEntryPoint
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.TemporalAccessor
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * File-level logger; the only shown use is in the logout confirmation.
 */
private val logger: Logger = LoggerFactory.getLogger(TimrStatusActivity::class.java)

@AndroidEntryPoint
class TimrStatusActivity : Hilt_TimrStatusActivity(),
    SubscriptionDialogFragment.SubscriptionDialogFragmentListener, PurchasesUpdatedListener {

    @Inject
    lateinit var billingService: BillingService

    @Inject
    lateinit var tourService: TourService

    @Inject
    lateinit var accountService: AccountService

    // Assigned in onCreate right after super.onCreate; reading binding before that throws through
    // the !! in the getter.
    private var _binding: ActivityTimrStatusBinding? = null
    private val binding get() = _binding!!

    // Scoped to this activity by viewModels(), so the same instance and its LiveData survive
    // configuration changes.
    private val viewModel: TimrStatusViewModel by viewModels()

    // Converts seekbar steps to hours and back; for example, progress 2 stands for 24 hours and is
    // stored as 2 × 12 × 60 × 60 × 1000 = 86,400,000 ms.
    private val FACTOR_SEEKBAR_INTERVAL = 12 //on steps of 12 hours = 12h

    // A local broadcast with CONNECTION_STATE_CHANGED, or TIMR_END after an upload run (the count of
    // tours waiting for upload), reloads the view state. It is registered
    // at the end of onCreate and unregistered in onDestroy.
    private val connectionStateChangedReceiver = object : BroadcastReceiver() {
        // The intent's action and extras are ignored, so both actions lead to the same full
        // reload.
        override fun onReceive(context: Context, intent: Intent) = viewModel.updateState()
    }

    // Uses the default locale's short date style, so the text differs per device language; the
    // accessor must carry date fields or format throws DateTimeException.
    private fun formatDate(accessor: TemporalAccessor): String {
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
        return formatter.format(accessor)
    }

    // Only the car-change request is handled here, and a cancelled result leaves the shown state
    // as it is; other request codes go to super.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_CHANGE_CAR -> if (resultCode == Activity.RESULT_OK) {
                viewModel.updateState()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and before any content is set, with dark system bar icons.
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK)
        super.onCreate(savedInstanceState)
        _binding = ActivityTimrStatusBinding.inflate(layoutInflater)

        ViewKt.consumeTopInsets(binding.toolbarLayout.toolbar)

        ViewKt.consumeBottomInsets(window.decorView)

        setContentView(binding.root)

        // Any purchase result reported while this activity is alive arrives in onPurchasesUpdated;
        // it is removed again in onDestroy.
        billingService.addPurchasesUpdatedListener(this)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // With no extras or no such key the value is false, so the success banner stays hidden.
        val showConnectionSuccess =
            intent?.extras?.getBoolean("showConnectionSuccess", false) ?: false

        binding.containerTimrConnectionSuccess.visibility =
            if (showConnectionSuccess) View.VISIBLE else View.GONE

        binding.seekbarTimrSyncInterval.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Setting progress from the viewState observer also triggers this callback;
                // without the fromUser check, every state update would rewrite the preference and
                // reschedule sync.
                if (fromUser) {
                    PreferenceManager.setWaitIntervalInitialSync(this@TimrStatusActivity, seekBar.progress * FACTOR_SEEKBAR_INTERVAL * 60 * 60 * 1000) //hours --> milliseconds
                    // Rescheduled at once so that the new interval takes effect without waiting
                    // for the old schedule.
                    SyncIntentService.scheduleNext(this@TimrStatusActivity)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        // Each emission rewrites every bound view, and each branch sets visibility explicitly so
        // that nothing shown for an earlier state lingers.
        viewModel.viewState.observe(this) { viewState ->
            if (viewState.owner) {
                binding.deleteAccount.visibility = View.VISIBLE
            } else {
                binding.deleteAccount.visibility = View.GONE
            }

            binding.connectedWithUserText.text = viewState.fullName
            binding.connectedWithCarText.text = viewState.carName
            binding.connectedWithPlateText.text = viewState.carPlate

            when {
                // A non-null car error is formatted into the message and offers the button that
                // reopens LinkActivity for car selection only.
                viewState.car.timrError != null -> {
                    binding.carErrorText.text = getString(
                        R.string.car_sync_error_state_text,
                        viewState.car.timrError
                    )
                    binding.carErrorText.visibility = View.VISIBLE
                    binding.carErrorButton.visibility = View.VISIBLE
                }
                else -> {
                    binding.carErrorText.visibility = View.GONE
                    binding.carErrorButton.visibility = View.GONE
                }
            }

            // Branches are tested in order, so Expired is matched before the broader Insufficient
            // branch; NotConnected leaves the subscription views as they were.
            when (viewState.accountStatus) {
                is AccountStatus.Connected.Valid -> {
                    // The smart cast on accountStatus is what gives access to freeUntil, planName,
                    // free and trial here.
                    val freeUntil = formatDate(viewState.accountStatus.freeUntil)
                    val subscriptionId = viewState.subscriptionId
                    val subscriptionAutoRenewal = viewState.subscriptionAutoRenewal

                    // A subscription id marks a store subscription; auto-renewal then decides
                    // between active (cancel button, green) and cancelled but still valid until
                    // freeUntil (reactivate button, grey).
                    if (subscriptionId != null) {
                        binding.textSubscriptionTitle.text =
                            viewState.accountStatus.planName
                        if (subscriptionAutoRenewal) {
                            binding.buttonSubscribe.visibility = View.GONE
                            binding.cancelSubscriptionButton.visibility = View.VISIBLE
                            binding.textSubscriptionTitle.setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.green
                                )
                            )
                            binding.textSubscriptionDescription.text =
                                getString(R.string.txt_valid_until, freeUntil)
                        } else {
                            binding.buttonSubscribe.visibility = View.VISIBLE
                            binding.buttonSubscribe.text =
                                getString(R.string.btn_reactivate_subscription)
                            binding.cancelSubscriptionButton.visibility = View.GONE
                            binding.textSubscriptionTitle.setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.black_80_transparent
                                )
                            )
                            binding.textSubscriptionDescription.text =
                                getString(R.string.txt_subscription_cancelled, freeUntil)
                        }

                    } else {
                        // Without a store subscription, the account's own free flag and trial flag
                        // decide what is shown.
                        if (viewState.accountStatus.free) {
                            binding.cancelSubscriptionButton.visibility = View.GONE
                            binding.buttonSubscribe.visibility = View.VISIBLE
                            binding.buttonSubscribe.text =
                                getString(R.string.btn_upgrade_to_annual_plan)
                            binding.textSubscriptionDescription.text =
                                getString(R.string.txt_current_plan_free)

                            // When the recording limit is hit, the plan name is replaced by a red
                            // warning title.
                            if (viewState.permissionStatus is PermissionStatus.Denied.Connected.RecordingLimitHit) {
                                binding.textSubscriptionTitle.text =
                                    getString(R.string.txt_plans_status_recording_limit_hit)
                                binding.textSubscriptionTitle.setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.red
                                    )
                                )
                            } else {
                                binding.textSubscriptionTitle.text =
                                    viewState.accountStatus.planName
                                binding.textSubscriptionTitle.setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.green
                                    )
                                )
                            }
                        } else {
                            binding.cancelSubscriptionButton.visibility = View.GONE
                            binding.textSubscriptionTitle.text =
                                viewState.accountStatus.planName
                            binding.textSubscriptionTitle.setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.black_80_transparent
                                )
                            )

                            // Only a trial offers the subscribe button; other paid plans without a
                            // store subscription hide it.
                            if (viewState.accountStatus.trial) {
                                binding.buttonSubscribe.visibility = View.VISIBLE
                                binding.buttonSubscribe.text =
                                    getString(R.string.btn_subscribe)
                            } else {
                                binding.buttonSubscribe.visibility = View.GONE
                            }

                            binding.textSubscriptionDescription.text =
                                getString(R.string.txt_current_plan_valid, freeUntil)
                        }
                    }
                    // A valid account hides the insufficient-plan notice that the other branches
                    // may have shown.
                    binding.planInsufficientText.visibility = View.GONE
                    binding.planInsufficientButton.visibility = View.GONE
                }
                is AccountStatus.Connected.Insufficient.Expired -> {
                    binding.textSubscriptionTitle.text =
                        viewState.accountStatus.planName
                    binding.textSubscriptionTitle.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.red
                        )
                    )
                    binding.buttonSubscribe.visibility = View.VISIBLE
                    binding.buttonSubscribe.text = getString(R.string.btn_subscribe_subscription)

                    // The description comes from the status object itself and is resolved with
                    // this context.
                    binding.textSubscriptionDescription.text = viewState.accountStatus.getTitle(this)

                    binding.planInsufficientText.text = getString(R.string.txt_plans_status_info,
                        formatDate(viewState.accountStatus.freeUntil)
                    )
                    binding.planInsufficientText.visibility = View.VISIBLE
                    // The refresh button appears only in the plain Insufficient branch, where it
                    // calls refreshTimrConnectionState.
                    binding.planInsufficientButton.visibility = View.GONE
                }
                is AccountStatus.Connected.Insufficient -> {
                    binding.textSubscriptionTitle.text =
                        viewState.accountStatus.planName
                    binding.textSubscriptionTitle.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.red
                        )
                    )
                    binding.buttonSubscribe.visibility = View.VISIBLE
                    binding.buttonSubscribe.text = getString(R.string.btn_upgrade_to_annual_plan)
                    // The account URL is inserted into the notice so the user knows where the plan
                    // has to be changed.
                    binding.planInsufficientText.text = getString(R.string.txt_plans_status_timr_plan_invalid, viewState.timrUrl)
                    binding.planInsufficientText.visibility = View.VISIBLE
                    binding.planInsufficientButton.visibility = View.VISIBLE
                }
                is AccountStatus.NotConnected -> {
                }
            }

            binding.timrUrlText.text = viewState.timrUrl
            binding.textTimrPendingSyncCount.text = viewState.tourForSyncCount.toString()
            // Integer division truncates; for example, 30 hours (108,000,000 ms) gives 30 / 12 = 2
            // steps. Setting this calls onProgressChanged with fromUser false.
            binding.seekbarTimrSyncInterval.progress = viewState.waitIntervalInitialSync / 1000 / 60 / 60 / (FACTOR_SEEKBAR_INTERVAL) //milliseconds --> hours
        }
        // Hiding the progress bar does not bring the subscribe button back; its visibility comes
        // from the next viewState emission.
        viewModel.showPlanProgress.observe(this) { showProgress ->
            if (showProgress) {
                binding.purchaseProgressBar.visibility = View.VISIBLE
                binding.buttonSubscribe.visibility = View.GONE
            } else {
                binding.purchaseProgressBar.visibility = View.GONE
            }
        }
        // This can overwrite the title text set by the viewState observer; while the progress bar
        // shows, the text is left unchanged.
        viewModel.currentSubscriptionTitleState.observe(this) { currentSubscriptionTitleState ->
            if (currentSubscriptionTitleState.showProgressbar) {
                binding.progressbarSubscriptionTitle.visibility = View.VISIBLE
            } else {
                binding.textSubscriptionTitle.text = currentSubscriptionTitleState.title
                binding.progressbarSubscriptionTitle.visibility = View.GONE
            }
        }

        binding.buttonConnectionSuccessOk.setOnClickListener {
            binding.containerTimrConnectionSuccess.visibility = View.GONE
        }

        binding.deleteAccount.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // The target URL is read from a string resource and opened by whatever app handles
                // ACTION_VIEW.
                data = Uri.parse(getString(R.string.delete_timr_account_url))
            }
            startActivity(intent)
        }

        binding.carErrorButton.setOnClickListener {
            // The result comes back to onActivityResult under REQUEST_CODE_CHANGE_CAR, and only
            // RESULT_OK reloads the state.
            startActivityForResult(
                Intent(this, LinkActivity::class.java)
                    .putExtra("carSelectionOnly", true),
                REQUEST_CODE_CHANGE_CAR,
            )
        }

        binding.buttonSubscribe.setOnClickListener {
            // Both values are read at click time. If viewState has no value yet, both are null,
            // the check below is not false, and the click only reloads the state.
            val subscriptionAutoRenewal = viewModel.viewState.value?.subscriptionAutoRenewal
            val subscriptionId = viewModel.viewState.value?.subscriptionId

            // Auto-renewal false with a subscription opens the store page to reactivate it; false
            // without a subscription opens the plan dialog; true or null reloads the state.
            if (subscriptionAutoRenewal == false) {
                if (subscriptionId != null) {
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://play.google.com/store/account/subscriptions?package=${packageName}".toUri(),
                    ).run {
                        startActivity(this)
                    }
                } else {
                    // The dialog's choices return through onSelectFreePlanClicked and
                    // onSubscriptionButtonClicked.
                    with(SubscriptionDialogFragment.Companion) { newInstance(false) }
                        .show(supportFragmentManager, "subscription")
                }
            } else {
                viewModel.updateState()
            }
        }

        binding.planInsufficientButton.setOnClickListener {
            viewModel.refreshTimrConnectionState()
        }

        // A null message falls back to the generic unknown-error text.
        viewModel.errorMessage.observe(this) {
            AlertDialog.Builder(this)
                .setTitle(R.string.error_title)
                .setMessage(it ?: getString(R.string.error_unknown))
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }

        binding.buttonLogout.setOnClickListener {
            onLogoutClick()
        }

        binding.cancelSubscriptionButton.setOnClickListener {
            val cancelSubscriptionIntent =
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/account/subscriptions?package=${packageName}".toUri(),
                )
            startActivity(cancelSubscriptionIntent)
        }

        // Registered last, once the observers are attached, for both CONNECTION_STATE_CHANGED and
        // TIMR_END.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                connectionStateChangedReceiver,
                IntentFilter(CONNECTION_STATE_CHANGED).apply { addAction("TIMR_END") }
            )
    }

    private fun onLogoutClick() {
        // Cancel only dismisses the dialog; proceed logs out and closes this screen.
        AlertDialog.Builder(this)
            .setMessage(R.string.timr_disconnection_message)
            .setTitle(R.string.timr_disconnection_title)
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }
            .setPositiveButton(R.string.proceed) { dialog, _ ->
                logger.info("logout Button pressed")
                // finish follows logout, so the screen is not left showing the disconnected
                // account.
                viewModel.logout()
                dialog.cancel()
                finish()
            }
            .show()
    }

    override fun onDestroy() {
        // Removes both registrations made in onCreate before the activity is torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionStateChangedReceiver)
        billingService.removePurchasesUpdatedListener(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // A null purchase list is passed through unchanged; handling it is left to the view model.
        viewModel.handlePurchaseUpdate(billingResult, purchases)
    }

    override fun onSelectFreePlanClicked(dialog: DialogFragment) {
        // The dialog is dismissed before the view model acts on the choice.
        dialog.dismiss()
        viewModel.selectFreePlan()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, including after the Play Store subscriptions
        // page, so changes made there are picked up.
        viewModel.updateAccountStatus()
    }

    override fun onSubscriptionButtonClicked(dialog: DialogFragment, subscriptionItem: SkuDetails) {
        dialog.dismiss()
        // This activity is handed to purchaseSubscription, which receives it together with the
        // chosen item.
        viewModel.purchaseSubscription(this, subscriptionItem)
    }

    companion object {
        /**
         * Matched only in onActivityResult for the car-selection request.
         */
        private const val REQUEST_CODE_CHANGE_CAR = 1
        /**
         * Public so that other components can send this action to trigger a reload.
         */
        const val CONNECTION_STATE_CHANGED = "CONNECTION_STATE_CHANGED"
    }
}
