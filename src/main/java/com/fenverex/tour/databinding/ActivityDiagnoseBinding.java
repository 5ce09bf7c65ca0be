/*
 * Binds the activity_diagnose layout under a RelativeLayout root: a mode Switch with its label, a
 * send button, a progress bar, two text views and a MaterialToolbar. Both inflate overloads finish
 * in bind, which resolves all seven children by id in a fixed order. It throws
 * NullPointerException naming the first child that is absent. Each field is final and is set only
 * in the private constructor, so a binding never changes which views it refers to.
 */
package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.tour.R;

public final class ActivityDiagnoseBinding {
  private final RelativeLayout rootView;

  public final Button sendDiagnoseButton;

  public final ProgressBar sendDiagnoseProgressBar;

  public final TextView sendDiagnoseTextContent;

  public final TextView sendDiagnoseTextTitle;

  /**
   * This is the platform android.widget.Switch, so the view under switchDiagnoseMode must be that
   * class or a subclass.
   */
  public final Switch switchDiagnoseMode;

  public final TextView textDiagnoseMode;

  public final MaterialToolbar toolbar;

  private ActivityDiagnoseBinding(RelativeLayout rootView,
      Button sendDiagnoseButton, ProgressBar sendDiagnoseProgressBar,
      TextView sendDiagnoseTextContent, TextView sendDiagnoseTextTitle,
      Switch switchDiagnoseMode, TextView textDiagnoseMode,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.sendDiagnoseButton = sendDiagnoseButton;
    this.sendDiagnoseProgressBar = sendDiagnoseProgressBar;
    this.sendDiagnoseTextContent = sendDiagnoseTextContent;
    this.sendDiagnoseTextTitle = sendDiagnoseTextTitle;
    this.switchDiagnoseMode = switchDiagnoseMode;
    this.textDiagnoseMode = textDiagnoseMode;
    this.toolbar = toolbar;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no parent, so its root element's layout attributes are not resolved
   * against a container.
   */
  public static ActivityDiagnoseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDiagnoseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root, which bind casts to
    // RelativeLayout. Attaching to the parent happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_diagnose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from sendDiagnoseButton to toolbar. If both sendDiagnoseProgressBar and toolbar
   * are missing, the error names sendDiagnoseProgressBar, because the block is left at the first
   * failure.
   */
  public static ActivityDiagnoseBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sendDiagnoseButton;
      Button sendDiagnoseButton = ViewBindings.findChildViewById(rootView, id);
      if (sendDiagnoseButton == null) {
        break missingId;
      }

      id = R.id.sendDiagnoseProgressBar;
      ProgressBar sendDiagnoseProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sendDiagnoseProgressBar == null) {
        break missingId;
      }

      id = R.id.sendDiagnoseTextContent;
      TextView sendDiagnoseTextContent = ViewBindings.findChildViewById(rootView, id);
      if (sendDiagnoseTextContent == null) {
        break missingId;
      }

      id = R.id.sendDiagnoseTextTitle;
      TextView sendDiagnoseTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendDiagnoseTextTitle == null) {
        break missingId;
      }

      id = R.id.switchDiagnoseMode;
      Switch switchDiagnoseMode = ViewBindings.findChildViewById(rootView, id);
      if (switchDiagnoseMode == null) {
        break missingId;
      }

      id = R.id.textDiagnoseMode;
      TextView textDiagnoseMode = ViewBindings.findChildViewById(rootView, id);
      if (textDiagnoseMode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a RelativeLayout.
      return new ActivityDiagnoseBinding((RelativeLayout) rootView, sendDiagnoseButton,
          sendDiagnoseProgressBar, sendDiagnoseTextContent, sendDiagnoseTextTitle,
          switchDiagnoseMode, textDiagnoseMode, toolbar);
    }
    // getResourceName turns the failed id into package:id/entry. For a missing switch, the message
    // is "Missing required view with ID: " followed by package:id/switchDiagnoseMode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
