/*
 * Binds one Bluetooth-device row: inflate creates the layout's views, and bind looks up five
 * required children by id and wraps them together with the root. The constructor runs only after
 * every lookup succeeded, so each public field is non-null. A missing child makes bind throw with
 * the resource name of the first id not found.
 */
package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenverex.tour.R;

/**
 * Holds the views of the listitem_bluetooth_device layout, one Bluetooth device in the car
 * detection list.
 */
public final class ListitemBluetoothDeviceBinding implements ViewBinding {
  /**
   * getRoot returns it typed as LinearLayout, narrowing the View return type of ViewBinding.
   */
  private final LinearLayout rootView;

  /**
   * Public final fields give callers each child directly, with no further lookups.
   */
  public final TextView bluetoothDeviceName;

  public final ImageView bluetoothDeviceNotPairedError;

  public final TextView bluetoothDeviceNotPairedText;

  public final ImageView deviceIcon;

  public final RadioButton radio;

  /**
   * Private, so instances come only from bind, after each view was found.
   */
  private ListitemBluetoothDeviceBinding(LinearLayout rootView, TextView bluetoothDeviceName,
      ImageView bluetoothDeviceNotPairedError, TextView bluetoothDeviceNotPairedText,
      ImageView deviceIcon, RadioButton radio) {
    this.rootView = rootView;
    this.bluetoothDeviceName = bluetoothDeviceName;
    this.bluetoothDeviceNotPairedError = bluetoothDeviceNotPairedError;
    this.bluetoothDeviceNotPairedText = bluetoothDeviceNotPairedText;
    this.deviceIcon = deviceIcon;
    this.radio = radio;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the row is not attached, and layout attributes on the root are not resolved
   * against a parent.
   */
  public static ListitemBluetoothDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemBluetoothDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the layout root comes back for bind; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_bluetooth_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListitemBluetoothDeviceBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block lets each failed lookup break to the shared throw below with id still
    // holding that view's id; the block itself can only end by returning.
    missingId: {
      id = R.id.bluetooth_device_name;
      TextView bluetoothDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDeviceName == null) {
        break missingId;
      }

      id = R.id.bluetooth_device_not_paired_error;
      ImageView bluetoothDeviceNotPairedError = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDeviceNotPairedError == null) {
        break missingId;
      }

      id = R.id.bluetooth_device_not_paired_text;
      TextView bluetoothDeviceNotPairedText = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDeviceNotPairedText == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root view is not a LinearLayout.
      return new ListitemBluetoothDeviceBinding((LinearLayout) rootView, bluetoothDeviceName,
          bluetoothDeviceNotPairedError, bluetoothDeviceNotPairedText, deviceIcon, radio);
    }
    // getResourceName turns the int id into its package:type/name form, such as
    // "com.fenverex.tour:id/radio" when the radio button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
