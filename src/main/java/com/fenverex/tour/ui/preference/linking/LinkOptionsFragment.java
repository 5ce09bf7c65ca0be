/*
 * Linking page where the user chooses whether older tours are synchronized. The choice is written
 * to a LinkViewModel scoped to the host activity, and the view model is then told to advance. Both
 * buttons store the flag before calling proceedNextPage, so the value is already set when the page
 * changes. The binding is valid only between view creation and destruction, and all listeners are
 * attached in onViewCreated.
 */
package com.fenverex.tour.ui.preference.linking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.fenverex.tour.databinding.FragmentTimrLinkOptionsBinding;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class LinkOptionsFragment extends Fragment {
  private FragmentTimrLinkOptionsBinding _binding;

  private final Lazy viewModel$delegate;

  public LinkOptionsFragment() {
    // The three suppliers point at the activity's store, extras and factory, so this fragment
    // shares one LinkViewModel with any other fragment of the same activity that asks for it.
    // Nothing is created until getValue is first called.
    this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LinkViewModel.class), new LinkOptionsFragment$special$$inlined$activityViewModels$default$1(this), new LinkOptionsFragment$special$$inlined$activityViewModels$default$2(null, this), new LinkOptionsFragment$special$$inlined$activityViewModels$default$3(this));
  }

  private final FragmentTimrLinkOptionsBinding getBinding() {
    FragmentTimrLinkOptionsBinding fragmentTimrLinkOptionsBinding = this._binding;
    Intrinsics.checkNotNull(fragmentTimrLinkOptionsBinding);
    return fragmentTimrLinkOptionsBinding;
  }

  private final LinkViewModel getViewModel() {
    return (LinkViewModel)this.viewModel$delegate.getValue();
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    this._binding = FragmentTimrLinkOptionsBinding.inflate(layoutInflater, viewGroup, false);
    return getBinding().getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this._binding = null;
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    // The toolbar's navigation arrow cancels the current page through the view model rather than
    // popping a fragment back stack.
    getBinding().toolbar.setNavigationOnClickListener(v -> getViewModel().cancelCurrentPage());
    getBinding().buttonSyncAll.setOnClickListener(v -> {
      // The flag is set before advancing, so it is already stored when proceedNextPage runs.
      getViewModel().setSynchronizeOldTours(true);
      getViewModel().proceedNextPage();
    });
    getBinding().buttonSyncNone.setOnClickListener(v -> {
      getViewModel().setSynchronizeOldTours(false);
      getViewModel().proceedNextPage();
    });
  }
}
