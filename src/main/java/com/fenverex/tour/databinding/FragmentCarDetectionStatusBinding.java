/*
 * Gives typed access to the views of the car detection status layout. inflate builds the tree from
 * R.layout.fragment_car_detection_status and passes its root to bind. bind looks up nine required
 * views under that root in a fixed order and hands them to the private constructor. If any lookup
 * returns null, bind throws a NullPointerException that names the missing id, so a returned
 * binding never holds a null field.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenverex.tour.R;

public final class FragmentCarDetectionStatusBinding {
  /**
   * Holds the root of the bound tree, cast to ConstraintLayout in bind, and is exposed only
   * through getRoot.
   */
  private final ConstraintLayout rootView;

  public final TextView bluetoothDeviceNotPairedText;

  public final TextView carDetectionStatusTitle;

  public final TextView changeDeviceBtn;

  public final TextView deleteDeviceBtn;

  public final ImageView infoIcon;

  public final LinearLayout linearLayoutContainer;

  public final ImageView selectedDeviceIcon;

  public final TextView selectedDeviceName;

  public final Toolbar toolbar;

  /**
   * The constructor is private, so an instance can only be built through bind, after every
   * argument has been checked for null.
   */
  private FragmentCarDetectionStatusBinding(ConstraintLayout rootView,
      TextView bluetoothDeviceNotPairedText, TextView carDetectionStatusTitle,
      TextView changeDeviceBtn, TextView deleteDeviceBtn,
      ImageView infoIcon, LinearLayout linearLayoutContainer,
      ImageView selectedDeviceIcon, TextView selectedDeviceName,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.bluetoothDeviceNotPairedText = bluetoothDeviceNotPairedText;
    this.carDetectionStatusTitle = carDetectionStatusTitle;
    this.changeDeviceBtn = changeDeviceBtn;
    this.deleteDeviceBtn = deleteDeviceBtn;
    this.infoIcon = infoIcon;
    this.linearLayoutContainer = linearLayoutContainer;
    this.selectedDeviceIcon = selectedDeviceIcon;
    this.selectedDeviceName = selectedDeviceName;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCarDetectionStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that LayoutInflater never attaches the root itself;
    // parent is still passed so the root can take its layout params from it.
    View root = inflater.inflate(R.layout.fragment_car_detection_status, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call fails with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCarDetectionStatusBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it still holds the id that was just found
      // missing. When several views are absent, only the first one in this order is reported.
      id = R.id.bluetoothDeviceNotPairedText;
      TextView bluetoothDeviceNotPairedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDeviceNotPairedText == null) {
        break missingId;
      }

      id = R.id.carDetectionStatusTitle;
      TextView carDetectionStatusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carDetectionStatusTitle == null) {
        break missingId;
      }

      id = R.id.changeDeviceBtn;
      TextView changeDeviceBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeDeviceBtn == null) {
        break missingId;
      }

      id = R.id.deleteDeviceBtn;
      TextView deleteDeviceBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteDeviceBtn == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.linearLayoutContainer;
      LinearLayout linearLayoutContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContainer == null) {
        break missingId;
      }

      id = R.id.selectedDeviceIcon;
      ImageView selectedDeviceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedDeviceIcon == null) {
        break missingId;
      }

      id = R.id.selectedDeviceName;
      TextView selectedDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedDeviceName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new FragmentCarDetectionStatusBinding((ConstraintLayout) rootView,
          bluetoothDeviceNotPairedText, carDetectionStatusTitle, changeDeviceBtn, deleteDeviceBtn,
          infoIcon, linearLayoutContainer, selectedDeviceIcon, selectedDeviceName, toolbar);
    }
    // For example, if the layout lacks changeDeviceBtn, the first two lookups pass and the third
    // breaks with id equal to R.id.changeDeviceBtn. The message then ends with a name of the form
    // <package>:id/changeDeviceBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
