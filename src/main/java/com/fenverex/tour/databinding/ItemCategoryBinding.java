/*
 * Binds a category row: a LinearLayout root holding a CardView, an ImageView and a title TextView.
 * bind checks those three children in order and either builds the holder or throws, naming the
 * first absent id. inflate creates the row from the layout resource and delegates to bind.
 */
package com.fenverex.tour.databinding;

import com.fenverex.tour.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class ItemCategoryBinding
{

  public final CardView cardView;

  public final ImageView imageviewTag;

  /**
   * Refers to the same object as rootView, because the layout's root carries this id.
   */
  public final LinearLayout itemView;

  private final LinearLayout rootView;

  public final TextView textCategoryTitle;

  private ItemCategoryBinding(LinearLayout rootView, CardView cardView, ImageView imageviewTag, LinearLayout itemView, TextView textCategoryTitle)
  {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageviewTag = imageviewTag;
    this.itemView = itemView;
    this.textCategoryTitle = textCategoryTitle;
  }

  public static ItemCategoryBinding bind(View view)
  {
    int missingId;
    CardView cardView = (CardView)ViewBindings.findChildViewById(view, R.id.cardView);
    if (cardView != null)
    {
      ImageView imageviewTag = (ImageView)ViewBindings.findChildViewById(view, R.id.imageviewTag);
      if (imageviewTag != null)
      {
        // The child lookup searches only beneath the given view, so the root's own id cannot be
        // found that way and the view itself is cast instead. A root that is not a LinearLayout
        // throws ClassCastException here, after the first two lookups have already succeeded.
        LinearLayout itemView = (LinearLayout)view;
        TextView textCategoryTitle = (TextView)ViewBindings.findChildViewById(view, R.id.textCategoryTitle);
        if (textCategoryTitle != null)
          return new ItemCategoryBinding(itemView, cardView, imageviewTag, itemView, textCategoryTitle);
        missingId = R.id.textCategoryTitle;
      }
      else
      {
        missingId = R.id.imageviewTag;
      }
    }
    else
      missingId = R.id.cardView;
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(resourceName).toString());
  }

  public static ItemCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent)
      parent.addView(root);
    return bind(root);
  }

  public LinearLayout getRoot()
  {
    return this.rootView;
  }
}
