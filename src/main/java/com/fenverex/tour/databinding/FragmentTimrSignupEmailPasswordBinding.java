/*
 * Binds the fragment_timr_signup_email_password layout, whose root is a ScrollView, to six typed
 * fields. These are two TextInputEditTexts, their two TextInputLayouts and two TextViews. inflate
 * creates the tree and hands it to bind. bind looks up each child in a fixed order and constructs
 * the object only when all six are present. Otherwise it throws with the resource name of the
 * first missing one.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.tour.R;

/**
 * Instances are immutable view holders; no state exists beyond the references bind collected.
 */
public final class FragmentTimrSignupEmailPasswordBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  /**
   * Both TextViews are required, so bind throws if either is absent even though nothing else here
   * reads them.
   */
  @NonNull
  public final TextView textSubheadline;

  @NonNull
  public final TextView textViewName;

  /**
   * Several parameters share a type, so a change in argument order in bind would still compile but
   * swap the fields.
   */
  private FragmentTimrSignupEmailPasswordBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText editTextEmail, @NonNull TextInputEditText editTextPassword,
      @NonNull TextInputLayout textInputLayoutEmail,
      @NonNull TextInputLayout textInputLayoutPassword, @NonNull TextView textSubheadline,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textSubheadline = textSubheadline;
    this.textViewName = textViewName;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimrSignupEmailPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent resolves layout params only, and the separate attach step keeps the returned view
    // as this layout's root for bind.
    View root = inflater.inflate(R.layout.fragment_timr_signup_email_password, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimrSignupEmailPasswordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    // Each failed lookup breaks out before the return, so the exception below fires only after a
    // null result.
    missingId: {
      id = R.id.editTextEmail;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmail;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPassword;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.textSubheadline;
      TextView textSubheadline = ViewBindings.findChildViewById(rootView, id);
      if (textSubheadline == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a ScrollView.
      return new FragmentTimrSignupEmailPasswordBinding((ScrollView) rootView, editTextEmail,
          editTextPassword, textInputLayoutEmail, textInputLayoutPassword, textSubheadline,
          textViewName);
    }
    // Example: if the two edit texts and textInputLayoutEmail are found but
    // textInputLayoutPassword is not, id names that fourth view and the two TextViews are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
