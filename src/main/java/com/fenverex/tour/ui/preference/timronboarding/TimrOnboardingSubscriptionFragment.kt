/*
 * Lists subscription offers during onboarding and leads the user into signup. The headline texts
 * depend on the account status. An expired, unauthenticated account sees reactivation wording, and
 * every other status sees account-creation wording. Offers arrive through the activity-scoped
 * TimrOnboardingViewModel's LiveData, and each emission goes to updateSubscriptionButtons. That
 * method shows a spinner for null, a notice for an empty list, and otherwise one
 * SubscriptionButton per SKU. Tapping an offer stores that SKU in preferences before signup
 * starts.
 */
package com.fenverex.tour.ui.preference.timronboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.android.billingclient.api.SkuDetails
import com.fenverex.tour.R
import com.fenverex.tour.data.AccountService
import com.fenverex.tour.data.AccountStatus
import com.fenverex.tour.data.Preferences
import com.fenverex.tour.databinding.FragmentTimrOnboardingSubscriptionBinding
import com.fenverex.tour.extensions.google.pricePerMonth
import com.fenverex.tour.ui.viewelements.SubscriptionButton
import dagger.hilt.android.AndroidEntryPoint
import org.slf4j.LoggerFactory
import javax.inject.Inject

@AndroidEntryPoint
class TimrOnboardingSubscriptionFragment : Hilt_TimrOnboardingSubscriptionFragment() {

    private val logger = LoggerFactory.getLogger(TimrOnboardingSubscriptionFragment::class.java)

    private var _binding: FragmentTimrOnboardingSubscriptionBinding? = null
    private val binding get() = _binding!!

    private val viewModel: TimrOnboardingViewModel by activityViewModels()

    @Inject
    internal lateinit var preferences: Preferences

    @Inject
    internal lateinit var accountService: AccountService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTimrOnboardingSubscriptionBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val accountStatus = accountService.accountStatus
        // The safe cast sends any other status, or a non-expired one, to the else branch.
        if ((accountStatus as? AccountStatus.NotConnected.Unauthenticated)?.expired == true) {
            binding.timrSubscriptionTitle2.setText(R.string.timr_subscription_reactivate_title)
            binding.title.setText(R.string.reactivate_timr_title)
            binding.subtitle.setText(R.string.reactivate_timr_subtitle)
        } else {
            binding.timrSubscriptionTitle2.setText(R.string.timr_subscription_title_subscription)
            binding.title.setText(R.string.create_timr_title)
            // In the creation case the subtitle is hidden rather than filled in.
            binding.subtitle.visibility = View.GONE
        }


        // LiveData delivers to this observer only once the view lifecycle is started. The observer
        // stops with the view.
        viewModel.subscriptionItems.observe(viewLifecycleOwner) { items ->
            updateSubscriptionButtons(requireContext(), items)
        }

        binding.buttonCreateAccount.setOnClickListener {
            (activity as TimrOnboardingActivity).startTimrSignupActivity()
        }

        // This runs before any observed value arrives, so the progress bar shows until the view
        // model publishes its items.
        updateSubscriptionButtons(requireContext(), null)
    }

    /**
     * Null means not loaded yet. Empty means loaded with no offers.
     */
    private fun updateSubscriptionButtons(context: Context, subscriptionItems: List<SkuDetails>?) {
        if (subscriptionItems == null) {
            binding.progressBar.visibility = View.VISIBLE
            return
        }

        if (subscriptionItems.isEmpty()) {
            logger.debug("no subscription items available")
            binding.progressBar.visibility = View.GONE
            binding.textNoSubscriptionItems.visibility = View.VISIBLE
        } else {
            logger.debug("adding subscription buttons to layout")

            binding.progressBar.visibility = View.GONE

            // Only the last button gets a third argument: its pricePerMonth divided by the first
            // item's. With a single item, first and last are the same, so the ratio is that price
            // over itself.
            subscriptionItems.forEachIndexed { index, skuDetails ->
                val button = if (index == subscriptionItems.lastIndex) {
                    SubscriptionButton(
                        context,
                        skuDetails,
                        skuDetails.pricePerMonth / subscriptionItems.first().pricePerMonth,
                    )
                } else {
                    SubscriptionButton(
                        context,
                        skuDetails,
                    )
                }

                // The host is cast with as? here, so a different host just skips starting signup.
                button.setOnClickListener {
                    // The full SKU JSON string is stored, not just an identifier.
                    preferences.preselectedSku = skuDetails.originalJson

                    (activity as? TimrOnboardingActivity)?.startTimrSignupActivity()
                }
                // Buttons are appended in list order.
                binding.containerSubscriptionButtons.addView(button)
            }
        }
    }
}
