/*
 * The fragment is the first step of a connect flow. Each edit to the identifier field is sent to
 * the shared ConnectViewModel for validation, and the fragment redraws its progress indicator,
 * valid and invalid icons, message text and helper buttons from the observed validation state. The
 * Next menu item and the keyboard Done action both go through onNextClick. It moves on only when
 * the latest state is IdentifierExists, storing the identifier and either showing a dialog or
 * opening the credential screen. Other buttons open the enterprise settings screen, the QR code
 * screen or a browser tab.
 */
package com.fenverex.tour.ui.preference.login

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.fenverex.timr.api.model.AuthMethods
import com.fenverex.timr.api.model.exception.ConnectionException
import com.fenverex.timr.api.model.exception.JsonException
import com.fenverex.tour.R
import com.fenverex.tour.databinding.FragmentConnectStartBinding
import com.fenverex.tour.util.CustomTabHelper
import com.fenverex.tour.util.NetworkUtils
import java.net.HttpURLConnection

class ConnectStartFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter below throws if used
     * outside that window.
     */
    private var _binding: FragmentConnectStartBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the hosting activity, so values written here, such as identifier and onPremiseUrl,
     * stay on the view model when this fragment is replaced and its view is destroyed.
     */
    private val viewModel: ConnectViewModel by activityViewModels()

    /**
     * validateAndPersist already required IdentifierExists; the state is read again here only to
     * reach its authMethods, and the safe cast turns any other state into a no-op.
     */
    private fun onNextClick() {
        if (validateAndPersist()) {
            (viewModel.identifierValidationState.value as? ConnectViewModel.IdentifierValidationState.IdentifierExists)?.apply {
                showNextFragment(authMethods)
            }
        }
    }

    /**
     * When password login is disabled, the user stays on this screen behind an OK-only dialog with
     * no listener. Otherwise the credential screen replaces this one in fragment_container_view
     * and is pushed onto the back stack.
     */
    private fun showNextFragment(authMethods: AuthMethods) {
        if (!authMethods.passwordEnabled) {
            ConnectStartFragmentKt.logger.info("Password authentication not enabled, showing info dialog")
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(R.string.password_authentication_disabled)
                .setMessage(R.string.password_authentication_disabled_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        } else {
            val fragmentTransaction = parentFragmentManager.beginTransaction()
            // Looking the fragment up by tag reuses an instance the manager still holds instead of
            // creating a second one.
            var credentialFragment = parentFragmentManager.findFragmentByTag(FRAGMENT_LOGIN_CREDENTIAL)
            if (credentialFragment == null) {
                credentialFragment = ConnectCredentialFragment()
            }
            fragmentTransaction.replace(R.id.fragment_container_view, credentialFragment, FRAGMENT_LOGIN_CREDENTIAL)
                .addToBackStack(tag)
                .commit()
        }
    }

    /**
     * Returns true only for non-empty trimmed text while the state is IdentifierExists. Empty text
     * sets a field error and returns false. Non-empty text in any other state clears the error but
     * stores nothing. For example, "  abc " is stored as "abc", although onTextChanged validated
     * the untrimmed text.
     */
    private fun validateAndPersist(): Boolean {
        val identifier = binding.editTextIdentifier.text.toString().trim()

        if (identifier.isEmpty()) {
            binding.editTextIdentifier.error = getString(R.string.enter_identifier)
        } else {
            binding.editTextIdentifier.error = null
            if (viewModel.identifierValidationState.value is ConnectViewModel.IdentifierValidationState.IdentifierExists) {
                viewModel.identifier = identifier
                // A null onPremiseUrl marks a non-on-premise login; onViewCreated only puts the
                // stored identifier back into the field while this is null.
                viewModel.onPremiseUrl = null
                return true
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself is the lifecycle owner, so this observer outlives view recreation.
        // LiveData delivers only while the fragment is at least started, which comes after
        // onCreateView, so binding is set whenever this runs. The latest state is redelivered on
        // restart, which redraws the screen.
        viewModel.identifierValidationState.observe(this) { validationState ->
            validationState?.apply {
                when (validationState) {
                    is ConnectViewModel.IdentifierValidationState.Loading -> {
                        // Next is disabled while a check is running, so onNextClick cannot act on
                        // a stale result.
                        binding.toolbar.menu.findItem(R.id.menu_connect_start_next).setEnabled(false)
                        binding.progressIndicator.visibility = View.VISIBLE
                        binding.validImageView.visibility = View.INVISIBLE
                        binding.messageTextview.visibility = View.GONE
                        binding.buttonEnterpriseSettings.visibility = View.GONE
                        binding.buttonTimrUrlForgotten.visibility = View.GONE
                        binding.invalidImageView.visibility = View.INVISIBLE
                    }
                    // Shows the invalid-format message in red together with the forgotten-URL
                    // button.
                    ConnectViewModel.IdentifierValidationState.DoesNotMatchRegex -> {
                        binding.progressIndicator.visibility = View.INVISIBLE
                        binding.buttonEnterpriseSettings.visibility = View.GONE
                        binding.messageTextview.visibility = View.VISIBLE
                        binding.messageTextview.text = getText(R.string.identifier_invalid_message)
                        binding.messageTextview.setTextColor(ContextCompat.getColor(requireContext(), R.color.error_red))
                        binding.buttonTimrUrlForgotten.visibility = View.VISIBLE
                        binding.validImageView.visibility = View.INVISIBLE
                        binding.invalidImageView.visibility = View.VISIBLE
                    }
                    // Restores the hint that onTextChanged blanks on every edit, so the hint
                    // returns once the field is cleared.
                    ConnectViewModel.IdentifierValidationState.Empty -> {
                        binding.progressIndicator.visibility = View.INVISIBLE
                        binding.editTextIdentifier.setHint(R.string.identifier_hint)

                        binding.messageTextview.visibility = View.GONE
                        binding.buttonTimrUrlForgotten.visibility = View.GONE
                        binding.buttonEnterpriseSettings.visibility = View.GONE
                        binding.validImageView.visibility = View.INVISIBLE
                        binding.invalidImageView.visibility = View.INVISIBLE
                    }
                    is ConnectViewModel.IdentifierValidationState.IdentifierExists -> {
                        // This branch and the 404 branch are the places that enable or disable
                        // Next based on a finished check.
                        binding.toolbar.menu.findItem(R.id.menu_connect_start_next).setEnabled(true)
                        binding.progressIndicator.visibility = View.INVISIBLE
                        binding.validImageView.visibility = View.VISIBLE
                        binding.messageTextview.visibility = View.GONE
                        binding.buttonTimrUrlForgotten.visibility = View.GONE
                        binding.invalidImageView.visibility = View.INVISIBLE
                    }
                    is ConnectViewModel.IdentifierValidationState.Error -> {
                        // A 404 shows the not-found text and the forgotten-URL button. Other HTTP
                        // codes take the second element of the pair from NetworkUtils, for example
                        // for a 500, using the state's onPremiseUrl. A JsonException shows its
                        // localized message. The lines after this if-chain apply to every Error.
                        if (validationState.exception is ConnectionException) {
                            if ((validationState.exception as ConnectionException).errorCode == HttpURLConnection.HTTP_NOT_FOUND) {
                                binding.toolbar.menu.findItem(R.id.menu_connect_start_next).setEnabled(false)
                                binding.progressIndicator.visibility = View.INVISIBLE

                                binding.validImageView.visibility = View.INVISIBLE
                                binding.messageTextview.visibility = View.VISIBLE
                                binding.buttonTimrUrlForgotten.visibility = View.VISIBLE
                                binding.messageTextview.setText(R.string.identifier_not_found_message)
                                binding.messageTextview.setTextColor(ContextCompat.getColor(requireContext(), R.color.error_red))
                            } else {
                                binding.messageTextview.setText(NetworkUtils.getErrorMessageForResponseCode((validationState.exception as ConnectionException).errorCode, validationState.onPremiseUrl).second)
                            }
                        } else if (validationState.exception is JsonException) {
                            binding.messageTextview.setText((validationState.exception as JsonException).localizedMessage)
                        }
                        binding.messageTextview.visibility = View.VISIBLE
                        binding.messageTextview.setTextColor(ContextCompat.getColor(requireContext(), R.color.error_red))
                        binding.progressIndicator.visibility = View.INVISIBLE
                        binding.validImageView.visibility = View.INVISIBLE
                        binding.invalidImageView.visibility = View.VISIBLE
                    }
                    is ConnectViewModel.IdentifierValidationState.OnPremiseIdentifier -> {
                        binding.progressIndicator.visibility = View.INVISIBLE
                        binding.buttonEnterpriseSettings.visibility = View.VISIBLE
                        binding.messageTextview.visibility = View.GONE
                        binding.buttonTimrUrlForgotten.visibility = View.GONE
                        binding.invalidImageView.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // FLAG_SECURE is a window flag of the activity, so clearing it here allows screenshots for
        // this and any later screen until something sets it again.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentConnectStartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the view tree be collected while the fragment object lives
        // on, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Inflated on every view creation, because each new view brings a fresh toolbar without
        // the menu.
        binding.toolbar.inflateMenu(R.menu.menu_connect_start)

        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_connect_start_next -> {
                    onNextClick()
                    true
                }

                else -> {
                    false
                }
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // Clearing the text fires the text watcher, which validates the empty string.
        binding.invalidImageView.setOnClickListener {
            binding.editTextIdentifier.setText("")
        }
        binding.buttonEnterpriseSettings.setOnClickListener {
            // Same reuse-by-tag pattern as the credential screen, with the tag also used as the
            // back stack entry name.
            val fragmentTransaction = parentFragmentManager.beginTransaction()
            var enterpriseFragment = parentFragmentManager.findFragmentByTag(FRAGMENT_ENTERPRISE)
            if (enterpriseFragment == null) {
                enterpriseFragment = ConnectEnterpriseFragment()
            }
            fragmentTransaction.replace(R.id.fragment_container_view, enterpriseFragment, FRAGMENT_ENTERPRISE)
                .addToBackStack(FRAGMENT_ENTERPRISE)
                .commit()
        }
        binding.buttonTimrUrlForgotten.setOnClickListener {
            CustomTabHelper.getCustomTabIntent(activity)
                .launchUrl(requireContext(), Uri.parse("https://login.example/portal/passwordForgotten.html"))
        }
        // The prefix and postfix fields pass focus straight to the identifier field and raise the
        // keyboard for it, so typing always lands in the identifier.
        binding.editTextPrefix.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.editTextIdentifier.requestFocus()
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.editTextIdentifier, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        binding.editTextPostfix.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.editTextIdentifier.requestFocus()
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.editTextIdentifier, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // The keyboard Done action takes the same path as the Next menu item.
        binding.editTextIdentifier.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onNextClick()
                true
            } else {
                false
            }
        }
        binding.editTextIdentifier.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Each keystroke sends the whole current text to validation, untrimmed. Earlier
            // requests are not cancelled here, so the view model's state decides which result is
            // shown.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.editTextIdentifier.hint = ""
                val enteredIdentifier = s.toString()
                viewModel.validateIdentifier(enteredIdentifier)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.buttonScanQrCode.setOnClickListener {
            val fragmentTransaction = parentFragmentManager.beginTransaction()
            var qrFragment = parentFragmentManager.findFragmentByTag(FRAGMENT_QR_CODE_LOGIN)
            if (qrFragment == null) {
                qrFragment = ConnectQRCodeFragment()
            }
            fragmentTransaction.replace(R.id.fragment_container_view, qrFragment, FRAGMENT_QR_CODE_LOGIN)
                .addToBackStack(FRAGMENT_QR_CODE_LOGIN)
                .commit()
        }
        // The stored identifier is written back only on first creation and when no on-premise URL
        // is set. After recreation, the EditText restores its own text. The setText call also
        // triggers validation through the watcher, and the cursor is moved to the end.
        if (savedInstanceState == null && viewModel.onPremiseUrl == null) {
            binding.editTextIdentifier.setText(viewModel.identifier)
            binding.editTextIdentifier.setSelection(binding.editTextIdentifier.text.length)
        }
        // Posting defers focus and the keyboard until the view is attached; SHOW_FORCED raises the
        // keyboard without waiting for user interaction.
        binding.editTextIdentifier.post {
            binding.editTextIdentifier.requestFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.editTextIdentifier, InputMethodManager.SHOW_FORCED)
        }
    }

    /**
     * Each tag serves both for findFragmentByTag and as a back stack entry name, which lets an
     * existing instance be found and reused.
     */
    companion object {
        private const val FRAGMENT_LOGIN_CREDENTIAL = "credentials"
        private const val FRAGMENT_ENTERPRISE = "enterprise"
        private const val FRAGMENT_QR_CODE_LOGIN = "qrCodeLogin"
    }
}
