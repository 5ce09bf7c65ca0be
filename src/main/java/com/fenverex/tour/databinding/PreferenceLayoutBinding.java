/*
 * Wraps the preference_layout view tree, with a ConstraintLayout root, in typed non-null
 * references for its icons, texts, switch and constraint helpers. inflate creates the tree without
 * attaching it, optionally adds it to the parent, and calls bind. bind resolves each id in order
 * from error_icon to title_text and passes the results to the private constructor. The first id
 * with no view aborts the chain and is reported by name in a NullPointerException.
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
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenverex.tour.R;

public final class PreferenceLayoutBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a root of another
   * class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  /**
   * Layer, Barrier and Group are ConstraintLayout helpers, yet each is a View with an id and is
   * looked up and null-checked like the others.
   */
  @NonNull
  public final Layer errorLayer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Barrier infoBarrier;

  @NonNull
  public final Group infoGroup;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final SwitchMaterial preferenceSwitch;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after all ten child lookups have returned non-null.
   */
  private PreferenceLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView errorIcon,
      @NonNull Layer errorLayer, @NonNull TextView errorText, @NonNull Barrier infoBarrier,
      @NonNull Group infoGroup, @NonNull ImageView infoIcon, @NonNull TextView infoText,
      @NonNull SwitchMaterial preferenceSwitch, @NonNull TextView summaryText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.errorLayer = errorLayer;
    this.errorText = errorText;
    this.infoBarrier = infoBarrier;
    this.infoGroup = infoGroup;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.preferenceSwitch = preferenceSwitch;
    this.summaryText = summaryText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is invoked on it without a
   * check.
   */
  @NonNull
  public static PreferenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.preference_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Reaching the return inside this block is the only way out without an exception.
    missingId: {
      id = R.id.error_icon;
      ImageView errorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_layer;
      Layer errorLayer = (Layer) ViewBindings.findChildViewById(rootView, id);
      if (errorLayer == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.info_barrier;
      Barrier infoBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (infoBarrier == null) {
        break missingId;
      }

      id = R.id.info_group;
      Group infoGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.preference_switch;
      // SwitchMaterial comes from the Material Components library; a different switch class under
      // this id fails the cast with ClassCastException.
      SwitchMaterial preferenceSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (preferenceSwitch == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PreferenceLayoutBinding((ConstraintLayout) rootView, errorIcon, errorLayer,
          errorText, infoBarrier, infoGroup, infoIcon, infoText, preferenceSwitch, summaryText,
          titleText);
    }
    // Resolves the last id tried to its resource name; for example, a missing summary_text after
    // eight successful lookups yields a message ending in id/summary_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
