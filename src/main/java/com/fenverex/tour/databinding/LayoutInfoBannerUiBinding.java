/*
 * Binds the info banner layout, whose ConstraintLayout root holds one required text view. bind
 * finds that text and builds the holder, or throws naming its id; bind is the only factory, and
 * getRoot returns the root.
 */
package com.fenverex.tour.databinding;

import com.fenverex.tour.R;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutInfoBannerUiBinding
{

  public final TextView infoOutdatedAndroidVersion;

  public final ConstraintLayout irrLayout;

  private final ConstraintLayout rootView;

  private LayoutInfoBannerUiBinding(ConstraintLayout rootView, TextView infoOutdatedAndroidVersion, ConstraintLayout irrLayout)
  {
    this.rootView = rootView;
    this.infoOutdatedAndroidVersion = infoOutdatedAndroidVersion;
    this.irrLayout = irrLayout;
  }

  public static LayoutInfoBannerUiBinding bind(View view)
  {
    TextView infoOutdatedAndroidVersion = (TextView)ViewBindings.findChildViewById(view, R.id.infoOutdatedAndroidVersion);
    if (infoOutdatedAndroidVersion != null)
      return new LayoutInfoBannerUiBinding((ConstraintLayout)view, infoOutdatedAndroidVersion, (ConstraintLayout)view);
    throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(view.getResources().getResourceName(R.id.infoOutdatedAndroidVersion)).toString());
  }

  public ConstraintLayout getRoot()
  {
    return this.rootView;
  }
}
