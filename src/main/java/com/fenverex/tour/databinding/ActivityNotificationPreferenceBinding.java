/*
 * Wraps the activity_notification_preference layout as public final fields: a permission button, a
 * card with its text and warning icon, a preferences container, five SwitchPreferenceView children
 * and a nested toolbar binding. inflate creates the tree and passes it to bind. bind finds the
 * eleven children in field order, wraps the toolbar subtree last, and hands them to the private
 * constructor. If any lookup returns null, the search stops and a NullPointerException names that
 * ID, so a returned binding has every field set.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenverex.tour.R;
import com.fenverex.tour.ui.preference.SwitchPreferenceView;

public final class ActivityNotificationPreferenceBinding {

    /**
     * Private and exposed only through getRoot; bind assigns it the given view cast to
     * ConstraintLayout.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final MaterialButton grantNotificationPermissionButton;
    @NonNull public final ImageView icWarning;
    @NonNull public final LinearLayout linearLayoutPreferences;
    /**
     * The five SwitchPreferenceView fields are found by ID like the rest; bind checks only that
     * each exists and has that class.
     */
    @NonNull public final SwitchPreferenceView notificationCompletePreference;
    @NonNull public final SwitchPreferenceView notificationDailySummaryPreference;
    @NonNull public final SwitchPreferenceView notificationOngoingPreference;
    @NonNull public final MaterialCardView notificationPermissionNotGrantedContainer;
    @NonNull public final TextView notificationPermissionNotGrantedText;
    @NonNull public final SwitchPreferenceView notificationStartPreference;
    @NonNull public final SwitchPreferenceView notificationWeeklySummaryPreference;
    /**
     * A nested binding rather than a view; the toolbar's own children are reached through it.
     */
    @NonNull public final ToolbarLayoutBinding toolbarLayout;

    /**
     * Private, so only bind creates instances, after every lookup has passed its null check.
     */
    private ActivityNotificationPreferenceBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final MaterialButton grantNotificationPermissionButton,
            @NonNull final ImageView icWarning,
            @NonNull final LinearLayout linearLayoutPreferences,
            @NonNull final SwitchPreferenceView notificationCompletePreference,
            @NonNull final SwitchPreferenceView notificationDailySummaryPreference,
            @NonNull final SwitchPreferenceView notificationOngoingPreference,
            @NonNull final MaterialCardView notificationPermissionNotGrantedContainer,
            @NonNull final TextView notificationPermissionNotGrantedText,
            @NonNull final SwitchPreferenceView notificationStartPreference,
            @NonNull final SwitchPreferenceView notificationWeeklySummaryPreference,
            @NonNull final ToolbarLayoutBinding toolbarLayout) {
        this.rootView = rootView;
        this.grantNotificationPermissionButton = grantNotificationPermissionButton;
        this.icWarning = icWarning;
        this.linearLayoutPreferences = linearLayoutPreferences;
        this.notificationCompletePreference = notificationCompletePreference;
        this.notificationDailySummaryPreference = notificationDailySummaryPreference;
        this.notificationOngoingPreference = notificationOngoingPreference;
        this.notificationPermissionNotGrantedContainer = notificationPermissionNotGrantedContainer;
        this.notificationPermissionNotGrantedText = notificationPermissionNotGrantedText;
        this.notificationStartPreference = notificationStartPreference;
        this.notificationWeeklySummaryPreference = notificationWeeklySummaryPreference;
        this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationPreferenceBinding inflate(@NonNull final LayoutInflater inflater) {
        // Passes a null parent, so the root has no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationPreferenceBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The parent is used for layout params only; attachToParent true with a null parent throws
        // NullPointerException at addView.
        final View root = inflater.inflate(R.layout.activity_notification_preference, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationPreferenceBinding bind(@NonNull final View rootView) {
        int id;
        // Each lookup sets id first, so breaking out of this block leaves id on the child that was
        // missing, and the code after the block reports it.
        missingId: {
            id = R.id.grantNotificationPermissionButton;
            // The cast throws ClassCastException if the view under this ID is not a
            // MaterialButton; a null result is handled by the check below.
            final MaterialButton grantNotificationPermissionButton =
                    (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (grantNotificationPermissionButton == null) {
                break missingId;
            }

            id = R.id.icWarning;
            final ImageView icWarning = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icWarning == null) {
                break missingId;
            }

            id = R.id.linearLayoutPreferences;
            final LinearLayout linearLayoutPreferences = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutPreferences == null) {
                break missingId;
            }

            id = R.id.notificationCompletePreference;
            final SwitchPreferenceView notificationCompletePreference =
                    (SwitchPreferenceView) ViewBindings.findChildViewById(rootView, id);
            if (notificationCompletePreference == null) {
                break missingId;
            }

            id = R.id.notificationDailySummaryPreference;
            final SwitchPreferenceView notificationDailySummaryPreference =
                    (SwitchPreferenceView) ViewBindings.findChildViewById(rootView, id);
            if (notificationDailySummaryPreference == null) {
                break missingId;
            }

            id = R.id.notificationOngoingPreference;
            final SwitchPreferenceView notificationOngoingPreference =
                    (SwitchPreferenceView) ViewBindings.findChildViewById(rootView, id);
            if (notificationOngoingPreference == null) {
                break missingId;
            }

            // Checked seventh; if this card is absent, the error names it and the three lookups
            // after it never run.
            id = R.id.notificationPermissionNotGrantedContainer;
            final MaterialCardView notificationPermissionNotGrantedContainer =
                    (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (notificationPermissionNotGrantedContainer == null) {
                break missingId;
            }

            id = R.id.notificationPermissionNotGrantedText;
            final TextView notificationPermissionNotGrantedText =
                    (TextView) ViewBindings.findChildViewById(rootView, id);
            if (notificationPermissionNotGrantedText == null) {
                break missingId;
            }

            id = R.id.notificationStartPreference;
            final SwitchPreferenceView notificationStartPreference =
                    (SwitchPreferenceView) ViewBindings.findChildViewById(rootView, id);
            if (notificationStartPreference == null) {
                break missingId;
            }

            id = R.id.notificationWeeklySummaryPreference;
            final SwitchPreferenceView notificationWeeklySummaryPreference =
                    (SwitchPreferenceView) ViewBindings.findChildViewById(rootView, id);
            if (notificationWeeklySummaryPreference == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            // Kept as a plain View because it goes to ToolbarLayoutBinding.bind instead of being
            // stored.
            final View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // The nested bind runs only after all ten other children were found.
            final ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

            // The root is cast to ConstraintLayout only here, so a wrong root type surfaces as
            // ClassCastException after all lookups succeed.
            return new ActivityNotificationPreferenceBinding(
                    (ConstraintLayout) rootView,
                    grantNotificationPermissionButton,
                    icWarning,
                    linearLayoutPreferences,
                    notificationCompletePreference,
                    notificationDailySummaryPreference,
                    notificationOngoingPreference,
                    notificationPermissionNotGrantedContainer,
                    notificationPermissionNotGrantedText,
                    notificationStartPreference,
                    notificationWeeklySummaryPreference,
                    binding_toolbarLayout);
        }
        // The numeric id becomes a readable resource name for the message; the exception replaces
        // any partly built binding.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
