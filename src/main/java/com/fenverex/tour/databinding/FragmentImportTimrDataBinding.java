/*
 * Gives typed access to the views of the data import confirmation layout: two text views, cancel
 * and confirm buttons, and a toolbar. inflate builds the tree and forwards its root to bind. bind
 * resolves the five ids in order and throws a NullPointerException with the resource name of the
 * first one that is missing.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.tour.R;

public final class FragmentImportTimrDataBinding {
  private final ConstraintLayout rootView;

  public final TextView syncErrorText;

  public final TextView textUnsyncToursHeadline;

  public final Button timrCancelImportButton;

  public final Button timrImportDataConfirmationButton;

  public final Toolbar toolbar;

  /**
   * Private, so the five fields are only ever set from views that bind has already found.
   */
  private FragmentImportTimrDataBinding(ConstraintLayout rootView,
      TextView syncErrorText, TextView textUnsyncToursHeadline,
      Button timrCancelImportButton, Button timrImportDataConfirmationButton,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.syncErrorText = syncErrorText;
    this.textUnsyncToursHeadline = textUnsyncToursHeadline;
    this.timrCancelImportButton = timrCancelImportButton;
    this.timrImportDataConfirmationButton = timrImportDataConfirmationButton;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentImportTimrDataBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and parent only supplies layout params. It is added to
    // parent below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_import_timr_data, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if parent is null and attaching was requested.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentImportTimrDataBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id always names the lookup in progress, which is what the code after the block reports on
      // a break.
      id = R.id.syncErrorText;
      TextView syncErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (syncErrorText == null) {
        break missingId;
      }

      id = R.id.textUnsyncToursHeadline;
      TextView textUnsyncToursHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textUnsyncToursHeadline == null) {
        break missingId;
      }

      id = R.id.timrCancelImportButton;
      Button timrCancelImportButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (timrCancelImportButton == null) {
        break missingId;
      }

      id = R.id.timrImportDataConfirmationButton;
      Button timrImportDataConfirmationButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (timrImportDataConfirmationButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when all five views exist. The cast requires a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new FragmentImportTimrDataBinding((ConstraintLayout) rootView, syncErrorText,
          textUnsyncToursHeadline, timrCancelImportButton, timrImportDataConfirmationButton,
          toolbar);
    }
    // For example, without timrCancelImportButton the third check breaks, and the message ends
    // with <package>:id/timrCancelImportButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
