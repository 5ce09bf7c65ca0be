/*
 * A signup page that collects an e-mail address and a password, and greets the user by the first
 * name already in the shared SignUpViewModel. validateAndPersist checks the e-mail against
 * Android's address pattern, then checks that the password is not empty. The first field that
 * fails gets an error and the focus. Only when both pass are e-mail, login and password written to
 * registrationData. Next on the password field runs the check and calls viewModel.navigate(1) on
 * success.
 */
package com.fenverex.tour.ui.preference.signup

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.fenverex.tour.R
import com.fenverex.tour.databinding.FragmentTimrSignupEmailPasswordBinding
import com.fenverex.tour.ui.preference.ValidateAndPersist

class SignupEmailPasswordFragment : Fragment(), ValidateAndPersist {

    /**
     * Scoped to the host activity, so the first name set earlier and the values written here share
     * one registrationData.
     */
    private val viewModel: SignUpViewModel by activityViewModels()

    /**
     * Cleared in onDestroyView so the fragment does not hold a destroyed view.
     */
    private var _binding: FragmentTimrSignupEmailPasswordBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        _binding = FragmentTimrSignupEmailPasswordBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding once the view is gone.
        _binding = null
    }

    override fun onResume() {
        // The greeting is set on every resume, so it reflects registrationData whenever this page
        // is shown again.
        super.onResume()

        // The first name was entered on the welcome page before this one.
        binding.textViewName.text = getString(R.string.signup_email_password_greeting, viewModel.registrationData.firstname)

        // Posted so focus and keyboard are requested after the view is attached.
        binding.editTextEmail.post {
            // The e-mail field gets the focus first, since it is the first one validated.
            binding.editTextEmail.requestFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.editTextEmail, InputMethodManager.SHOW_FORCED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The password is the last field, so its Next action acts as submit.
        binding.editTextPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (validateAndPersist(requireContext())) {
                    viewModel.navigate(1)
                }
                // Consumed whether or not validation passed, so the editor does not move the focus
                // on.
                true
            } else {
                false
            }
        }
    }

    override fun validateAndPersist(context: Context): Boolean {
        val email = binding.editTextEmail.text.toString().trim()
        // Not trimmed, so spaces belong to the password, and "  " counts as non-empty and passes.
        val password = binding.editTextPassword.text.toString()
        binding.textInputLayoutEmail.error = null
        binding.textInputLayoutPassword.error = null

        // An empty e-mail also fails the pattern, so no separate empty check is needed.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.textInputLayoutEmail.error = context.getString(R.string.signup_email_invalid)
            binding.editTextEmail.requestFocus()
            return false
        }
        if (password.isEmpty()) {
            binding.textInputLayoutPassword.error = context.getString(R.string.signup_password_missing)
            binding.editTextPassword.requestFocus()
            return false
        }

        // The e-mail address is also the login of the new account.
        viewModel.registrationData.email = email
        viewModel.registrationData.login = email
        // Stored exactly as typed.
        viewModel.registrationData.password = password
        return true
    }
}
