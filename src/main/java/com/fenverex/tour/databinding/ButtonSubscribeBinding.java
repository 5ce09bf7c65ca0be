/*
 * Binds the subscribe button layout, in which a badge FrameLayout and discount, subtitle and title
 * texts sit under a RelativeLayout root. inflate creates the layout and passes its root to bind.
 * bind checks the four children in order and fails on the first absent one.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.tour.R;

public final class ButtonSubscribeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout badge;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ButtonSubscribeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout badge,
      @NonNull RelativeLayout container, @NonNull TextView discount, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.container = container;
    this.discount = discount;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static ButtonSubscribeBinding bind(@NonNull View rootView) {
    // id keeps the most recent lookup's id, so the exception names exactly the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.badge;
      FrameLayout badge = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The root view itself serves as the container.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.discount;
      TextView discount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // container is passed twice, once as the private root and once as the public container
      // field.
      return new ButtonSubscribeBinding(container, badge, container, discount,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ButtonSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only contributes layout params. A true attachToParent
    // then adds the view once through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.button_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
