/*
 * Shows the Bluetooth device assigned to the current car and lets the user change or remove it.
 * The view model comes from the hosting activity's store. This screen therefore reads and writes
 * the same page-transition and device state as the activity's other screens. onResume asks the
 * view model to rebuild its device lists, and the observer set up in onViewCreated then redraws
 * the name, icon and not-paired hint from the selected device. The three click handlers only call
 * into the view model, which decides which page comes next.
 */
package com.fenverex.tour.ui.cardetection;

import com.fenverex.tour.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import com.fenverex.tour.analytic.AnalyticsService;
import com.fenverex.tour.bluetooth.BluetoothDeviceWrapper;
import com.fenverex.tour.databinding.FragmentCarDetectionStatusBinding;
import com.fenverex.tour.ui.cardetection.CarDetectionViewModel.AnimationDirection;
import com.fenverex.tour.ui.cardetection.CarDetectionViewModel.Page;
import com.fenverex.tour.ui.cardetection.CarDetectionViewModel.Transition;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@AndroidEntryPoint
public final class CarDetectionStatusFragment extends Hilt_CarDetectionStatusFragment {
   /**
    * Holds the inflated views and is null until onCreateView runs, so getBinding must not be
    * called before then.
    */
   private FragmentCarDetectionStatusBinding _binding;
   private final Logger logger;
   private final Lazy viewModelLazy;

   public CarDetectionStatusFragment() {
      this.logger = LoggerFactory.getLogger(CarDetectionStatusFragment.class);
      // the view model is shared with the hosting activity
      this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
         this,
         Reflection.getOrCreateKotlinClass(CarDetectionViewModel.class),
         () -> this.requireActivity().getViewModelStore(),
         () -> this.requireActivity().getDefaultViewModelCreationExtras(),
         () -> this.requireActivity().getDefaultViewModelProviderFactory()
      );
   }

   /**
    * Throws rather than returning null, so any use of the views before inflation fails at once.
    */
   private final FragmentCarDetectionStatusBinding getBinding() {
      FragmentCarDetectionStatusBinding binding = this._binding;
      Intrinsics.checkNotNull(binding);
      return binding;
   }

   private final CarDetectionViewModel getViewModel() {
      Object value = this.viewModelLazy.getValue();
      return (CarDetectionViewModel)value;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      super.onCreateView(inflater, container, savedInstanceState);
      this._binding = FragmentCarDetectionStatusBinding.inflate(inflater, container, false);
      ConstraintLayout root = this.getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return (View)root;
   }

   @Override
   public void onResume() {
      super.onResume();
      // Reloading on each resume means a pairing change made while the screen was paused shows up
      // as soon as it returns.
      this.getViewModel().refreshBluetoothDevices();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // Tying the observer to the view lifecycle owner stops updates once the view is destroyed.
      this.getViewModel().getSelectedDevice().observe(this.getViewLifecycleOwner(), (Observer)(new Observer() {
         @Override
         public final void onChanged(Object value) {
            CarDetectionViewModel.BluetoothDeviceWithState it = (CarDetectionViewModel.BluetoothDeviceWithState)value;
            TextView selectedDeviceName = CarDetectionStatusFragment.this.getBinding().selectedDeviceName;
            BluetoothDeviceWrapper wrapper;
            if (it != null) {
               wrapper = it.getBluetoothDeviceWrapper();
            } else {
               wrapper = null;
            }

            String name;
            if (wrapper != null) {
               name = wrapper.getName();
            } else {
               name = null;
            }

            // A null device or wrapper passes a null name, which leaves the label empty.
            selectedDeviceName.setText((CharSequence)name);
            // No selection is drawn like a paired device, with the hint hidden and the normal car
            // icon. Only a selected device that is missing from the bonded devices shows the hint
            // and the not-paired icon.
            if (it == null || it.getPaired()) {
               CarDetectionStatusFragment.this.getBinding().bluetoothDeviceNotPairedText.setVisibility(View.GONE);
               CarDetectionStatusFragment.this.getBinding().selectedDeviceIcon.setBackground(ContextCompat.getDrawable(CarDetectionStatusFragment.this.requireContext(), R.drawable.ic_car_bluetooth));
            } else {
               CarDetectionStatusFragment.this.getBinding().bluetoothDeviceNotPairedText.setVisibility(View.VISIBLE);
               CarDetectionStatusFragment.this.getBinding().selectedDeviceIcon.setBackground(ContextCompat.getDrawable(CarDetectionStatusFragment.this.requireContext(), R.drawable.ic_bluetooth_not_paired));
            }

         }
      }));
      this.getBinding().changeDeviceBtn.setOnClickListener(clickedView -> onChangeDeviceClicked(this, clickedView));
      this.getBinding().deleteDeviceBtn.setOnClickListener(clickedView -> onDeleteDeviceClicked(this, clickedView));
      this.getBinding().toolbar.setNavigationOnClickListener(clickedView -> onNavigationClicked(this, clickedView));
   }

   private static final void onChangeDeviceClicked(CarDetectionStatusFragment fragment, View view) {
      fragment.logger.info("change Bluetooth Device button clicked");
      // The slide direction depends on how the flow began. When it opened on the status page, the
      // connect page comes in from the right; when it began at the intro page, it comes in from
      // the left.
      if (fragment.getViewModel().getStartedWithDeviceSelected()) {
         fragment.getViewModel().changePage(new Transition(Page.ConnectPage, AnimationDirection.FromRight));
      } else {
         fragment.getViewModel().changePage(new Transition(Page.ConnectPage, AnimationDirection.FromLeft));
      }

   }

   private static final void onDeleteDeviceClicked(CarDetectionStatusFragment fragment, View view) {
      fragment.logger.info("delete selected Bluetooth Device clicked");
      // The view model clears the stored device and stops recording before the analytics event is
      // sent and the transition is reset to null.
      fragment.getViewModel().deleteSelectedDevice();
      Context context = fragment.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
      AnalyticsService.carDetectionDisabled(context);
      fragment.getViewModel().changePage(null);
   }

   private static final void onNavigationClicked(CarDetectionStatusFragment fragment, View view) {
      // Throws IllegalStateException if no transition is set at this point; see goBack.
      fragment.getViewModel().goBack();
   }
}
