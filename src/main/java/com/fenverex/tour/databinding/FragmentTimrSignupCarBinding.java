/*
 * Binds the fragment_timr_signup_car layout: two TextInputLayouts, the TextInputEditTexts bound
 * next to them and a headline TextView under a ConstraintLayout root. inflate creates the tree and
 * calls bind. bind finds the five children in order and builds the object only if all exist.
 * Otherwise it throws with the first missing id's resource name.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.tour.R;

public final class FragmentTimrSignupCarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The edit text and its TextInputLayout are separate fields, so text is read from the edit text
   * while layout-level properties are set on the TextInputLayout.
   */
  @NonNull
  public final TextInputEditText editTextCarName;

  @NonNull
  public final TextInputEditText editTextCarPlate;

  @NonNull
  public final TextView textHeadline;

  @NonNull
  public final TextInputLayout textInputLayoutCarName;

  @NonNull
  public final TextInputLayout textInputLayoutCarPlate;

  /**
   * Argument order must match the call in bind, since several parameters share a type and a swap
   * would still compile.
   */
  private FragmentTimrSignupCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editTextCarName, @NonNull TextInputEditText editTextCarPlate,
      @NonNull TextView textHeadline, @NonNull TextInputLayout textInputLayoutCarName,
      @NonNull TextInputLayout textInputLayoutCarPlate) {
    this.rootView = rootView;
    this.editTextCarName = editTextCarName;
    this.editTextCarPlate = editTextCarPlate;
    this.textHeadline = textHeadline;
    this.textInputLayoutCarName = textInputLayoutCarName;
    this.textInputLayoutCarPlate = textInputLayoutCarPlate;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimrSignupCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns this layout's root, and attaching happens below
    // if requested.
    View root = inflater.inflate(R.layout.fragment_timr_signup_car, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimrSignupCarBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    // Any null lookup breaks to the error path, so no partly built object escapes.
    missingId: {
      id = R.id.editTextCarName;
      TextInputEditText editTextCarName = ViewBindings.findChildViewById(rootView, id);
      if (editTextCarName == null) {
        break missingId;
      }

      id = R.id.editTextCarPlate;
      TextInputEditText editTextCarPlate = ViewBindings.findChildViewById(rootView, id);
      if (editTextCarPlate == null) {
        break missingId;
      }

      id = R.id.textHeadline;
      TextView textHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textHeadline == null) {
        break missingId;
      }

      id = R.id.textInputLayoutCarName;
      TextInputLayout textInputLayoutCarName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCarName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutCarPlate;
      TextInputLayout textInputLayoutCarPlate = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCarPlate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTimrSignupCarBinding((ConstraintLayout) rootView, editTextCarName,
          editTextCarPlate, textHeadline, textInputLayoutCarName, textInputLayoutCarPlate);
    }
    // Example: editTextCarName and editTextCarPlate are found but textHeadline is not, so id holds
    // R.id.textHeadline, the message ends in package:id/textHeadline, and both TextInputLayouts go
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
