/*
 * Produces the CreationExtras used to build the car-detection view model: an optional producer is
 * asked first, and when it is absent or returns null the hosting activity's default extras are
 * used instead.
 */
package com.fenverex.tour.ui.cardetection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CarDetectionConnectExtrasProvider extends Lambda implements Function0 {
   final Function0 $extrasProducer;
   final Fragment $this_viewModels;

   public CarDetectionConnectExtrasProvider(Function0 extrasProducer, Fragment fragment) {
      super(0);
      this.$extrasProducer = extrasProducer;
      this.$this_viewModels = fragment;
   }

   @Override
   public final CreationExtras invoke() {
      CreationExtras extras;
      Function0 producer = this.$extrasProducer;
      // The connect fragment passes a null producer, so for it this branch is skipped and the
      // activity defaults are returned.
      if (producer != null) {
         CreationExtras produced = (CreationExtras)producer.invoke();
         extras = produced;
         if (produced != null) {
            return extras;
         }
      }

      extras = this.$this_viewModels.requireActivity().getDefaultViewModelCreationExtras();
      return extras;
   }
}
