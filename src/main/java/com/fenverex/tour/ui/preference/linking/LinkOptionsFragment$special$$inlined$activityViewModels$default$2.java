/*
 * Supplies the CreationExtras used to build the activity-scoped view model. A given producer wins
 * when it returns non-null; otherwise the activity's default extras are used.
 */
package com.fenverex.tour.ui.preference.linking;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LinkOptionsFragment$special$$inlined$activityViewModels$default$2 extends Lambda implements Function0 {
  final Function0 $extrasProducer;

  final Fragment $this_activityViewModels;

  public LinkOptionsFragment$special$$inlined$activityViewModels$default$2(Function0 extrasProducer,
      Fragment fragment) {
    super(0);
    this.$extrasProducer = extrasProducer;
    this.$this_activityViewModels = fragment;
  }

  @Override
  public final CreationExtras invoke() {
    Function0 producer = this.$extrasProducer;
    // LinkOptionsFragment passes a null producer, so for that fragment this branch is skipped and
    // the activity defaults are returned.
    if (producer != null) {
      CreationExtras creationExtras = (CreationExtras)producer.invoke();
      // A producer that yields null also falls back to the defaults instead of returning null.
      if (creationExtras != null)
        return creationExtras;
    }
    CreationExtras defaultExtras = this.$this_activityViewModels.requireActivity().getDefaultViewModelCreationExtras();
    Intrinsics.checkNotNullExpressionValue(defaultExtras, "requireActivity().defaultViewModelCreationExtras");
    return defaultExtras;
  }
}
