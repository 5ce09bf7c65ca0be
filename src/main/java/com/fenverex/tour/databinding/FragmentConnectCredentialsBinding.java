/*
 * Gives typed access to the seven required views of the login credentials layout, a
 * ConstraintLayout root holding two TextInputLayout/TextInputEditText pairs, a button, a headline
 * and a toolbar. inflate produces the tree and delegates to bind, which checks each id in turn.
 * bind either returns a binding with every field set or throws a NullPointerException naming the
 * first id it could not find.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.tour.R;

public final class FragmentConnectCredentialsBinding {
  private final ConstraintLayout rootView;

  public final Button buttonPasswordForgotten;

  public final TextInputEditText editTextLogin;

  public final TextInputEditText editTextPassword;

  public final TextInputLayout loginTextInputLayout;

  public final TextInputLayout passwordTextInputLayout;

  public final TextView textLoginHeadline;

  public final Toolbar toolbar;

  /**
   * bind is the only caller of this private constructor, so the public fields are never null once
   * set.
   */
  private FragmentConnectCredentialsBinding(ConstraintLayout rootView,
      Button buttonPasswordForgotten, TextInputEditText editTextLogin,
      TextInputEditText editTextPassword,
      TextInputLayout loginTextInputLayout,
      TextInputLayout passwordTextInputLayout, TextView textLoginHeadline,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonPasswordForgotten = buttonPasswordForgotten;
    this.editTextLogin = editTextLogin;
    this.editTextPassword = editTextPassword;
    this.loginTextInputLayout = loginTextInputLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.textLoginHeadline = textLoginHeadline;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentConnectCredentialsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is false here, and the root is added by hand below only when attachToParent is set,
    // so the root never ends up attached twice.
    View root = inflater.inflate(R.layout.fragment_connect_credentials, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentConnectCredentialsBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names the view that failed.
      // Lookups run in field order, from buttonPasswordForgotten through to toolbar.
      id = R.id.buttonPasswordForgotten;
      Button buttonPasswordForgotten = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonPasswordForgotten == null) {
        break missingId;
      }

      id = R.id.editTextLogin;
      TextInputEditText editTextLogin = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextLogin == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      TextInputEditText editTextPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.loginTextInputLayout;
      TextInputLayout loginTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginTextInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.textLoginHeadline;
      TextView textLoginHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLoginHeadline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all seven views are found. Casting the root throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new FragmentConnectCredentialsBinding((ConstraintLayout) rootView,
          buttonPasswordForgotten, editTextLogin, editTextPassword, loginTextInputLayout,
          passwordTextInputLayout, textLoginHeadline, toolbar);
    }
    // For example, if editTextPassword is absent, the break comes from the third check, and the
    // exception text ends with the resource name for R.id.editTextPassword, of the form
    // <package>:id/editTextPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
