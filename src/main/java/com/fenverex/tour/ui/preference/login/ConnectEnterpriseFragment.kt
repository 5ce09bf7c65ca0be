/*
 * Collects an enterprise identifier and a host URL, checks both locally, and asks the
 * activity-scoped ConnectViewModel to validate the identifier against that host. Results arrive
 * through the identifierValidationState observer set up in onViewCreated. Loading hides the next
 * action and shows progress. Success either opens the credentials step or shows an SSO notice.
 * Errors choose a dialog by response code. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.fenverex.tour.ui.preference.login

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.fenverex.timr.api.model.AuthMethods
import com.fenverex.timr.api.model.exception.ConnectionException
import com.fenverex.tour.R
import com.fenverex.tour.databinding.FragmentConnectEnterpriseBinding
import com.fenverex.tour.util.NetworkUtils
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(ConnectEnterpriseFragment::class.java)

class ConnectEnterpriseFragment : Fragment() {

    companion object

    private var _binding: FragmentConnectEnterpriseBinding? = null
    // Throws if it is read before onCreateView or after onDestroyView, so it may only be used
    // while the view exists.
    private val binding get() = _binding!!

    // Scoped to the host activity, so the identifier, host and validation state kept there outlive
    // this fragment being replaced and shown again.
    private val viewModel: ConnectViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentConnectEnterpriseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not held while the fragment
        // waits on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.inflateMenu(R.menu.login_menu)
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_next -> {
                    persistAndTriggerValidation()
                    return@setOnMenuItemClickListener true
                }
            }
            return@setOnMenuItemClickListener false
        }
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // Prefills the fields only on first creation. After recreation the EditTexts restore their
        // own text, and setting it again would overwrite the user's edits.
        if (savedInstanceState == null) {
            binding.editTextIdentifier.setText(viewModel.identifier)
            // Places the cursor at the end of the prefilled identifier. A null identifier gives
            // position 0.
            binding.editTextIdentifier.setSelection((viewModel.identifier)?.length ?: 0)
            binding.editTextHost.setText(viewModel.onPremiseUrl)
        }
        // Pressing Done on the host field submits the form, just like the next menu item.
        binding.editTextHost.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    persistAndTriggerValidation()
                    true
                }
                else -> false
            }
        }

        viewModel.identifierValidationState.observe(viewLifecycleOwner) {
            when (it) {
                null -> null
                is ConnectViewModel.IdentifierValidationState.Loading -> showProgressIndicator(true)
                is ConnectViewModel.IdentifierValidationState.IdentifierExists -> {
                    showProgressIndicator(false)
                    showNextFragment(it.authMethods)
                }
                is ConnectViewModel.IdentifierValidationState.Error -> {
                    showProgressIndicator(false)
                    val ex = it.exception
                    if (ex is ConnectionException) {
                        // A 404 that carries a non-blank message still proceeds without auth
                        // methods, so showNextFragment opens the credentials screen. A 404 with a
                        // null or blank message shows the enterprise settings error instead.
                        if (ex.errorCode == 404 && !ex.message.isNullOrBlank()) {
                            showNextFragment()
                        } else if (ex.errorCode == 404) {
                            showProgressIndicator(false)
                            showEnterpriseSettingsErrorDialog()
                        } else {
                            // Any other status code gets the dialog that NetworkUtils builds for
                            // that code.
                            NetworkUtils.getDialogBuilderForResponseCode(
                                requireContext(),
                                ex.errorCode,
                            )
                                .show()
                        }
                    } else {
                        showEnterpriseSettingsErrorDialog()
                    }
                    // Clears the Error state so the observer does not show the same dialog again
                    // when it re-subscribes and receives the latest value.
                    viewModel.resetIdentifierValidationState()
                }
                else -> {}
            }
        }
    }

    // Both fields are checked before returning, so each empty field gets its own error. Validation
    // only starts when both fields are non-empty after trimming.
    private fun persistAndTriggerValidation() {
        val identifier = binding.editTextIdentifier.text.toString().trim()
        val host = binding.editTextHost.text.toString().trim()
        var hasError = false

        if (identifier.isEmpty()) {
            binding.editTextIdentifier.error =
                getString(R.string.connect_account_error_identifier_empty)
            hasError = true
        } else {
            binding.editTextIdentifier.error = null
        }
        if (host.isEmpty()) {
            binding.editTextHost.error = getString(R.string.connect_account_error_host_empty)
            hasError = true
        } else {
            binding.editTextHost.error = null
        }
        if (hasError) {
            return
        }
        // The host is normalised to end with a slash. For example, "host" becomes "host/", while
        // "host/" is passed through unchanged.
        viewModel.validateIdentifierEnterprise(
            identifier,
            host.let { if (it.endsWith("/")) it else "$it/" },
        )
    }

    private fun showEnterpriseSettingsErrorDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_error_title)
            .setMessage(R.string.connect_account_error_message_enterprise)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun showNextFragment(authMethods: AuthMethods? = null) {
        // Only a known auth-method set with password login disabled blocks progress. A null value,
        // as in the 404 path, goes straight to credentials.
        if (authMethods != null && !authMethods.passwordEnabled) {
            logger.info("Password authentication not enabled, showing info dialog")
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_sso_title)
                .setMessage(R.string.dialog_sso_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        } else {
            // Reuses a credentials fragment already registered under the "credentials" tag. The
            // back stack entry means Back returns to this screen.
            parentFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment,
                    parentFragmentManager.findFragmentByTag("credentials")
                        ?: ConnectCredentialFragment(),
                    "credentials",
                )
                .addToBackStack(tag)
                .commit()
        }
        // Resets the state in both branches, so returning to this screen does not trigger
        // navigation again from an IdentifierExists value that is still held.
        viewModel.resetIdentifierValidationState()
    }

    // Progress and the next action are never visible together, which prevents a second submission
    // while validation is running.
    private fun showProgressIndicator(show: Boolean) {
        if (show) {
            binding.progressIndicator.isVisible = true
            binding.toolbar.menu.findItem(R.id.menu_next).isVisible = false
        } else {
            binding.progressIndicator.isVisible = false
            binding.toolbar.menu.findItem(R.id.menu_next).isVisible = true
        }
    }
}
