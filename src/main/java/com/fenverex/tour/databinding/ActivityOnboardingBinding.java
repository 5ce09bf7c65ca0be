/*
 * Wraps the activity_onboarding layout, exposing back and next buttons, two images, a ViewPager
 * and a SmartTabLayout as typed fields. inflate builds the tree and passes it to bind. bind
 * requires all six children in field order and either returns the wrapper or throws with the
 * resource name of the first missing ID. The pager and the tab strip are bound as separate fields,
 * and this class does not connect them to each other.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.fenverex.tour.R;

public final class ActivityOnboardingBinding {

    /**
     * Private and reached through getRoot; bind fills it by casting the given view to
     * ConstraintLayout.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final Button buttonBack;
    @NonNull public final Button buttonNext;
    @NonNull public final ImageView imageViewIllustration;
    @NonNull public final ImageView tourLogo;
    /**
     * Stored exactly as found; this class sets no adapter or listener on it.
     */
    @NonNull public final ViewPager viewpagerOnboarding;
    @NonNull public final SmartTabLayout viewpagerOnboardingTab;

    /**
     * Private, so bind is the only path to an instance, and it runs only after every lookup
     * passed.
     */
    private ActivityOnboardingBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final Button buttonBack,
            @NonNull final Button buttonNext,
            @NonNull final ImageView imageViewIllustration,
            @NonNull final ImageView tourLogo,
            @NonNull final ViewPager viewpagerOnboarding,
            @NonNull final SmartTabLayout viewpagerOnboardingTab) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.buttonNext = buttonNext;
        this.imageViewIllustration = imageViewIllustration;
        this.tourLogo = tourLogo;
        this.viewpagerOnboarding = viewpagerOnboarding;
        this.viewpagerOnboardingTab = viewpagerOnboardingTab;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull final LayoutInflater inflater) {
        // A null parent means no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The parent supplies layout params only; attachToParent true with a null parent throws
        // NullPointerException at addView.
        final View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnboardingBinding bind(@NonNull final View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves it naming the missing child; if
        // both buttons are absent, buttonBack is reported because it is checked first.
        missingId: {
            id = R.id.buttonBack;
            final Button buttonBack = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.buttonNext;
            final Button buttonNext = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.imageViewIllustration;
            final ImageView imageViewIllustration = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewIllustration == null) {
                break missingId;
            }

            id = R.id.tourLogo;
            final ImageView tourLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tourLogo == null) {
                break missingId;
            }

            id = R.id.viewpagerOnboarding;
            // The cast throws ClassCastException if the view under this ID is a different class; a
            // null result is caught by the check below instead.
            final ViewPager viewpagerOnboarding = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewpagerOnboarding == null) {
                break missingId;
            }

            id = R.id.viewpagerOnboardingTab;
            // SmartTabLayout comes from a third-party tab library; like the other lookups, a view
            // of another class under this ID fails the cast.
            final SmartTabLayout viewpagerOnboardingTab = (SmartTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewpagerOnboardingTab == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all six lookups succeed.
            return new ActivityOnboardingBinding(
                    (ConstraintLayout) rootView,
                    buttonBack,
                    buttonNext,
                    imageViewIllustration,
                    tourLogo,
                    viewpagerOnboarding,
                    viewpagerOnboardingTab);
        }
        // getResourceName turns the numeric id into its resource name for the message, and
        // throwing ensures no binding with a null field is returned.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
