/*
 * Binds the car-detection connecting screen under a ConstraintLayout root. It holds a
 * paired-device RecyclerView, refresh, pair-new-device and connect controls, title and connect
 * texts, a toolbar, and a Bluetooth error icon and text along with a constraint Group. inflate
 * creates the layout and hands its root to bind. bind resolves ten children in a fixed order and
 * builds the holder only if every one is found. Otherwise it throws with the name of the first
 * missing id.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.fenverex.tour.R;

public final class FragmentCarDetectionConnectingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonConnect;

  /**
   * A ConstraintLayout Group is a helper, not a container. Setting its visibility applies to the
   * views it references in the layout.
   */
  @NonNull
  public final Group carDetectionBluetoothErrorGroup;

  @NonNull
  public final ImageView carDetectionBluetoothErrorIcon;

  @NonNull
  public final TextView carDetectionBluetoothErrorText;

  @NonNull
  public final TextView carDetectionConnectText;

  @NonNull
  public final TextView carDetectionSelectTitle;

  /**
   * Declared as MaterialButton, while buttonConnect uses plain Button. Each field type must match
   * the cast in bind and the element in the layout.
   */
  @NonNull
  public final MaterialButton pairNewDeviceBtn;

  @NonNull
  public final RecyclerView pairedDevicesRecyclerView;

  /**
   * An ImageView, not a Button, so the layout element must be an ImageView or a subclass of it for
   * the cast in bind to succeed.
   */
  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCarDetectionConnectingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonConnect, @NonNull Group carDetectionBluetoothErrorGroup,
      @NonNull ImageView carDetectionBluetoothErrorIcon,
      @NonNull TextView carDetectionBluetoothErrorText,
      @NonNull TextView carDetectionConnectText, @NonNull TextView carDetectionSelectTitle,
      @NonNull MaterialButton pairNewDeviceBtn,
      @NonNull RecyclerView pairedDevicesRecyclerView, @NonNull ImageView refreshButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonConnect = buttonConnect;
    this.carDetectionBluetoothErrorGroup = carDetectionBluetoothErrorGroup;
    this.carDetectionBluetoothErrorIcon = carDetectionBluetoothErrorIcon;
    this.carDetectionBluetoothErrorText = carDetectionBluetoothErrorText;
    this.carDetectionConnectText = carDetectionConnectText;
    this.carDetectionSelectTitle = carDetectionSelectTitle;
    this.pairNewDeviceBtn = pairNewDeviceBtn;
    this.pairedDevicesRecyclerView = pairedDevicesRecyclerView;
    this.refreshButton = refreshButton;
    this.toolbar = toolbar;
  }

  /**
   * Returns the ConstraintLayout that bind cast from the inflated root. This is the view to hand
   * to a fragment or activity.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarDetectionConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. A true attachToParent adds
    // the view once via addView and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_car_detection_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarDetectionConnectingBinding bind(@NonNull View rootView) {
    // id is set before each lookup and left unchanged on a break, so it identifies the child that
    // was absent.
    int id;
    missingId: {
      // Lookups follow the constructor's argument order. The first null ends the search, so only
      // one missing view is ever reported per call.
      id = R.id.buttonConnect;
      Button buttonConnect = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonConnect == null) {
        break missingId;
      }

      id = R.id.carDetectionBluetoothErrorGroup;
      // The Group is found by id like any other child, so a layout without it fails here just as a
      // missing visible view would.
      Group carDetectionBluetoothErrorGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (carDetectionBluetoothErrorGroup == null) {
        break missingId;
      }

      id = R.id.carDetectionBluetoothErrorIcon;
      ImageView carDetectionBluetoothErrorIcon =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (carDetectionBluetoothErrorIcon == null) {
        break missingId;
      }

      id = R.id.carDetectionBluetoothErrorText;
      TextView carDetectionBluetoothErrorText =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carDetectionBluetoothErrorText == null) {
        break missingId;
      }

      id = R.id.carDetectionConnectText;
      TextView carDetectionConnectText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carDetectionConnectText == null) {
        break missingId;
      }

      id = R.id.carDetectionSelectTitle;
      TextView carDetectionSelectTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carDetectionSelectTitle == null) {
        break missingId;
      }

      id = R.id.pairNewDeviceBtn;
      MaterialButton pairNewDeviceBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (pairNewDeviceBtn == null) {
        break missingId;
      }

      id = R.id.pairedDevicesRecyclerView;
      RecyclerView pairedDevicesRecyclerView =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (pairedDevicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      ImageView refreshButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root is cast to ConstraintLayout, which
      // throws ClassCastException for any other root type.
      return new FragmentCarDetectionConnectingBinding((ConstraintLayout) rootView, buttonConnect,
          carDetectionBluetoothErrorGroup, carDetectionBluetoothErrorIcon,
          carDetectionBluetoothErrorText, carDetectionConnectText, carDetectionSelectTitle,
          pairNewDeviceBtn, pairedDevicesRecyclerView, refreshButton, toolbar);
    }
    // getResourceName gives the package:id/name form. For example, a missing refreshButton yields
    // a message ending in id/refreshButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
