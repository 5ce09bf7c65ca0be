/*
 * Shows the waiting screen while a new account's email is being verified, and moves the user on to
 * linking once that ends. A view model owns the flow, and this activity only watches its LiveData
 * streams. The status stream sets the hint and error texts. The purchase stream starts a billing
 * flow through the injected billing service. The refreshStatus stream either opens LinkActivity or
 * shows an error dialog, and then closes the screen. Verification runs from onResume to onPause,
 * and the activity listens for purchase updates from onCreate until onDestroy.
 */
package com.fenverex.tour.ui.preference.signup

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.fenverex.tour.R
import com.fenverex.tour.billing.BillingService
import com.fenverex.tour.databinding.ActivityAccountVerificationBinding
import com.fenverex.tour.extensions.NetworkResponse
import com.fenverex.tour.extensions.android.SystemBarIconStyle
import com.fenverex.tour.extensions.android.ViewKt
import com.fenverex.tour.extensions.android.AppCompatActivityKt
import com.fenverex.tour.ui.preference.linking.LinkActivity
import com.fenverex.tour.util.NetworkUtils
import com.fenverex.tour.util.Validation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import java.io.Serializable

@AndroidEntryPoint
class AccountVerificationActivity : Hilt_AccountVerificationActivity(), PurchasesUpdatedListener {

  /**
   * Starts billing flows and sends purchase results back through the listener registered in
   * onCreate.
   */
  @Inject lateinit var billingService: BillingService

  private lateinit var binding: ActivityAccountVerificationBinding
  private val viewModel: AccountVerificationViewModel by viewModels()

  @SuppressLint("GestureBackNavigation")
  override fun onCreate(savedInstanceState: Bundle?) {
    // Edge-to-edge setup runs before super.onCreate and before the content view is set.
    AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK)
    super.onCreate(savedInstanceState)
    binding = ActivityAccountVerificationBinding.inflate(layoutInflater)
    ViewKt.consumeInsets(window.decorView)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_24px)

    // Each non-null emission starts a purchase in the lifecycle coroutine scope, with this
    // activity as host; null values are ignored.
    viewModel.purchase.observe(
        this,
        { skuDetails ->
          skuDetails?.let {
            lifecycleScope.launch { billingService.purchase(this@AccountVerificationActivity, it) }
          }
        })
    viewModel.status.observe(this) { status ->
      status?.let {
        // Only RecoverableError shows the error group, and its error type picks the message.
        val showsErrorTextGroup = status is VerificationStatus.RecoverableError
        if (showsErrorTextGroup) {
          binding.errorTextGroup.visibility = View.VISIBLE
          binding.errorText.text =
              when (status.recoverableErrorType) {
                RecoverableErrorType.MissingInternetConnection ->
                    getString(R.string.errorInternetConnectionMissing)
                RecoverableErrorType.ServerNotReachable ->
                    getString(R.string.errorServerNotReachable)
              }
        } else {
          binding.errorTextGroup.visibility = View.GONE
        }
        // Failed and every RecoverableError share the failed label, and each other singleton
        // status has its own label. For example, Purchasing shows labelRedirectionPayment. Any
        // other status throws.
        binding.textRedirectionHint.setText(
            if (status == VerificationStatus.Failed.INSTANCE || showsErrorTextGroup)
                R.string.labelRedirectionFailed
            else if (status == VerificationStatus.Verifying.INSTANCE) R.string.labelRedirectionVerification
            else if (status == VerificationStatus.Purchasing.INSTANCE) R.string.labelRedirectionPayment
            else if (status == VerificationStatus.FreePlan.INSTANCE) R.string.labelRedirectionFreePlan
            else if (status == VerificationStatus.FetchRefresh.INSTANCE) R.string.labelRedirectionRefresh
            else if (status == VerificationStatus.Finished.INSTANCE) R.string.labelRedirectionFinished
            else throw NoWhenBranchMatchedException())
      }
    }
    // On Success, LinkActivity opens with the response body as a Serializable extra and
    // skipCarSelection set to true. On Error, a dialog for the response code opens, using the
    // error body as its message when there is one, and dismissing it closes the screen. Canceled
    // closes the screen without a dialog, and any other response does nothing.
    viewModel.refreshStatus.observe(
        this,
        { response ->
          if (response is NetworkResponse.Success) {
            startActivity(
                Intent(this, LinkActivity::class.java).apply {
                  putExtra("refreshStatus", response.body as Serializable)
                  putExtra("skipCarSelection", true)
                })
            finish()
          } else if (response is NetworkResponse.Error) {
            NetworkUtils.getDialogBuilderForResponseCode(this, response.code)
                .also {
                  response.errorBody?.let { errorBody -> it.setMessage(errorBody) }
                }
                .setOnDismissListener { finish() }
                .show()
          } else if (response is NetworkResponse.Canceled) {
            finish()
          }
        })

    // Pulses the email icon: it scales up to 1.2 over 800 ms, reverses, and repeats forever.
    val scaleAnimation =
        ObjectAnimator.ofPropertyValuesHolder(
                binding.ivEmail,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f))
            .apply {
              duration = 800
              repeatCount = ObjectAnimator.INFINITE
              repeatMode = ObjectAnimator.REVERSE
            }
    scaleAnimation.start()

    val username = viewModel.getUsername()
    // The bold email text replaces the layout's text only when the username is present and matches
    // the email pattern.
    if (username != null && Validation.EMAIL_PATTERN.matcher(username).matches()) {
      val message = getString(R.string.labelEmailConfirmationText, username)
      val usernameStartIndex = message.indexOf(username)
      binding.textEmailMessage.text =
          SpannableStringBuilder(message).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                usernameStartIndex,
                usernameStartIndex + username.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
          }
    }

    // Lets onPurchasesUpdated receive billing results; onDestroy removes this listener again.
    this.billingService.addPurchasesUpdatedListener(this)
    // Leaving the screen asks for confirmation and logs out on exit
    onBackPressedDispatcher.addCallback(this) {
      // Verification is paused while the exit dialog is open. Choosing "no" restarts it.
      viewModel.stopVerification()
      AlertDialog.Builder(this@AccountVerificationActivity)
          .setTitle(R.string.titleExitRegistration)
          .setMessage(R.string.messageExitRegistration)
          .setPositiveButton(R.string.yes) { dialog, _ ->
            dialog.cancel()
            viewModel.logout()
            finish()
          }
          .setNegativeButton(R.string.no) { dialog, _ ->
            viewModel.startVerification()
            dialog.cancel()
          }
          .show()
    }
  }

  override fun onDestroy() {
    // Matches the registration in onCreate, so the billing service stops calling back into this
    // destroyed activity.
    this.billingService.removePurchasesUpdatedListener(this)
    super.onDestroy()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar close icon goes through the same back handling, so it also shows the exit
    // confirmation.
    return if (item.itemId == android.R.id.home) {
      onBackPressed()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  override fun onPause() {
    // Together with onResume, this keeps verification running only while the screen is in the
    // foreground.
    viewModel.stopVerification()
    super.onPause()
  }

  override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
    // The billing result is not passed on; only the purchase list, which may be null, reaches the
    // view model.
    viewModel.purchasesUpdated(purchases)
  }

  override fun onResume() {
    super.onResume()
    viewModel.startVerification()
  }
}
