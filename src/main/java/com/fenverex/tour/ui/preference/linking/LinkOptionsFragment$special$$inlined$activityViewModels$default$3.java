/*
 * Supplies the host activity's default ViewModelProvider.Factory. That factory builds the shared
 * view model when the activity's store does not hold one yet.
 */
package com.fenverex.tour.ui.preference.linking;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LinkOptionsFragment$special$$inlined$activityViewModels$default$3 extends Lambda implements Function0 {
  final Fragment $this_activityViewModels;

  public LinkOptionsFragment$special$$inlined$activityViewModels$default$3(Fragment fragment) {
    super(0);
    this.$this_activityViewModels = fragment;
  }

  @Override
  public final ViewModelProvider.Factory invoke() {
    // Like the other two suppliers, this needs the fragment to be attached, because
    // requireActivity throws otherwise.
    ViewModelProvider.Factory factory = $this_activityViewModels.requireActivity().getDefaultViewModelProviderFactory();
    Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
    return factory;
  }
}
