/*
 * Runs a login with credentials passed in the launching intent and renders each state the view
 * model emits. onCreate inflates the layout, observes viewState, wires the cancel and retry
 * buttons, then calls login(), which sends the LoginInformation extra and a device alias to the
 * view model. Loading and error states switch views in place, and the already-logged-in state asks
 * for confirmation in a dialog. Success and verification open a new activity and clear the task,
 * while unauthorized hands RESULT_CANCELED with an error code back to the caller. Cancel and back
 * both call clearCredentials.
 */
package com.fenverex.tour.ui.preference.login

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.viewModels
import com.fenverex.timr.api.model.exception.ConnectionException
import com.fenverex.timr.api.model.exception.JsonException
import com.fenverex.tour.R
import com.fenverex.tour.analytic.AnalyticsService
import com.fenverex.tour.databinding.ActivityLoginBinding
import com.fenverex.tour.extensions.android.SystemBarIconStyle
import com.fenverex.tour.extensions.android.ViewKt
import com.fenverex.tour.extensions.android.AppCompatActivityKt
import com.fenverex.tour.ui.preference.linking.LinkActivity
import com.fenverex.tour.ui.preference.signup.AccountVerificationActivity
import com.fenverex.tour.util.NetworkUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {
    /**
     * Assigned in onCreate before the observer and listeners are registered, so every later use
     * finds it initialized.
     */
    private lateinit var binding: ActivityLoginBinding

    private val viewModel: LoginViewModel by viewModels()

    /**
     * Checks the "device_name" key in the System, then Secure, then Global settings and returns
     * the first non-null value, or null if none holds one.
     */
    private fun getDeviceAlias(): String? {
        return Settings.System.getString(contentResolver, "device_name") ?: Settings.Secure.getString(
            contentResolver,
            "device_name"
        ) ?: Settings.Global.getString(contentResolver, "device_name")
    }

    /**
     * Reads the extra again on each call, so retry and the dialog's yes button resend the same
     * credentials. Without the extra, nothing is sent and the screen stays unchanged.
     */
    private fun login() {
        val credentials = intent.getSerializableExtra(LOGIN_INFORMATION) as LoginInformation?
        credentials?.let { viewModel.login(it, getDeviceAlias()) }
    }

    companion object {
        private const val LOGIN_INFORMATION = "loginInformation"
        
        /**
         * Stores the credentials under the private key that login() reads, so launching through
         * this method guarantees the extra is present.
         */
        fun getIntent(context: Context, loginInformation: LoginInformation): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                putExtra(LOGIN_INFORMATION, loginInformation)
            }
        }
    }

    /**
     * Hides the loading views, then shows the title and message. The retry button appears only
     * when showRetry is true; it defaults to false, so the JsonException branch shows no retry.
     */
    private fun showErrorScreen(title: String, message: String, showRetry: Boolean = false) {
        binding.loadingAnimation.visibility = View.GONE
        binding.loadingText.visibility = View.GONE
        binding.errorHeaderText.text = title
        binding.subText.text = message
        binding.errorHeaderText.visibility = View.VISIBLE
        binding.subText.visibility = View.VISIBLE
        if (showRetry) {
            binding.buttonRetry.visibility = View.VISIBLE
        } else {
            binding.buttonRetry.visibility = View.GONE
        }
    }

    /**
     * Clears the stored credentials even though super may already have started finishing the
     * activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.clearCredentials()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK)

        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        ViewKt.consumeInsets(window.decorView)
        setContentView(binding.root)

        // Bound to this activity's lifecycle. Null states are skipped.
        viewModel.viewState.observe(this) { state ->
            state ?: return@observe

            when (state) {
                is LoginViewModel.ViewState.Loading -> {
                    // Also hides every error view and the retry button, undoing whatever
                    // showErrorScreen showed before.
                    binding.loadingAnimation.visibility = View.VISIBLE
                    binding.loadingText.visibility = View.VISIBLE
                    binding.errorHeaderText.visibility = View.GONE
                    binding.subText.visibility = View.GONE
                    binding.buttonRetry.visibility = View.GONE
                }
                is LoginViewModel.ViewState.AlreadyLoggedIn -> AlertDialog.Builder(this)
                    .setTitle(R.string.preference_alreadyLoggedIn)
                    .setMessage(getString(R.string.preference_alreadyLoggedInMessage, state.username))
                    .setPositiveButton(R.string.button_yes) { _, _ ->
                        viewModel.clearCredentials()
                        // Clears the existing account first, then sends the same credentials
                        // again. Cancel instead ends the whole task.
                        login()
                    }
                    .setNegativeButton(android.R.string.cancel) { _, _ ->
                        finishAffinity()
                    }
                    .show()
                is LoginViewModel.ViewState.LoginSuccessful -> {
                    // Emit analytics event
                    AnalyticsService.timrLogin(this@LoginActivity)

                    // Passes the view model's refreshStatus on to LinkActivity. finishAffinity
                    // then closes this activity and those below it in the task, so back cannot
                    // return to the login flow.
                    val intent = Intent(this, LinkActivity::class.java)
                        .putExtra("refreshStatus", state.refreshStatus)
                    startActivity(intent)
                    finishAffinity()
                }
                is LoginViewModel.ViewState.VerificationNeeded -> {
                    // Emit analytics event
                    AnalyticsService.timrLogin(this@LoginActivity)

                    val intent = Intent(this, AccountVerificationActivity::class.java)
                    startActivity(intent)
                    finishAffinity()
                }
                is LoginViewModel.ViewState.Unauthorized -> {
                    // Returns to the caller with an errorCode extra. It uses finish rather than
                    // finishAffinity, so the calling activity stays.
                    setResult(RESULT_CANCELED, Intent().apply { putExtra("errorCode", state.errorCode) })
                    finish()
                }
                // These three errors share one header and all offer retry. They differ only in the
                // message.
                LoginViewModel.ViewState.Error.TourSyncNotAllowed -> {
                    showErrorScreen(
                        getString(R.string.locationSelector_errorHeader),
                        getString(R.string.locationSelector_TourSyncNotAllowed),
                        showRetry = true
                    )
                }
                LoginViewModel.ViewState.Error.DriveLogNotEnabled -> {
                    showErrorScreen(
                        getString(R.string.locationSelector_errorHeader),
                        getString(R.string.locationSelector_DriveLogNotEnabled),
                        showRetry = true
                    )
                }
                LoginViewModel.ViewState.Error.MandatoryCustomFields -> {
                    showErrorScreen(
                        getString(R.string.locationSelector_errorHeader),
                        getString(R.string.locationSelector_MandatoryCustomFields),
                        showRetry = true
                    )
                }
                is LoginViewModel.ViewState.Error.Exception -> when (val exception = state.exception) {
                    is ConnectionException -> {
                        // Error code 700 gets the on-premise retry text. The subheader includes
                        // onPremiseUrl when it is set and uses the no-URL variant when it is null.
                        // Any other code goes to NetworkUtils, which returns a pair of string
                        // resources that are resolved here.
                        val (title, message) = if (exception.errorCode == 700) {
                            getString(R.string.locationSelector_forbidden_retryOnPremise_header) to
                            if (state.loginInformation.onPremiseUrl != null)
                                getString(R.string.locationSelector_forbidden_retryOnPremise_subHeader, state.loginInformation.onPremiseUrl)
                            else
                                getString(R.string.locationSelector_forbidden_retryOnPremise_subHeader_noUrl)
                        } else {
                            NetworkUtils.getErrorMessageForResponseCode(exception.errorCode, state.loginInformation.onPremiseUrl).let { (title, message) ->
                                getString(title) to getString(message)
                            }
                        }
                        showErrorScreen(title, message, showRetry = true)
                    }
                    is JsonException -> showErrorScreen(
                        getString(R.string.error_serverConnectionFailed),
                        exception.localizedMessage
                    )
                }
            }
        }

        // Clears the credentials and finishes without setting a result explicitly.
        binding.buttonCancel.setOnClickListener {
            viewModel.clearCredentials()
            finish()
        }

        binding.buttonRetry.setOnClickListener {
            login()
        }

        // Runs after the observer and listeners are in place, so the first state is rendered.
        // Because it sits in onCreate, a recreated activity sends the login again.
        login()
    }
}
