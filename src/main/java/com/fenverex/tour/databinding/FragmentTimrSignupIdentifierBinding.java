/*
 * Wraps the views of the signup identifier layout so callers reach each child through a typed
 * final field instead of repeated lookups. inflate builds the view tree from the layout resource
 * and hands its root to bind. bind looks up eight required children in a fixed order and either
 * constructs the immutable holder or throws, naming the first child it could not find. getRoot
 * returns the outer ConstraintLayout, which is the view to give to a fragment or container.
 */
package com.fenverex.tour.databinding;

import com.fenverex.tour.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentTimrSignupIdentifierBinding
{
  public final EditText editTextIdentifier;

  public final ImageView imageValidationStatus;

  public final ProgressBar progressIndicator;

  /**
   * Kept private and exposed only through getRoot, so no caller can replace the root after
   * construction.
   */
  private final ConstraintLayout rootView;

  public final TextView textMessage;

  public final TextView textSubheadline;

  public final TextView textViewHttps;

  public final TextView textViewTimrCom;

  public final TextView textViewTitle;

  /**
   * Private, so instances come only from bind, and bind passes only non-null views.
   */
  private FragmentTimrSignupIdentifierBinding(ConstraintLayout rootView, EditText editTextIdentifier, ImageView imageValidationStatus, ProgressBar progressIndicator, TextView textMessage, TextView textSubheadline, TextView textViewHttps, TextView textViewTimrCom, TextView textViewTitle)
  {
    this.rootView = rootView;
    this.editTextIdentifier = editTextIdentifier;
    this.imageValidationStatus = imageValidationStatus;
    this.progressIndicator = progressIndicator;
    this.textMessage = textMessage;
    this.textSubheadline = textSubheadline;
    this.textViewHttps = textViewHttps;
    this.textViewTimrCom = textViewTimrCom;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Each lookup runs only after the previous one succeeded, so missingId ends up holding the first
   * absent id in declaration order. For example, if textMessage is absent, later ids such as
   * textViewTitle are never queried. The cast of view to ConstraintLayout throws
   * ClassCastException when the root is some other type.
   */
  public static FragmentTimrSignupIdentifierBinding bind(View view)
  {
    // Left unassigned until a lookup fails; this compiles because every path through the nesting
    // either returns or sets it.
    int missingId;
    EditText editTextIdentifier = (EditText)ViewBindings.findChildViewById(view, R.id.editTextIdentifier);
    if (editTextIdentifier != null)
    {
      ImageView imageValidationStatus = (ImageView)ViewBindings.findChildViewById(view, R.id.imageValidationStatus);
      if (imageValidationStatus != null)
      {
        ProgressBar progressIndicator = (ProgressBar)ViewBindings.findChildViewById(view, R.id.progressIndicator);
        if (progressIndicator != null)
        {
          TextView textMessage = (TextView)ViewBindings.findChildViewById(view, R.id.textMessage);
          if (textMessage != null)
          {
            TextView textSubheadline = (TextView)ViewBindings.findChildViewById(view, R.id.textSubheadline);
            if (textSubheadline != null)
            {
              TextView textViewHttps = (TextView)ViewBindings.findChildViewById(view, R.id.textViewHttps);
              if (textViewHttps != null)
              {
                TextView textViewTimrCom = (TextView)ViewBindings.findChildViewById(view, R.id.textViewTimrCom);
                if (textViewTimrCom != null)
                {
                  TextView textViewTitle = (TextView)ViewBindings.findChildViewById(view, R.id.textViewTitle);
                  if (textViewTitle != null)
                    return new FragmentTimrSignupIdentifierBinding((ConstraintLayout)view, editTextIdentifier, imageValidationStatus, progressIndicator, textMessage, textSubheadline, textViewHttps, textViewTimrCom, textViewTitle);
                  missingId = R.id.textViewTitle;
                }
                else
                {
                  missingId = R.id.textViewTimrCom;
                }
              }
              else
              {
                missingId = R.id.textViewHttps;
              }
            }
            else
            {
              missingId = R.id.textSubheadline;
            }
          }
          else
          {
            missingId = R.id.textMessage;
          }
        }
        else
        {
          missingId = R.id.progressIndicator;
        }
      }
      else
      {
        missingId = R.id.imageValidationStatus;
      }
    }
    else
      missingId = R.id.editTextIdentifier;
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // text is readable.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(resourceName).toString());
  }

  /**
   * Inflating with attachToRoot false applies the parent's layout parameters to the root without
   * adding it, so the root is added at most once. parent must be non-null when attachToParent is
   * true, because addView is then called on it.
   */
  public static FragmentTimrSignupIdentifierBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(R.layout.fragment_timr_signup_identifier, parent, false);
    if (attachToParent)
      parent.addView(root);
    return bind(root);
  }

  public ConstraintLayout getRoot()
  {
    return this.rootView;
  }
}
