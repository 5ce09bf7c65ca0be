/*
 * Binds the fragment_timr_onboarding_connect layout, a ConstraintLayout root with ten required
 * children. These include two MaterialButtons, a Guideline, an ImageView, a nested
 * ConstraintLayout and four TextViews. inflate creates the tree and calls bind. bind checks each
 * child in a fixed order and builds the object through the private constructor only when all ten
 * are present. A miss ends in a NullPointerException whose message gives the first missing id's
 * resource name.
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
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.fenverex.tour.R;

/**
 * Every field is final and set once in the constructor, so a binding always reflects the views
 * found at bind time.
 */
public final class FragmentTimrOnboardingConnectBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final MaterialButton buttonSignup;

  /**
   * A Guideline has no visible content, yet bind still requires it, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  /**
   * This is a separate ConstraintLayout inside the tree, distinct from the private root returned
   * by getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutBulletPoints;

  @NonNull
  public final TextView textBulletPoint1;

  @NonNull
  public final TextView textBulletPoint2;

  @NonNull
  public final TextView textBulletPoint3;

  @NonNull
  public final TextView timrConnectDescription;

  /**
   * Takes all ten views plus the root; the argument order must match the call in bind.
   */
  private FragmentTimrOnboardingConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull MaterialButton buttonLogin,
      @NonNull MaterialButton buttonSignup, @NonNull Guideline guideline,
      @NonNull ImageView imageView, @NonNull ConstraintLayout layoutBulletPoints,
      @NonNull TextView textBulletPoint1, @NonNull TextView textBulletPoint2,
      @NonNull TextView textBulletPoint3, @NonNull TextView timrConnectDescription) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.buttonLogin = buttonLogin;
    this.buttonSignup = buttonSignup;
    this.guideline = guideline;
    this.imageView = imageView;
    this.layoutBulletPoints = layoutBulletPoints;
    this.textBulletPoint1 = textBulletPoint1;
    this.textBulletPoint2 = textBulletPoint2;
    this.textBulletPoint3 = textBulletPoint3;
    this.timrConnectDescription = timrConnectDescription;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimrOnboardingConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attachToParent false so the returned view is this layout's root, and
    // attaching happens below if asked.
    View root = inflater.inflate(R.layout.fragment_timr_onboarding_connect, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimrOnboardingConnectBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    // The break statements skip the return, so control reaches the exception only when a lookup
    // came back null.
    missingId: {
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      MaterialButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.buttonSignup;
      MaterialButton buttonSignup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignup == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Guideline is looked up like any other view, so it must carry this id in the layout.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutBulletPoints;
      // Typed as ConstraintLayout, so a view with this id but of a different class fails with a
      // ClassCastException from the lookup.
      ConstraintLayout layoutBulletPoints = ViewBindings.findChildViewById(rootView, id);
      if (layoutBulletPoints == null) {
        break missingId;
      }

      id = R.id.textBulletPoint1;
      TextView textBulletPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (textBulletPoint1 == null) {
        break missingId;
      }

      id = R.id.textBulletPoint2;
      TextView textBulletPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (textBulletPoint2 == null) {
        break missingId;
      }

      id = R.id.textBulletPoint3;
      TextView textBulletPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (textBulletPoint3 == null) {
        break missingId;
      }

      id = R.id.timrConnectDescription;
      TextView timrConnectDescription = ViewBindings.findChildViewById(rootView, id);
      if (timrConnectDescription == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new FragmentTimrOnboardingConnectBinding((ConstraintLayout) rootView, buttonLayout,
          buttonLogin, buttonSignup, guideline, imageView, layoutBulletPoints, textBulletPoint1,
          textBulletPoint2, textBulletPoint3, timrConnectDescription);
    }
    // Example: if the first nine lookups succeed and timrConnectDescription is missing, id holds
    // R.id.timrConnectDescription and the message ends in package:id/timrConnectDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
