/*
 * Gives typed access to the views of the activity_about layout under a RelativeLayout root: four
 * text views and a toolbar. Both inflate overloads end in bind, so every instance passes the same
 * checks. bind finds each required child by id and throws as soon as one is absent. The
 * toolbar_layout child is kept as a nested ToolbarLayoutBinding rather than a plain View. All
 * fields are final and are set once in the private constructor, so a binding never switches to
 * other views.
 */
package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.fenverex.tour.R;

public final class ActivityAboutBinding {
  /**
   * Exposed only through getRoot; it is the same object that was passed to bind, cast to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final TextView textImprint;

  public final TextView textOpenSourceLicenses;

  public final TextView textPrivacyPolicy;

  public final TextView textTos;

  public final ToolbarLayoutBinding toolbarLayout;

  private ActivityAboutBinding(RelativeLayout rootView, TextView textImprint,
      TextView textOpenSourceLicenses, TextView textPrivacyPolicy,
      TextView textTos, ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.textImprint = textImprint;
    this.textOpenSourceLicenses = textOpenSourceLicenses;
    this.textPrivacyPolicy = textPrivacyPolicy;
    this.textTos = textTos;
    this.toolbarLayout = toolbarLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no parent, so its layout attributes are not resolved against any
   * container.
   */
  public static ActivityAboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAboutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only supplies layout parameters. If it were
    // true, LayoutInflater would return the parent, and bind would then search and cast the parent
    // instead of the inflated root.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // The parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks textImprint, textOpenSourceLicenses, textPrivacyPolicy, textTos, then toolbar_layout.
   * Only the first missing view is reported: if both textImprint and textTos are absent, the
   * message names textImprint.
   */
  public static ActivityAboutBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.textImprint;
      TextView textImprint = ViewBindings.findChildViewById(rootView, id);
      if (textImprint == null) {
        break missingId;
      }

      id = R.id.textOpenSourceLicenses;
      TextView textOpenSourceLicenses = ViewBindings.findChildViewById(rootView, id);
      if (textOpenSourceLicenses == null) {
        break missingId;
      }

      id = R.id.textPrivacyPolicy;
      TextView textPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.textTos;
      TextView textTos = ViewBindings.findChildViewById(rootView, id);
      if (textTos == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // The cast throws ClassCastException when rootView is not a RelativeLayout, even if every
      // child was found.
      return new ActivityAboutBinding((RelativeLayout) rootView, textImprint,
          textOpenSourceLicenses, textPrivacyPolicy, textTos, binding_toolbarLayout);
    }
    // Reached only through a break, so id still holds the failed lookup. If textTos is missing,
    // the message is "Missing required view with ID: " followed by a name of the form
    // package:id/textTos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
