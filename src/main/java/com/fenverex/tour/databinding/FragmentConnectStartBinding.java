/*
 * Gives typed access to the twenty-one child views of the connect start layout, whose root is a
 * LinearLayout rather than a ConstraintLayout. The layout mixes plain Views, a Barrier, material
 * buttons, three EditTexts, status images, a progress bar, nested layouts and a MaterialToolbar.
 * inflate builds the tree and passes its root to bind. bind checks each id in a fixed order and
 * either returns a fully populated binding or throws a NullPointerException naming the first id it
 * did not find.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenverex.tour.R;

public final class FragmentConnectStartBinding {
  /**
   * Root of the bound tree, cast to LinearLayout in bind. Code that expects a ConstraintLayout
   * root, as in the sibling bindings, does not apply here.
   */
  private final LinearLayout rootView;

  /**
   * A Barrier is looked up and held like any other child, so removing it from the layout makes
   * bind throw.
   */
  public final Barrier barrier;

  public final MaterialButton buttonEnterpriseSettings;

  public final Button buttonScanQrCode;

  public final MaterialButton buttonTimrUrlForgotten;

  /**
   * divider1, divider2 and spacer are typed only as View, so the layout may give them any view
   * class without breaking the binding.
   */
  public final View divider1;

  public final View divider2;

  public final EditText editTextIdentifier;

  public final EditText editTextPostfix;

  public final EditText editTextPrefix;

  public final TextView headlineTextview;

  public final ImageView invalidImageView;

  public final TextView messageTextview;

  public final ProgressBar progressIndicator;

  /**
   * qrCodeLoginLayout is a nested ConstraintLayout inside the LinearLayout root. Its children are
   * looked up from rootView like all the others, not through this field.
   */
  public final ConstraintLayout qrCodeLoginLayout;

  public final View spacer;

  public final TextView subheadlineTextview;

  public final TextView textInfoLoginscreen;

  public final TextView textView2;

  public final MaterialToolbar toolbar;

  public final RelativeLayout urlRelativeLayout;

  public final ImageView validImageView;

  /**
   * Private, with all twenty-one views passed positionally. Keep the argument order in step with
   * the call at the end of bind, because several parameters share a type and a swap would still
   * compile.
   */
  private FragmentConnectStartBinding(LinearLayout rootView, Barrier barrier,
      MaterialButton buttonEnterpriseSettings, Button buttonScanQrCode,
      MaterialButton buttonTimrUrlForgotten, View divider1,
      View divider2, EditText editTextIdentifier,
      EditText editTextPostfix, EditText editTextPrefix,
      TextView headlineTextview, ImageView invalidImageView,
      TextView messageTextview, ProgressBar progressIndicator,
      ConstraintLayout qrCodeLoginLayout, View spacer,
      TextView subheadlineTextview, TextView textInfoLoginscreen,
      TextView textView2, MaterialToolbar toolbar,
      RelativeLayout urlRelativeLayout, ImageView validImageView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buttonEnterpriseSettings = buttonEnterpriseSettings;
    this.buttonScanQrCode = buttonScanQrCode;
    this.buttonTimrUrlForgotten = buttonTimrUrlForgotten;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.editTextIdentifier = editTextIdentifier;
    this.editTextPostfix = editTextPostfix;
    this.editTextPrefix = editTextPrefix;
    this.headlineTextview = headlineTextview;
    this.invalidImageView = invalidImageView;
    this.messageTextview = messageTextview;
    this.progressIndicator = progressIndicator;
    this.qrCodeLoginLayout = qrCodeLoginLayout;
    this.spacer = spacer;
    this.subheadlineTextview = subheadlineTextview;
    this.textInfoLoginscreen = textInfoLoginscreen;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.urlRelativeLayout = urlRelativeLayout;
    this.validImageView = validImageView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentConnectStartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching happens at most once, in the branch below. Parent is
    // still passed so the root can take its layout params from it.
    View root = inflater.inflate(R.layout.fragment_connect_start, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent raises a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentConnectStartBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each block writes id before it looks the view up, so a break leaves id holding the id that
      // was not found. The barrier is checked first, so it is reported ahead of any other missing
      // view.
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.buttonEnterpriseSettings;
      MaterialButton buttonEnterpriseSettings = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonEnterpriseSettings == null) {
        break missingId;
      }

      id = R.id.buttonScanQrCode;
      Button buttonScanQrCode = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonScanQrCode == null) {
        break missingId;
      }

      id = R.id.buttonTimrUrlForgotten;
      MaterialButton buttonTimrUrlForgotten = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonTimrUrlForgotten == null) {
        break missingId;
      }

      id = R.id.divider1;
      // No cast is applied, so any view type found under this id is accepted.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.editTextIdentifier;
      EditText editTextIdentifier = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextIdentifier == null) {
        break missingId;
      }

      id = R.id.editTextPostfix;
      EditText editTextPostfix = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextPostfix == null) {
        break missingId;
      }

      id = R.id.editTextPrefix;
      EditText editTextPrefix = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextPrefix == null) {
        break missingId;
      }

      id = R.id.headlineTextview;
      TextView headlineTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headlineTextview == null) {
        break missingId;
      }

      id = R.id.invalidImageView;
      ImageView invalidImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (invalidImageView == null) {
        break missingId;
      }

      id = R.id.messageTextview;
      TextView messageTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTextview == null) {
        break missingId;
      }

      // This id is written progress_indicator, unlike the camelCase ids around it, while the field
      // is progressIndicator. Renaming the id in the layout means changing this line.
      id = R.id.progress_indicator;
      ProgressBar progressIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The nested layout must itself be a ConstraintLayout, or the cast throws
      // ClassCastException.
      id = R.id.qrCodeLoginLayout;
      ConstraintLayout qrCodeLoginLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLoginLayout == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.subheadlineTextview;
      TextView subheadlineTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subheadlineTextview == null) {
        break missingId;
      }

      id = R.id.textInfoLoginscreen;
      TextView textInfoLoginscreen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textInfoLoginscreen == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This toolbar is a MaterialToolbar, unlike the plain Toolbar in the other bindings, so the
      // layout must declare that class.
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.urlRelativeLayout;
      RelativeLayout urlRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (urlRelativeLayout == null) {
        break missingId;
      }

      id = R.id.validImageView;
      ImageView validImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (validImageView == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentConnectStartBinding((LinearLayout) rootView, barrier,
          buttonEnterpriseSettings, buttonScanQrCode, buttonTimrUrlForgotten, divider1, divider2,
          editTextIdentifier, editTextPostfix, editTextPrefix, headlineTextview, invalidImageView,
          messageTextview, progressIndicator, qrCodeLoginLayout, spacer, subheadlineTextview,
          textInfoLoginscreen, textView2, toolbar, urlRelativeLayout, validImageView);
    }
    // For example, if validImageView is the only missing view, all twenty earlier checks pass, id
    // is R.id.validImageView, and the message ends with a name like <package>:id/validImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
