/*
 * Final step of the signup flow, sharing an activity-scoped SignUpViewModel with the other signup
 * fragments. It offers buttons that open the terms and privacy pages in a custom tab, and hides
 * the soft keyboard once its view exists. When the host asks it to validate, it records that the
 * terms were accepted.
 */
package com.fenverex.tour.ui.preference.signup

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.fenverex.tour.R
import com.fenverex.tour.databinding.FragmentTimrSignupFinishBinding
import com.fenverex.tour.ui.preference.ValidateAndPersist
import com.fenverex.tour.util.CustomTabHelper

class SignupFinishFragment : Fragment(), ValidateAndPersist {
    private var _binding: FragmentTimrSignupFinishBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateView or after
     * onDestroyView, so only use it while the view exists.
     */
    private val binding: FragmentTimrSignupFinishBinding
        get() = checkNotNull(_binding)
    /**
     * activityViewModels returns the instance scoped to the host activity, so registrationData
     * written here is the same object the other signup steps fill.
     */
    private val viewModel: SignUpViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTimrSignupFinishBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed; the binding
        // getter throws from here until the next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonTerms.setOnClickListener {
            CustomTabHelper.getCustomTabIntent(activity)
                .launchUrl(requireActivity(), Uri.parse(getString(R.string.terms_url)))
        }
        binding.buttonPrivacy.setOnClickListener {
            CustomTabHelper.getCustomTabIntent(activity)
                .launchUrl(requireActivity(), Uri.parse(getString(R.string.privacy_url)))
        }

        // The keyboard is hidden using this view's window token with no flags, so any keyboard
        // showing for that window is dismissed when this step appears.
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * There is no input to check on this step, so reaching it and proceeding counts as accepting
     * the terms; it always returns true.
     */
    override fun validateAndPersist(context: Context): Boolean {
        viewModel.registrationData.acceptTerms = true
        return true
    }
}
