/*
 * Wraps the signup layout in a holder that exposes its button bar, next and previous buttons and
 * fragment container as typed fields. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds every required child by ID before it calls the private constructor, so no
 * holder can exist with a missing view.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.tour.R;

public final class ActivitySignupBinding {
  /**
   * The view that bind received, cast to RelativeLayout; code outside this class reaches it only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonPrevious;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivitySignupBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonBar,
      @NonNull Button buttonNext, @NonNull Button buttonPrevious,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is passed so the root gets layout parameters suited to it, but the view is attached by
   * hand afterwards, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before it searches, so a break leaves id naming the first
    // view not found: if buttonNext is absent, the message names buttonNext and the last two
    // lookups never run.
    missingId: {
      id = R.id.buttonBar;
      LinearLayout buttonBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      Button buttonNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonPrevious;
      Button buttonPrevious = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivitySignupBinding((RelativeLayout) rootView, buttonBar, buttonNext,
          buttonPrevious, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
