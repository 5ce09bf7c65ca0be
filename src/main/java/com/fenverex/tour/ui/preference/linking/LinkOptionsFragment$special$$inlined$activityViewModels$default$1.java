/*
 * Supplies the ViewModelStore of the fragment's host activity. A view model fetched through it is
 * therefore shared by every fragment of that activity that asks for the same class.
 */
package com.fenverex.tour.ui.preference.linking;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LinkOptionsFragment$special$$inlined$activityViewModels$default$1 extends Lambda implements Function0 {
  final Fragment $this_activityViewModels;

  public LinkOptionsFragment$special$$inlined$activityViewModels$default$1(Fragment fragment) {
    super(0);
    this.$this_activityViewModels = fragment;
  }

  @Override
  public final ViewModelStore invoke() {
    // requireActivity throws IllegalStateException when the fragment is not attached, so this may
    // only be invoked once it is attached.
    ViewModelStore viewModelStore = $this_activityViewModels.requireActivity().getViewModelStore();
    Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
    return viewModelStore;
  }
}
