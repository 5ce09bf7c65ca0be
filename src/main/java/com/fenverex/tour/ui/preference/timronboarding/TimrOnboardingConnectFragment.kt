/*
 * Shows the two entry choices at the start of onboarding. Signup is delegated to the hosting
 * TimrOnboardingActivity. Login finishes onboarding and opens ConnectActivity. The binding is kept
 * only between onCreateView and onDestroyView.
 */
package com.fenverex.tour.ui.preference.timronboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenverex.tour.databinding.FragmentTimrOnboardingConnectBinding
import com.fenverex.tour.ui.preference.login.ConnectActivity

class TimrOnboardingConnectFragment : Fragment() {

    private var _binding: FragmentTimrOnboardingConnectBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTimrOnboardingConnectBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The hard cast requires the host to be TimrOnboardingActivity and throws otherwise.
        binding.buttonSignup.setOnClickListener {
            (activity as TimrOnboardingActivity).startTimrSignupActivity()
        }

        binding.buttonLogin.setOnClickListener {
            // Finishing first removes onboarding from the back stack, so Back from ConnectActivity
            // does not return here.
            requireActivity().finish()
            startActivity(Intent(requireContext(), ConnectActivity::class.java))
        }
    }
}
