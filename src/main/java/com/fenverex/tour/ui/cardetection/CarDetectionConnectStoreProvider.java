/*
 * Gives the view model lazy the hosting activity's ViewModelStore, so the view model outlives the
 * fragment and is shared with any fragment asking that store for the same class.
 */
package com.fenverex.tour.ui.cardetection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CarDetectionConnectStoreProvider extends Lambda implements Function0 {
   final Fragment $this_viewModels;

   public CarDetectionConnectStoreProvider(Fragment fragment) {
      super(0);
      this.$this_viewModels = fragment;
   }

   @Override
   public final ViewModelStore invoke() {
      ViewModelStore viewModelStore = this.$this_viewModels.requireActivity().getViewModelStore();
      return viewModelStore;
   }
}
