/*
 * Holds the state for the car-detection screens: which page is shown and how it slides in, the
 * list of bonded Bluetooth devices, and the device assigned to the selected car. Screens read this
 * state through LiveData and change it through changePage, refreshBluetoothDevices,
 * saveSelectedDevice and deleteSelectedDevice. goBack derives the previous page from the current
 * transition. setFirstPage is expected to run first: goBack throws while no transition is set, and
 * startedWithDeviceSelected, which later steps read to choose the slide direction, is only written
 * there. Saving or deleting a device also writes the car through CarService and can stop recording
 * through TrackingService.
 */
package com.fenverex.tour.ui.cardetection;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenverex.tour.bluetooth.BluetoothDeviceWrapper;
import com.fenverex.tour.bluetooth.BluetoothService;
import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.data.TrackingState;
import com.fenverex.tour.data.model.Car;
import com.fenverex.tour.data.service.CarService;
import com.fenverex.tour.extensions.BluetoothKt;
import com.fenverex.tour.location.TrackingService;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@HiltViewModel
public final class CarDetectionViewModel extends ViewModel {
   private final CarService carService;
   private final Preferences preferences;
   private final TrackingService trackingService;
   private final BluetoothService bluetoothService;
   private final Logger logger;
   /**
    * True when the flow opened on the status page because the car already had a device; only
    * setFirstPage writes it.
    */
   private boolean startedWithDeviceSelected;
   /**
    * Holds a Transition. It is null before setFirstPage and after any changePage(null).
    */
   private final MutableLiveData _currentTransition;
   /**
    * Holds the list of BluetoothDeviceWithState entries built by refreshBluetoothDevices.
    */
   private final MutableLiveData _bluetoothDevices;
   /**
    * Holds the BluetoothDeviceWithState for the car's device, or null when the car has none.
    */
   private final MutableLiveData _selectedDevice;

   @Inject
   public CarDetectionViewModel(CarService carService, Preferences preferences, TrackingService trackingService, BluetoothService bluetoothService) {
      Intrinsics.checkNotNullParameter(carService, "carService");
      Intrinsics.checkNotNullParameter(preferences, "preferences");
      Intrinsics.checkNotNullParameter(trackingService, "trackingService");
      Intrinsics.checkNotNullParameter(bluetoothService, "bluetoothService");
      this.carService = carService;
      this.preferences = preferences;
      this.trackingService = trackingService;
      this.bluetoothService = bluetoothService;
      this.logger = LoggerFactory.getLogger(CarDetectionViewModel.class);
      this._currentTransition = new MutableLiveData();
      this._bluetoothDevices = new MutableLiveData();
      this._selectedDevice = new MutableLiveData();
   }

   public final boolean getBluetoothEnabled() {
      return this.bluetoothService.isBluetoothEnabled();
   }

   public final boolean getStartedWithDeviceSelected() {
      return this.startedWithDeviceSelected;
   }

   public final LiveData getCurrentTransition() {
      return (LiveData)this._currentTransition;
   }

   /**
    * Uses setValue, so it must be called on the main thread, and active observers receive the
    * value before it returns.
    */
   public final void changePage(Transition transition) {
      this._currentTransition.setValue(transition);
   }

   public final LiveData getBluetoothDevices() {
      return (LiveData)this._bluetoothDevices;
   }

   public final LiveData getSelectedDevice() {
      return (LiveData)this._selectedDevice;
   }

   /**
    * Builds the device list in two passes. First, every bonded device becomes an entry marked
    * paired. Then the car's stored device is looked up among them by wrapper equality. If it is
    * not found, it is marked unpaired and inserted at the front so it still appears in the list.
    * Example: bonded A and B with stored C gives [C unpaired, A, B] and selects C. Stored A gives
    * [A, B] and selects A as paired. The selected device is published before the list.
    */
   public final void refreshBluetoothDevices() {
      Iterable bondedDevices = (Iterable)this.bluetoothService.getBondedDevices();
      BluetoothDeviceWrapper selectedWrapper = this.carService.getSelectedCar().getBluetoothDeviceWrapper();
      // The capacity hint is the bonded collection's size when it is a Collection, otherwise 10.
      Collection devices = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(bondedDevices, 10)));
      Iterator deviceIterator = bondedDevices.iterator();

      while(deviceIterator.hasNext()) {
         BluetoothDevice it = (BluetoothDevice)deviceIterator.next();
         BluetoothDeviceWrapper wrapper = BluetoothKt.toBluetoothDeviceWrapper(it);
         devices.add(new BluetoothDeviceWithState(wrapper, true));
      }

      List paired = CollectionsKt.toMutableList(devices);
      BluetoothDeviceWithState selectedDevice;
      if (selectedWrapper != null) {
         Iterable pairedDevices = (Iterable)paired;
         // the selected device counts as paired if it is among the bonded devices
         boolean selectedPaired;
         // An empty collection short-cuts to not paired without iterating.
         if (pairedDevices instanceof Collection && ((Collection)pairedDevices).isEmpty()) {
            selectedPaired = false;
         } else {
            Iterator pairedIterator = pairedDevices.iterator();

            while(true) {
               if (pairedIterator.hasNext()) {
                  BluetoothDeviceWithState it = (BluetoothDeviceWithState)pairedIterator.next();
                  // Matching relies on the wrapper's own equals.
                  if (!Intrinsics.areEqual(it.getBluetoothDeviceWrapper(), selectedWrapper)) {
                     continue;
                  }

                  selectedPaired = true;
                  break;
               }

               selectedPaired = false;
               break;
            }
         }

         selectedDevice = new BluetoothDeviceWithState(selectedWrapper, selectedPaired);
         if (!selectedDevice.getPaired()) {
            // Index 0 puts the stored but unbonded device ahead of all bonded ones.
            paired.add(0, selectedDevice);
         }

         this._selectedDevice.setValue(selectedDevice);
      } else {
         this._selectedDevice.setValue(null);
      }

      this._bluetoothDevices.setValue(paired);
   }

   /**
    * Publishes the choice, then copies the device's address and name into the selected car and
    * saves it with updateCar. Recording is stopped only when the stored tracking state is Running;
    * otherwise the tracking service is not called.
    */
   public final void saveSelectedDevice(BluetoothDeviceWithState bluetoothDeviceWithState) {
      Intrinsics.checkNotNullParameter(bluetoothDeviceWithState, "bluetoothDeviceWithState");
      this.logger.info("save selected Bluetooth Device " + bluetoothDeviceWithState.getBluetoothDeviceWrapper() + ", car detection now active");
      this._selectedDevice.setValue(bluetoothDeviceWithState);
      Car car = this.carService.getSelectedCar();
      car.setBluetoothAddress(bluetoothDeviceWithState.getBluetoothDeviceWrapper().getAddress());
      car.setBluetoothName(bluetoothDeviceWithState.getBluetoothDeviceWrapper().getName());
      this.carService.updateCar(car);
      if (this.preferences.getTrackingState() == TrackingState.Running) {
         this.trackingService.disableRecording(false);
      }

   }

   /**
    * Unlike saveSelectedDevice, this stops recording whatever the tracking state is. The car's
    * device is logged before deleteBluetoothDevice runs, so the log still names it.
    */
   public final void deleteSelectedDevice() {
      Car car = this.carService.getSelectedCar();
      this.logger.info("delete selected Bluetooth Device {}, car detection now disabled", car.getBluetoothDeviceWrapper());
      this.carService.deleteBluetoothDevice(car);
      this._selectedDevice.setValue(null);
      this.trackingService.disableRecording(false);
   }

   /**
    * Works out the previous page from the current one. From the intro or status page it closes the
    * flow by posting null. From the connect page it returns to intro when no device is selected,
    * otherwise to status. That return slides in from the left if the flow started on status and
    * from the right if it started on intro. Throws IllegalStateException when no transition is
    * set.
    */
   public final void goBack() {
      Transition currentTransition = (Transition)this.getCurrentTransition().getValue();
      Page page;
      if (currentTransition != null) {
         page = currentTransition.getPage();
      } else {
         page = null;
      }

      if (page == null) {
         throw new IllegalStateException(this.getCurrentTransition().getValue() + " is not a valid State!");
      } else {
         Page lastTransition = page;
         // The cases follow the declaration order of Page, so reordering its constants changes
         // this mapping.
         switch (lastTransition.ordinal()) {
            // IntroPage, StatusPage
            case 0:
            case 2:
               this.changePage(null);
               break;
            // ConnectPage
            case 1:
               if (this.getSelectedDevice().getValue() == null) {
                  this.changePage(new Transition(Page.IntroPage, AnimationDirection.FromLeft));
               } else if (this.startedWithDeviceSelected) {
                  this.changePage(new Transition(Page.StatusPage, AnimationDirection.FromLeft));
               } else {
                  this.changePage(new Transition(Page.StatusPage, AnimationDirection.FromRight));
               }
         }

      }
   }

   /**
    * Chooses the opening page from whether the selected car already has a device and records the
    * result in startedWithDeviceSelected. In the device branch the flag is set before the
    * transition is posted, so an observer reacting synchronously already reads true. In the other
    * branch the flag is cleared only after posting.
    */
   public final void setFirstPage() {
      if (this.carService.getSelectedCar().hasBluetoothDeviceAssigned()) {
         this.startedWithDeviceSelected = true;
         this.changePage(new Transition(Page.StatusPage, AnimationDirection.FromRight));
      } else {
         this.changePage(new Transition(Page.IntroPage, AnimationDirection.FromRight));
         this.startedWithDeviceSelected = false;
      }

   }

   public static enum AnimationDirection {
      FromRight,
      FromLeft;
   }

   /**
    * Pairs a device wrapper with whether it is among the bonded devices. equals and hashCode use
    * only the wrapper. Two entries for the same device with different paired flags therefore
    * compare equal, and an entry also compares equal to a bare wrapper equal to its own.
    */
   public static final class BluetoothDeviceWithState {
      private final BluetoothDeviceWrapper bluetoothDeviceWrapper;
      private final boolean paired;

      public BluetoothDeviceWithState(BluetoothDeviceWrapper bluetoothDeviceWrapper, boolean paired) {
         Intrinsics.checkNotNullParameter(bluetoothDeviceWrapper, "bluetoothDeviceWrapper");
         this.bluetoothDeviceWrapper = bluetoothDeviceWrapper;
         this.paired = paired;
      }

      public final BluetoothDeviceWrapper getBluetoothDeviceWrapper() {
         return this.bluetoothDeviceWrapper;
      }

      public final boolean getPaired() {
         return this.paired;
      }

      @Override
      public boolean equals(Object other) {
         if (other instanceof BluetoothDeviceWrapper) {
            return Intrinsics.areEqual(this.bluetoothDeviceWrapper, other);
         } else if (other instanceof BluetoothDeviceWithState) {
            return Intrinsics.areEqual(this.bluetoothDeviceWrapper, ((BluetoothDeviceWithState)other).bluetoothDeviceWrapper);
         }

         return false;
      }

      @Override
      public int hashCode() {
         return this.bluetoothDeviceWrapper.hashCode();
      }

      @Override
      public String toString() {
         return "BluetoothDeviceWithState(bluetoothDeviceWrapper=" + this.bluetoothDeviceWrapper + ", paired=" + this.paired + ")";
      }
   }

   public static enum Page {
      IntroPage,
      ConnectPage,
      StatusPage;
   }

   /**
    * Value type naming the page to show and the side it slides in from; equality and hash cover
    * both fields.
    */
   public static final class Transition {
      private final Page page;
      private final AnimationDirection animationDirection;

      public Transition(Page page, AnimationDirection animationDirection) {
         Intrinsics.checkNotNullParameter(page, "page");
         Intrinsics.checkNotNullParameter(animationDirection, "animationDirection");
         this.page = page;
         this.animationDirection = animationDirection;
      }

      public final Page getPage() {
         return this.page;
      }

      public final AnimationDirection getAnimationDirection() {
         return this.animationDirection;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof Transition)) {
            return false;
         } else {
            Transition transition = (Transition)other;
            if (this.page != transition.page) {
               return false;
            } else {
               return this.animationDirection == transition.animationDirection;
            }
         }
      }

      @Override
      public int hashCode() {
         return this.page.hashCode() * 31 + this.animationDirection.hashCode();
      }

      @Override
      public String toString() {
         return "Transition(page=" + this.page + ", animationDirection=" + this.animationDirection + ")";
      }
   }
}
