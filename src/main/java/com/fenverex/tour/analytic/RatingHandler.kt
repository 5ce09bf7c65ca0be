package com.fenverex.tour.analytic

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.fenverex.tour.R
import com.fenverex.tour.data.service.TourService
import com.fenverex.tour.databinding.ActivityTourDetailBinding
import net.mediavrog.irr.f_2

/**
 * The in-app rating prompt of the tour detail screen (the irr_* views). Once enough tours are
 * recorded it asks whether the user likes the app: yes leads to the Play Store rating, no to a
 * feedback e-mail. Declining or dismissing asks again later, a few times at most; accepting ends
 * it for good. Every finished prompt is reported to analytics.
 */
class RatingHandler(private val tourService: TourService, private val preferenceProvider: f_2) {

    /** The answer to the first question ("Do you like the app?"). */
    enum class FirstInteraction {
        Positive,
        Negative,
        Dismissed
    }

    /** The answer to the follow-up question (rate, or send feedback). */
    enum class SecondInteraction {
        Accepted,
        Declined,
        None
    }

    /**
     * Whether the prompt is due: enough tours, not yet accepted, not dismissed too often and not
     * dismissed recently.
     */
    fun shouldShow(): Boolean =
        tourService.getTourCount() >= MIN_TOUR_COUNT &&
            !preferenceProvider.isCompleted() &&
            preferenceProvider.getDismissalCount() < MAX_DISMISSALS &&
            System.currentTimeMillis() - preferenceProvider.getLastDismissedAt() >= DISMISS_PAUSE_MILLIS

    /**
     * Shows the prompt in the tour detail screen when it is due and wires its buttons.
     */
    fun bind(activity: Activity, binding: ActivityTourDetailBinding) {
        if (!shouldShow()) {
            binding.irrLayout.visibility = View.GONE
            return
        }
        binding.irrLayout.visibility = View.VISIBLE
        binding.irrNudgeLayout.visibility = View.VISIBLE
        binding.irrRateLayout.visibility = View.GONE
        binding.irrFeedbackLayout.visibility = View.GONE

        binding.irrNudgeAcceptBtn.setOnClickListener {
            binding.irrNudgeLayout.visibility = View.GONE
            binding.irrRateLayout.visibility = View.VISIBLE
        }
        binding.irrNudgeDeclineBtn.setOnClickListener {
            binding.irrNudgeLayout.visibility = View.GONE
            binding.irrFeedbackLayout.visibility = View.VISIBLE
        }
        binding.irrNudgeDismissBtn.setOnClickListener {
            dismissed(activity, binding, FirstInteraction.Dismissed, SecondInteraction.None)
        }

        binding.irrRateAcceptBtn.setOnClickListener {
            accepted(activity, binding, FirstInteraction.Positive)
            openPlayStore(activity)
        }
        binding.irrRateDeclineBtn.setOnClickListener {
            dismissed(activity, binding, FirstInteraction.Positive, SecondInteraction.Declined)
        }

        binding.irrFeedbackAcceptBtn.setOnClickListener {
            accepted(activity, binding, FirstInteraction.Negative)
            sendFeedback(activity)
        }
        binding.irrFeedbackDeclineBtn.setOnClickListener {
            dismissed(activity, binding, FirstInteraction.Negative, SecondInteraction.Declined)
        }
    }

    private fun accepted(activity: Activity, binding: ActivityTourDetailBinding, firstInteraction: FirstInteraction) {
        preferenceProvider.setCompleted(true)
        binding.irrLayout.visibility = View.GONE
        AnalyticsService.trackRatingEvent(activity, firstInteraction, SecondInteraction.Accepted, preferenceProvider.getDismissalCount())
    }

    private fun dismissed(
        activity: Activity,
        binding: ActivityTourDetailBinding,
        firstInteraction: FirstInteraction,
        secondInteraction: SecondInteraction
    ) {
        preferenceProvider.setDismissalCount(preferenceProvider.getDismissalCount() + 1)
        preferenceProvider.setLastDismissedAt(System.currentTimeMillis())
        binding.irrLayout.visibility = View.GONE
        AnalyticsService.trackRatingEvent(activity, firstInteraction, secondInteraction, preferenceProvider.getDismissalCount())
    }

    /** The app's Play Store page, as the settings screen opens it. */
    private fun openPlayStore(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.playstore_url) + activity.packageName))
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    /** A feedback e-mail to the support address. */
    private fun sendFeedback(activity: Activity) {
        val emailAddress = activity.getString(R.string.contact_email)
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$emailAddress"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.contact_email_subject))
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.contact_email_picker)))
    }

    private companion object {
        const val MIN_TOUR_COUNT = 10L
        const val MAX_DISMISSALS = 3
        const val DISMISS_PAUSE_MILLIS = 7L * 24 * 60 * 60 * 1000
    }
}
