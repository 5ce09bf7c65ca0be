/*
 * Shows the last onboarding page, which offers a login, a free-trial start or the subscription
 * dialog. The view binding exists only between onCreateView and onDestroyView, and the click
 * listeners set in onViewCreated go through it. Both buttons cast the host activity to
 * OnboardingActivity, so the fragment must be hosted by that activity or a click throws.
 */
package com.fenverex.tour.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.fenverex.tour.databinding.FragmentOnboardingTimrLoginBinding
import com.fenverex.tour.ui.preference.SubscriptionDialogFragment

class OnboardingTimrLoginFragment : Fragment() {

    private var _binding: FragmentOnboardingTimrLoginBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentOnboardingTimrLoginBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view; reading binding afterwards throws
        // through the non-null assertion.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonLoginWithTimr.setOnClickListener {
            val onboardingActivity = this.activity as OnboardingActivity
            onboardingActivity.`startWithLogin$app_publicRelease`()
        }

        binding.buttonFreeTrial.setOnClickListener {
            val onboardingActivity = this.activity as OnboardingActivity
            onboardingActivity.`start$app_publicRelease`()
        }

        binding.textTrial.setOnClickListener {
            val fragment = with(SubscriptionDialogFragment.Companion) { newInstance(true) }
            // Shown through parentFragmentManager under the tag subscription.
            fragment.show(parentFragmentManager, "subscription")
        }

    }

    companion object {
    }
}
