/*
 * Collects the user's name on the first signup step and moves on when the keyboard's Next action
 * is pressed. The typed text goes through the view model's parseName, and the parts are stored in
 * the shared registrationData. Then navigate(1) is called. The view model is scoped to the
 * activity, so other signup steps can read the same registrationData.
 */
package com.fenverex.tour.ui.preference.signup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.fenverex.tour.R
import com.fenverex.tour.databinding.FragmentTimrSignupWelcomeBinding
import com.fenverex.tour.ui.preference.ValidateAndPersist

class SignupWelcomeFragment : Fragment(), ValidateAndPersist {

    private val viewModel: SignUpViewModel by activityViewModels()

    private var _binding: FragmentTimrSignupWelcomeBinding? = null

    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; it throws if used
     * outside that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTimrSignupWelcomeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference keeps the fragment from holding on to a destroyed view hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        val editText = binding.editTextName
        // Posted so that focus and the keyboard request run after onResume has returned, not
        // during it.
        editText.post {
            binding.editTextName.requestFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.editTextName, InputMethodManager.SHOW_FORCED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val editText = binding.editTextName
        // Next always returns true, even when validation fails, so the editor does not move focus
        // on its own. Other actions return false and get their default handling.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (validateAndPersist(requireContext())) {
                    viewModel.navigate(1)
                }
                true
            } else {
                false
            }
        }
    }

    /**
     * If parseName yields a single element such as ["Anna"], the first name is "Anna" and the last
     * name is null. An empty result shows an error and returns false.
     */
    override fun validateAndPersist(context: Context): Boolean {
        val name = viewModel.parseName(binding.editTextName.text.toString())

        if (name.isNotEmpty()) {
            viewModel.registrationData.firstname = name[0]
            viewModel.registrationData.lastname = name.getOrNull(1)
            return true
        }

        // Focus goes back to the field so the user can correct the name right away.
        binding.textInputLayoutName.error = getString(R.string.signup_name_hint)
        binding.editTextName.requestFocus()

        return false
    }
}
