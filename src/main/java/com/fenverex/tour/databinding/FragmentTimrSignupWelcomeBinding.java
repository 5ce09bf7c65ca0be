/*
 * Holds typed references to the four required children of the signup welcome layout plus its
 * ConstraintLayout root. inflate creates the tree from the layout resource, optionally adds it to
 * the parent, and passes the root to bind. bind checks each child in order and either builds the
 * holder or throws, naming the first absent id.
 */
package com.fenverex.tour.databinding;

import com.fenverex.tour.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentTimrSignupWelcomeBinding
{

  public final TextInputEditText editTextName;

  public final TextView headlineTextview;

  private final ConstraintLayout rootView;

  public final TextView subheadlineTextview;

  /**
   * Found by its own id, separately from editTextName, so the layout must give both the wrapper
   * and the field inside it their own ids.
   */
  public final TextInputLayout textInputLayoutName;

  private FragmentTimrSignupWelcomeBinding(ConstraintLayout rootView, TextInputEditText editTextName, TextView headlineTextview, TextView subheadlineTextview, TextInputLayout textInputLayoutName)
  {
    this.rootView = rootView;
    this.editTextName = editTextName;
    this.headlineTextview = headlineTextview;
    this.subheadlineTextview = subheadlineTextview;
    this.textInputLayoutName = textInputLayoutName;
  }

  /**
   * The nesting stops at the first null result, so a layout lacking both headlineTextview and
   * textInputLayoutName reports only headlineTextview. The root must be a ConstraintLayout, or the
   * cast in the final construction throws ClassCastException.
   */
  public static FragmentTimrSignupWelcomeBinding bind(View view)
  {
    int missingId;
    TextInputEditText editTextName = (TextInputEditText)ViewBindings.findChildViewById(view, R.id.editTextName);
    if (editTextName != null)
    {
      TextView headlineTextview = (TextView)ViewBindings.findChildViewById(view, R.id.headlineTextview);
      if (headlineTextview != null)
      {
        TextView subheadlineTextview = (TextView)ViewBindings.findChildViewById(view, R.id.subheadlineTextview);
        if (subheadlineTextview != null)
        {
          TextInputLayout textInputLayoutName = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.textInputLayoutName);
          if (textInputLayoutName != null)
            return new FragmentTimrSignupWelcomeBinding((ConstraintLayout)view, editTextName, headlineTextview, subheadlineTextview, textInputLayoutName);
          missingId = R.id.textInputLayoutName;
        }
        else
        {
          missingId = R.id.subheadlineTextview;
        }
      }
      else
      {
        missingId = R.id.headlineTextview;
      }
    }
    else
      missingId = R.id.editTextName;
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(resourceName).toString());
  }

  public static FragmentTimrSignupWelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // attachToRoot is false so the LayoutInflater does not add the root itself; the explicit
    // addView below does that only when requested.
    View root = inflater.inflate(R.layout.fragment_timr_signup_welcome, parent, false);
    if (attachToParent)
      parent.addView(root);
    return bind(root);
  }

  public ConstraintLayout getRoot()
  {
    return this.rootView;
  }
}
