/*
 * Binds the car-detection intro screen: a setup button, a title text and a toolbar under a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind. bind looks up the
 * three children in order and builds the holder only when all are present.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.tour.R;

public final class FragmentCarDetectionIntroBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSetup;

  @NonNull
  public final TextView carDetectionTitle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCarDetectionIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSetup, @NonNull TextView carDetectionTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSetup = buttonSetup;
    this.carDetectionTitle = carDetectionTitle;
    this.toolbar = toolbar;
  }

  /**
   * Returns the ConstraintLayout root cast in bind, which callers use as the screen's content
   * view.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarDetectionIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This is the only inflate overload here, so callers always state the parent and whether to
    // attach. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_car_detection_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarDetectionIntroBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so a break leaves the missing view's id for the exception
    // below.
    int id;
    missingId: {
      id = R.id.buttonSetup;
      Button buttonSetup = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSetup == null) {
        break missingId;
      }

      id = R.id.carDetectionTitle;
      TextView carDetectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carDetectionTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all three views are found. The root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new FragmentCarDetectionIntroBinding((ConstraintLayout) rootView, buttonSetup,
          carDetectionTitle, toolbar);
    }
    // The message carries the resource name, for example one ending in id/buttonSetup, so the
    // missing element can be located in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
