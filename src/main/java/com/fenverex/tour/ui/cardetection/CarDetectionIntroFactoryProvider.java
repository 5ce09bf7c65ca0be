/*
 * Returns the hosting activity's default view model factory for the intro fragment's lazy,
 * matching the one the connect screen uses for the same activity-scoped view model; throws when
 * detached.
 */
package com.fenverex.tour.ui.cardetection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CarDetectionIntroFactoryProvider extends Lambda implements Function0 {
   final Fragment $this_viewModels;

   public CarDetectionIntroFactoryProvider(Fragment fragment) {
      super(0);
      this.$this_viewModels = fragment;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      ViewModelProvider.Factory factory = this.$this_viewModels.requireActivity().getDefaultViewModelProviderFactory();
      return factory;
   }
}
