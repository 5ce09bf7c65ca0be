/*
 * Wraps the activity_main_preference layout: twenty child views plus a nested toolbar binding
 * become public final fields, so code using this screen reads them without its own ID lookups.
 * inflate creates the tree and delegates to bind. bind searches for each child in field order,
 * wraps the toolbar subtree in its own binding partway through, and passes everything to the
 * private constructor. Any absent child stops the search and throws with that child's resource
 * name, so callers either get every field non-null or an exception.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.tour.R;

public final class ActivityMainPreferenceBinding {

    /**
     * Private and reached only through getRoot; bind assigns it the view it was given, cast to
     * RelativeLayout.
     */
    @NonNull private final RelativeLayout rootView;

    /**
     * The fields from here to versionTextView match the layout's child IDs one to one; each is
     * assigned once in the constructor and holds the exact view bind found.
     */
    @NonNull public final TextView aboutFoursquare;
    @NonNull public final ImageView aboutImageView;
    @NonNull public final LinearLayout aboutLoveLinearLayout;
    @NonNull public final TextView aboutTextInAustria;
    @NonNull public final TextView aboutTextMadeWith;
    @NonNull public final LinearLayout aboutTour;
    @NonNull public final LinearLayout carDetection;
    @NonNull public final LinearLayout categories;
    @NonNull public final TextView diagnoseModeStatus;
    @NonNull public final LinearLayout feedback;
    @NonNull public final LinearLayout help;
    @NonNull public final ImageView imageLove;
    @NonNull public final LinearLayout notifications;
    @NonNull public final LinearLayout rate;
    @NonNull public final TextView rightsTextView;
    @NonNull public final LinearLayout share;
    @NonNull public final LinearLayout timrIntegration;
    @NonNull public final TextView timrIntegrationText;
    @NonNull public final TextView timrIntegrationTitle;
    /**
     * Holds a nested binding rather than a view; the toolbar's root and its own children are
     * reached through it.
     */
    @NonNull public final ToolbarLayoutBinding toolbarLayout;
    @NonNull public final TextView versionTextView;

    /**
     * Private, so bind is the only way to create an instance, which guarantees that all lookups
     * and null checks ran first.
     */
    private ActivityMainPreferenceBinding(
            @NonNull final RelativeLayout rootView,
            @NonNull final TextView aboutFoursquare,
            @NonNull final ImageView aboutImageView,
            @NonNull final LinearLayout aboutLoveLinearLayout,
            @NonNull final TextView aboutTextInAustria,
            @NonNull final TextView aboutTextMadeWith,
            @NonNull final LinearLayout aboutTour,
            @NonNull final LinearLayout carDetection,
            @NonNull final LinearLayout categories,
            @NonNull final TextView diagnoseModeStatus,
            @NonNull final LinearLayout feedback,
            @NonNull final LinearLayout help,
            @NonNull final ImageView imageLove,
            @NonNull final LinearLayout notifications,
            @NonNull final LinearLayout rate,
            @NonNull final TextView rightsTextView,
            @NonNull final LinearLayout share,
            @NonNull final LinearLayout timrIntegration,
            @NonNull final TextView timrIntegrationText,
            @NonNull final TextView timrIntegrationTitle,
            @NonNull final ToolbarLayoutBinding toolbarLayout,
            @NonNull final TextView versionTextView) {
        this.rootView = rootView;
        this.aboutFoursquare = aboutFoursquare;
        this.aboutImageView = aboutImageView;
        this.aboutLoveLinearLayout = aboutLoveLinearLayout;
        this.aboutTextInAustria = aboutTextInAustria;
        this.aboutTextMadeWith = aboutTextMadeWith;
        this.aboutTour = aboutTour;
        this.carDetection = carDetection;
        this.categories = categories;
        this.diagnoseModeStatus = diagnoseModeStatus;
        this.feedback = feedback;
        this.help = help;
        this.imageLove = imageLove;
        this.notifications = notifications;
        this.rate = rate;
        this.rightsTextView = rightsTextView;
        this.share = share;
        this.timrIntegration = timrIntegration;
        this.timrIntegrationText = timrIntegrationText;
        this.timrIntegrationTitle = timrIntegrationTitle;
        this.toolbarLayout = toolbarLayout;
        this.versionTextView = versionTextView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainPreferenceBinding inflate(@NonNull final LayoutInflater inflater) {
        // Same as inflate with a null parent, so the root has no container layout params and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainPreferenceBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The parent supplies layout params only; attaching happens by hand, so attachToParent
        // true with a null parent throws NullPointerException at addView.
        final View root = inflater.inflate(R.layout.activity_main_preference, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainPreferenceBinding bind(@NonNull final View rootView) {
        int id;
        // Each step assigns id before its lookup, and a null result breaks out to the error path
        // with id naming that child. With twenty-one lookups the order matters: if both feedback
        // and share are absent, only feedback is reported, because it is checked first and the
        // search stops there.
        missingId: {
            id = R.id.aboutFoursquare;
            final TextView aboutFoursquare = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (aboutFoursquare == null) {
                break missingId;
            }

            id = R.id.aboutImageView;
            final ImageView aboutImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (aboutImageView == null) {
                break missingId;
            }

            id = R.id.aboutLoveLinearLayout;
            // findChildViewById searches below the root, and the cast throws ClassCastException if
            // a view of another class carries this ID.
            final LinearLayout aboutLoveLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (aboutLoveLinearLayout == null) {
                break missingId;
            }

            id = R.id.aboutTextInAustria;
            final TextView aboutTextInAustria = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (aboutTextInAustria == null) {
                break missingId;
            }

            id = R.id.aboutTextMadeWith;
            final TextView aboutTextMadeWith = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (aboutTextMadeWith == null) {
                break missingId;
            }

            id = R.id.aboutTour;
            final LinearLayout aboutTour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (aboutTour == null) {
                break missingId;
            }

            id = R.id.carDetection;
            final LinearLayout carDetection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (carDetection == null) {
                break missingId;
            }

            id = R.id.categories;
            final LinearLayout categories = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (categories == null) {
                break missingId;
            }

            id = R.id.diagnoseModeStatus;
            final TextView diagnoseModeStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (diagnoseModeStatus == null) {
                break missingId;
            }

            id = R.id.feedback;
            final LinearLayout feedback = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.help;
            final LinearLayout help = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (help == null) {
                break missingId;
            }

            id = R.id.imageLove;
            final ImageView imageLove = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageLove == null) {
                break missingId;
            }

            id = R.id.notifications;
            final LinearLayout notifications = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (notifications == null) {
                break missingId;
            }

            id = R.id.rate;
            final LinearLayout rate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rate == null) {
                break missingId;
            }

            id = R.id.rightsTextView;
            final TextView rightsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightsTextView == null) {
                break missingId;
            }

            id = R.id.share;
            final LinearLayout share = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.timrIntegration;
            final LinearLayout timrIntegration = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (timrIntegration == null) {
                break missingId;
            }

            id = R.id.timrIntegrationText;
            final TextView timrIntegrationText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timrIntegrationText == null) {
                break missingId;
            }

            id = R.id.timrIntegrationTitle;
            final TextView timrIntegrationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timrIntegrationTitle == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            // Looked up as a plain View because it is handed to ToolbarLayoutBinding.bind instead
            // of being stored directly.
            final View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // Runs before versionTextView is checked, so the nested bind happens even when that
            // later lookup will fail.
            final ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

            id = R.id.versionTextView;
            // This is the last lookup; reaching the constructor call means every earlier check
            // passed.
            final TextView versionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (versionTextView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all lookups, so a wrong root
            // type shows up as ClassCastException rather than as a missing-ID error.
            return new ActivityMainPreferenceBinding(
                    (RelativeLayout) rootView,
                    aboutFoursquare,
                    aboutImageView,
                    aboutLoveLinearLayout,
                    aboutTextInAustria,
                    aboutTextMadeWith,
                    aboutTour,
                    carDetection,
                    categories,
                    diagnoseModeStatus,
                    feedback,
                    help,
                    imageLove,
                    notifications,
                    rate,
                    rightsTextView,
                    share,
                    timrIntegration,
                    timrIntegrationText,
                    timrIntegrationTitle,
                    binding_toolbarLayout,
                    versionTextView);
        }
        // getResourceName converts the numeric id to its resource name for the message; the
        // NullPointerException ensures no binding with null fields ever leaves this method.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
