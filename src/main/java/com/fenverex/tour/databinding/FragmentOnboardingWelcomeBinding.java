/*
 * Gives typed access to the views of the fragment_onboarding_welcome layout: one ImageView and
 * three TextViews under a ConstraintLayout root. inflate creates the tree and delegates to bind.
 * bind looks up each required child by id and either returns a binding holding all of them or
 * throws, naming the first id it could not find. The binding only holds references and keeps no
 * other state.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.tour.R;

public final class FragmentOnboardingWelcomeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewHeart;

  @NonNull
  public final TextView textDescription1;

  @NonNull
  public final TextView textDescription2;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this, after all four lookups have returned non-null views.
   */
  private FragmentOnboardingWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHeart, @NonNull TextView textDescription1,
      @NonNull TextView textDescription2, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageViewHeart = imageViewHeart;
    this.textDescription1 = textDescription1;
    this.textDescription2 = textDescription2;
    this.textTitle = textTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, because attachment happens below and only
    // when attachToParent is true. In that case a null parent cannot be used.
    View root = inflater.inflate(R.layout.fragment_onboarding_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out to the code after this block. Because the order is fixed, the
    // reported id is always the earliest missing one in this sequence.
    missingId: {
      id = R.id.image_view_heart;
      // If a view with this id exists but is not an ImageView, the cast throws ClassCastException
      // rather than the missing-view error below.
      ImageView imageViewHeart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeart == null) {
        break missingId;
      }

      id = R.id.text_description_1;
      TextView textDescription1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription1 == null) {
        break missingId;
      }

      id = R.id.text_description_2;
      TextView textDescription2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription2 == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a ConstraintLayout.
      return new FragmentOnboardingWelcomeBinding((ConstraintLayout) rootView, imageViewHeart,
          textDescription1, textDescription2, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
