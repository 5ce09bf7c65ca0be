/*
 * Shows the introduction screen of the car-detection flow and passes both of its actions to the
 * view model it shares with the connect screen through the activity's store. The toolbar's
 * navigation icon calls goBack, and the setup button asks for the connect page sliding in
 * FromRight. No state is kept besides the view binding, created in onCreateView and used in
 * onViewCreated.
 */
package com.fenverex.tour.ui.cardetection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.fenverex.tour.databinding.FragmentCarDetectionIntroBinding;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class CarDetectionIntroFragment extends Hilt_CarDetectionIntroFragment {
   private FragmentCarDetectionIntroBinding _binding;
   // View model shared with the hosting activity
   private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
         Reflection.getOrCreateKotlinClass(CarDetectionViewModel.class),
         new CarDetectionIntroStoreProvider(this),
         new CarDetectionIntroExtrasProvider(null, this),
         new CarDetectionIntroFactoryProvider(this));

   /**
    * Returns the binding without a check; it is null before onCreateView runs.
    */
   private final FragmentCarDetectionIntroBinding getBinding() {
      return this._binding;
   }

   private final CarDetectionViewModel getViewModel() {
      return (CarDetectionViewModel)this.viewModelLazy.getValue();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      // attachToParent is false because the fragment manager adds the returned root to the
      // container itself.
      this._binding = FragmentCarDetectionIntroBinding.inflate(inflater, container, false);
      ConstraintLayout root = this.getBinding().getRoot();
      return root;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clickedView) {
            CarDetectionIntroFragment.this.getViewModel().goBack();
         }
      });
      this.getBinding().buttonSetup.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clickedView) {
            // Setup always moves forward to the connect page; the connect page later picks its own
            // direction for the status page.
            CarDetectionIntroFragment.this.getViewModel().changePage(new CarDetectionViewModel.Transition(CarDetectionViewModel.Page.ConnectPage, CarDetectionViewModel.AnimationDirection.FromRight));
         }
      });
   }
}
