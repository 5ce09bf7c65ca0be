/*
 * Gives typed access to the views of the enterprise connection layout: host and identifier input
 * pairs, a progress bar, a headline and a toolbar under a ConstraintLayout root. inflate creates
 * the tree and calls bind. bind resolves each of the seven ids in order, and a missing one aborts
 * it with a NullPointerException that carries the id's resource name. A successful result
 * therefore has all seven fields set.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.tour.R;

public final class FragmentConnectEnterpriseBinding {
  private final ConstraintLayout rootView;

  public final TextInputEditText editTextHost;

  public final TextInputEditText editTextIdentifier;

  public final TextInputLayout hostTextInputLayout;

  public final TextInputLayout identifierTextInputLayout;

  public final ProgressBar progressIndicator;

  public final TextView textEnterpriseHeadline;

  public final Toolbar toolbar;

  /**
   * Private, so every binding passes through the null checks in bind first.
   */
  private FragmentConnectEnterpriseBinding(ConstraintLayout rootView,
      TextInputEditText editTextHost, TextInputEditText editTextIdentifier,
      TextInputLayout hostTextInputLayout,
      TextInputLayout identifierTextInputLayout,
      ProgressBar progressIndicator, TextView textEnterpriseHeadline,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.editTextHost = editTextHost;
    this.editTextIdentifier = editTextIdentifier;
    this.hostTextInputLayout = hostTextInputLayout;
    this.identifierTextInputLayout = identifierTextInputLayout;
    this.progressIndicator = progressIndicator;
    this.textEnterpriseHeadline = textEnterpriseHeadline;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentConnectEnterpriseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent supplying layout params. Attaching, if
    // requested, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_connect_enterprise, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentConnectEnterpriseBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Setting id ahead of the lookup lets the code after the labelled block read which view was
      // missing. With two absent views, the one checked earlier wins.
      id = R.id.editTextHost;
      TextInputEditText editTextHost = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextHost == null) {
        break missingId;
      }

      id = R.id.editTextIdentifier;
      TextInputEditText editTextIdentifier = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextIdentifier == null) {
        break missingId;
      }

      id = R.id.hostTextInputLayout;
      TextInputLayout hostTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (hostTextInputLayout == null) {
        break missingId;
      }

      id = R.id.identifierTextInputLayout;
      TextInputLayout identifierTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (identifierTextInputLayout == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.textEnterpriseHeadline;
      TextView textEnterpriseHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEnterpriseHeadline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached with all seven views present. The cast fails with ClassCastException for a
      // root that is not a ConstraintLayout.
      return new FragmentConnectEnterpriseBinding((ConstraintLayout) rootView, editTextHost,
          editTextIdentifier, hostTextInputLayout, identifierTextInputLayout, progressIndicator,
          textEnterpriseHeadline, toolbar);
    }
    // For example, a layout without progressIndicator passes four checks, then breaks on the
    // fifth, and the message ends with a name such as <package>:id/progressIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
