/*
 * Fragment that only inflates a loading layout and returns it as its view. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.fenverex.tour.ui.preference.linking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenverex.tour.databinding.FragmentTimrLinkLoadingBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LinkLoadingFragment extends Fragment {
  private FragmentTimrLinkLoadingBinding _binding;

  /**
   * Throws NullPointerException if called before onCreateView or after onDestroyView, because
   * _binding is null outside that window.
   */
  private final FragmentTimrLinkLoadingBinding getBinding() {
    FragmentTimrLinkLoadingBinding fragmentTimrLinkLoadingBinding = this._binding;
    Intrinsics.checkNotNull(fragmentTimrLinkLoadingBinding);
    return fragmentTimrLinkLoadingBinding;
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    this._binding = FragmentTimrLinkLoadingBinding.inflate(layoutInflater, viewGroup, false);
    return getBinding().getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the binding frees the view tree while the fragment object itself may stay alive,
    // for example inside the pager.
    this._binding = null;
  }
}
