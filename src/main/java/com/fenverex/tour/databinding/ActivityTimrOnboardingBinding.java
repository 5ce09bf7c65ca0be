/*
 * Wraps the onboarding layout in a holder with typed access to its back and next buttons, toolbar,
 * ViewPager and SmartTabLayout. The inflate overloads build the tree and hand its root to bind.
 * bind resolves the five required children in a fixed order and throws at the first one missing,
 * so the constructor only ever receives non-null views.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.fenverex.tour.R;

public final class ActivityTimrOnboardingBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This is the androidx.viewpager ViewPager, not ViewPager2; bind casts to this class, so the
   * layout element must match it.
   */
  @NonNull
  public final ViewPager viewpagerOnboarding;

  /**
   * A SmartTabLayout from the smarttablayout library; the layout element must be of this type for
   * the cast in bind to succeed.
   */
  @NonNull
  public final SmartTabLayout viewpagerOnboardingTab;

  private ActivityTimrOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonNext, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewpagerOnboarding, @NonNull SmartTabLayout viewpagerOnboardingTab) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonNext = buttonNext;
    this.toolbar = toolbar;
    this.viewpagerOnboarding = viewpagerOnboarding;
    this.viewpagerOnboardingTab = viewpagerOnboardingTab;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimrOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimrOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attachToParent is true, so the manual addView below
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_timr_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimrOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed, since each ID is stored before its search; if
    // the toolbar is missing, both buttons have already been found and the two pager lookups are
    // skipped.
    missingId: {
      id = R.id.buttonBack;
      Button buttonBack = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      Button buttonNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpagerOnboarding;
      ViewPager viewpagerOnboarding = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpagerOnboarding == null) {
        break missingId;
      }

      id = R.id.viewpagerOnboardingTab;
      SmartTabLayout viewpagerOnboardingTab =
          (SmartTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewpagerOnboardingTab == null) {
        break missingId;
      }

      return new ActivityTimrOnboardingBinding((RelativeLayout) rootView, buttonBack, buttonNext,
          toolbar, viewpagerOnboarding, viewpagerOnboardingTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
