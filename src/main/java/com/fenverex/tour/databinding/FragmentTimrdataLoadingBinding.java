/*
 * Binds the loading layout, whose RelativeLayout root contains one required LottieAnimationView.
 * bind finds that child and builds the holder, or otherwise throws a NullPointerException with the
 * child's resource name. inflate creates the tree from the layout resource and delegates to bind.
 */
package com.fenverex.tour.databinding;

import com.fenverex.tour.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentTimrdataLoadingBinding
{

  public final LottieAnimationView loadingAnimation;

  private final RelativeLayout rootView;

  private FragmentTimrdataLoadingBinding(RelativeLayout rootView, LottieAnimationView loadingAnimation)
  {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
  }

  public static FragmentTimrdataLoadingBinding bind(View view)
  {
    // With a single required child no missingId variable is needed, so the failure message is
    // built inline from the one id. The root must be a RelativeLayout, or the cast in the
    // construction throws.
    LottieAnimationView loadingAnimation = (LottieAnimationView)ViewBindings.findChildViewById(view, R.id.loadingAnimation);
    if (loadingAnimation != null)
      return new FragmentTimrdataLoadingBinding((RelativeLayout)view, loadingAnimation);
    throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(view.getResources().getResourceName(R.id.loadingAnimation)).toString());
  }

  public static FragmentTimrdataLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(R.layout.fragment_timrdata_loading, parent, false);
    if (attachToParent)
      parent.addView(root);
    return bind(root);
  }

  public RelativeLayout getRoot()
  {
    return this.rootView;
  }
}
