/*
 * Binds a statistic category row whose RelativeLayout root holds a distance text and a name text.
 * bind casts the root first, then looks up the two children, and either constructs the holder or
 * throws, naming the first absent id. inflate creates the row from the layout resource and passes
 * its root to bind.
 */
package com.fenverex.tour.databinding;

import com.fenverex.tour.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemStatisticCategoryItemBinding
{

  public final RelativeLayout containerStatisticCategoryItem;

  private final RelativeLayout rootView;

  public final TextView textviewStatisticCategoryDistance;

  public final TextView textviewStatisticCategoryName;

  private ItemStatisticCategoryItemBinding(RelativeLayout rootView, RelativeLayout containerStatisticCategoryItem, TextView textviewStatisticCategoryDistance, TextView textviewStatisticCategoryName)
  {
    this.rootView = rootView;
    this.containerStatisticCategoryItem = containerStatisticCategoryItem;
    this.textviewStatisticCategoryDistance = textviewStatisticCategoryDistance;
    this.textviewStatisticCategoryName = textviewStatisticCategoryName;
  }

  public static ItemStatisticCategoryItemBinding bind(View view)
  {
    int missingId;
    // The root carries the container id, which the child lookup would not find, so the view is
    // cast directly. This cast comes before any lookup, so a root of the wrong type fails with
    // ClassCastException before any missing child is reported.
    RelativeLayout containerStatisticCategoryItem = (RelativeLayout)view;
    TextView textviewStatisticCategoryDistance = (TextView)ViewBindings.findChildViewById(view, R.id.textviewStatisticCategoryDistance);
    if (textviewStatisticCategoryDistance != null)
    {
      TextView textviewStatisticCategoryName = (TextView)ViewBindings.findChildViewById(view, R.id.textviewStatisticCategoryName);
      if (textviewStatisticCategoryName != null)
        return new ItemStatisticCategoryItemBinding(containerStatisticCategoryItem, containerStatisticCategoryItem, textviewStatisticCategoryDistance, textviewStatisticCategoryName);
      missingId = R.id.textviewStatisticCategoryName;
    }
    else
    {
      missingId = R.id.textviewStatisticCategoryDistance;
    }
    // Reached only when one of the two lookups returned null. The distance text is checked first,
    // so with both absent the message names the distance id.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(resourceName).toString());
  }

  public static ItemStatisticCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(R.layout.item_statistic_category_item, parent, false);
    if (attachToParent)
      parent.addView(root);
    return bind(root);
  }

  public RelativeLayout getRoot()
  {
    return this.rootView;
  }
}
