/*
 * ViewPager2 adapter that maps each page index to a new fragment by the ordinal of
 * LinkViewModel.Page. The page count is the number of enum constants, so the pages follow the
 * order in which the enum declares them.
 */
package com.fenverex.tour.ui.preference.linking;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class LinkPagerAdapter extends FragmentStateAdapter {
  public LinkPagerAdapter(FragmentActivity fragmentActivity) {
    super(fragmentActivity);
    Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
  }

  @Override
  public Fragment createFragment(int position) {
    // The index is used as an ordinal: position 0 gives the first declared constant. Any index at
    // or above getItemCount would throw ArrayIndexOutOfBoundsException.
    LinkViewModel.Page page = LinkViewModel.Page.values()[position];
    switch (page) {
      case ContinueWithUser:
        return new LinkContinueWithUserFragment();
      case Finishing:
        return new LinkFinishFragment();
      case Loading:
        return new LinkLoadingFragment();
      case Options:
        return new LinkOptionsFragment();
      case Categories:
        return new LinkCategoriesFragment();
      case ImportTimrDataLoading:
        return new ImportTimrDataLoadingFragment();
      case ImportTimrData:
        return new ImportTimrDataFragment();
      case CarSelection:
        return new LinkCarFragment();
    } 
    // Reached only if Page gains a constant that has no case here.
    throw new NoWhenBranchMatchedException();
  }

  @Override
  public int getItemCount() {
    return (LinkViewModel.Page.values()).length;
  }
}
