/*
 * Lists paired Bluetooth devices and lets the user pick one. The pick is saved in the
 * car-detection view model, which is shared through the activity's store, and that view model is
 * then asked to move to the status page. Bluetooth state is read again on resume, on a refresh tap
 * and on each connect tap. When Bluetooth is off, the screen shows an error group with an empty
 * list, and taps launch the system request to enable it. The adapter is created once in onCreate
 * and outlives each view, while the binding exists only between onCreateView and onDestroyView.
 * Device lists reach the adapter through a LiveData observer tied to the view's lifecycle.
 */
package com.fenverex.tour.ui.cardetection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenverex.tour.R;
import com.fenverex.tour.analytic.AnalyticsService;
import com.fenverex.tour.databinding.FragmentCarDetectionConnectingBinding;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class CarDetectionConnectFragment extends Hilt_CarDetectionConnectFragment {
   /**
    * Non-null only between onCreateView and onDestroyView; getBinding does not check it, so
    * touching views outside that window throws NullPointerException.
    */
   private FragmentCarDetectionConnectingBinding _binding;
   /**
    * Created in onCreate rather than with the view, so the same adapter and its selection survive
    * view recreation; it is attached to each new RecyclerView in onViewCreated.
    */
   private BluetoothDeviceAdapter adapter;
   // View model shared with the hosting activity
   private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
         Reflection.getOrCreateKotlinClass(CarDetectionViewModel.class),
         new CarDetectionConnectStoreProvider(this),
         new CarDetectionConnectExtrasProvider(null, this),
         new CarDetectionConnectFactoryProvider(this));

   private final FragmentCarDetectionConnectingBinding getBinding() {
      return this._binding;
   }

   private final CarDetectionViewModel getViewModel() {
      return (CarDetectionViewModel)this.viewModelLazy.getValue();
   }

   /**
    * Bluetooth-off state: the connect button label becomes the enable prompt, the error group
    * appears and the list is emptied so devices from before are not shown.
    */
   private final void handleDisabledBluetooth() {
      this.getBinding().buttonConnect.setText(this.getString(R.string.car_detection_enable_bluetooth_button));
      this.getBinding().carDetectionBluetoothErrorGroup.setVisibility(View.VISIBLE);
      this.adapter.updateList(Collections.emptyList());
   }

   /**
    * Undoes handleDisabledBluetooth and asks the view model to reload devices; the adapter is not
    * touched here, since only the bluetoothDevices observer from onViewCreated fills it.
    */
   private final void handleEnabledBluetooth() {
      this.getBinding().carDetectionBluetoothErrorGroup.setVisibility(View.GONE);
      this.getBinding().buttonConnect.setText(this.getString(R.string.car_detection_connect_button));
      this.getViewModel().refreshBluetoothDevices();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Seeds the adapter with the selection already held in the shared view model, which may be
      // null if nothing was chosen; getViewModel here needs the fragment attached to its activity.
      this.adapter = new BluetoothDeviceAdapter();
      this.adapter.setCurrentlySelectedDevice((CarDetectionViewModel.BluetoothDeviceWithState)this.getViewModel().getSelectedDevice().getValue());
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      this._binding = FragmentCarDetectionConnectingBinding.inflate(inflater, container, false);
      ConstraintLayout root = this.getBinding().getRoot();
      return root;
   }

   @Override
   public void onDestroyView() {
      // Detaching the adapter before dropping the binding unregisters the destroyed RecyclerView
      // from the long-lived adapter, so the old view is not kept reachable through it.
      this.getBinding().pairedDevicesRecyclerView.setAdapter(null);
      this._binding = null;
      super.onDestroyView();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.getBinding().refreshButton.startAnimation(AnimationUtils.loadAnimation(this.requireContext(), R.anim.rotate));
      // Runs on every resume, including the return from the enable request or Bluetooth settings
      // launched below, so the screen re-reads the Bluetooth state after those screens close.
      if (this.getViewModel().getBluetoothEnabled()) {
         this.handleEnabledBluetooth();
      } else {
         this.handleDisabledBluetooth();
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The request is started with startActivity, so no result comes back here; onResume, which
      // runs after this and again when the request closes, applies whatever state results.
      if (!this.getViewModel().getBluetoothEnabled()) {
         this.startActivity(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
      }

      LiveData bluetoothDevices = this.getViewModel().getBluetoothDevices();
      LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
      bluetoothDevices.observe(viewLifecycleOwner, new Observer() {
         @Override
         public final void onChanged(Object value) {
            // Null values are ignored, leaving the previous list in the adapter.
            if (value != null) {
               List devices = (List)value;
               CarDetectionConnectFragment.this.adapter.updateList(devices);
            }

         }
      });
      this.getBinding().buttonConnect.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clickedView) {
            // With Bluetooth off the button acts as the enable prompt its label shows, instead of
            // connecting.
            if (CarDetectionConnectFragment.this.getViewModel().getBluetoothEnabled()) {
               CarDetectionViewModel.BluetoothDeviceWithState selectedDevice = CarDetectionConnectFragment.this.adapter.getCurrentlySelectedDevice();
               if (selectedDevice != null) {
                  CarDetectionConnectFragment.this.getViewModel().saveSelectedDevice(selectedDevice);
                  // Slide direction depends on how the flow began: with a device already selected
                  // at the start the status page enters FromLeft, otherwise FromRight.
                  if (CarDetectionConnectFragment.this.getViewModel().getStartedWithDeviceSelected()) {
                     CarDetectionConnectFragment.this.getViewModel().changePage(new CarDetectionViewModel.Transition(CarDetectionViewModel.Page.StatusPage, CarDetectionViewModel.AnimationDirection.FromLeft));
                  } else {
                     CarDetectionConnectFragment.this.getViewModel().changePage(new CarDetectionViewModel.Transition(CarDetectionViewModel.Page.StatusPage, CarDetectionViewModel.AnimationDirection.FromRight));
                  }

                  Context context = CarDetectionConnectFragment.this.requireContext();
                  // Analytics is reported only after the device is saved and the page change
                  // requested; with no selection only a toast is shown and nothing is saved.
                  AnalyticsService.carDetectionEnabled(context, selectedDevice.getBluetoothDeviceWrapper());
               } else {
                  Toast.makeText(CarDetectionConnectFragment.this.requireContext(), CarDetectionConnectFragment.this.getString(R.string.car_detection_no_device_selected), Toast.LENGTH_SHORT).show();
               }
            } else {
               CarDetectionConnectFragment.this.startActivity(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
            }

         }
      });
      this.getBinding().refreshButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clickedView) {
            CarDetectionConnectFragment.this.getBinding().refreshButton.startAnimation(AnimationUtils.loadAnimation(CarDetectionConnectFragment.this.requireContext(), R.anim.rotate));
            // Unlike onResume, a refresh tap with Bluetooth off requests enabling it rather than
            // showing the off state.
            if (CarDetectionConnectFragment.this.getViewModel().getBluetoothEnabled()) {
               CarDetectionConnectFragment.this.handleEnabledBluetooth();
            } else {
               CarDetectionConnectFragment.this.startActivity(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
            }

         }
      });
      this.getBinding().pairedDevicesRecyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
      this.getBinding().pairedDevicesRecyclerView.setAdapter(this.adapter);
      // Each view inflates a new RecyclerView, so adding the divider here does not stack duplicate
      // decorations.
      this.getBinding().pairedDevicesRecyclerView.addItemDecoration(new DividerItemDecoration(this.getActivity(), DividerItemDecoration.VERTICAL));
      this.getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clickedView) {
            CarDetectionConnectFragment.this.getViewModel().goBack();
         }
      });
      this.getBinding().pairNewDeviceBtn.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clickedView) {
            // Pairing happens in the system Bluetooth settings; on return onResume calls
            // handleEnabledBluetooth again, which asks the view model to reload devices.
            Intent intent = new Intent();
            intent.setAction("android.settings.BLUETOOTH_SETTINGS");
            CarDetectionConnectFragment.this.startActivity(intent);
         }
      });
   }
}
