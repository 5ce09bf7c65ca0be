/*
 * Feeds the onboarding ViewPager a fixed set of five pages and builds a new fragment for a
 * position whenever getItem is called: connect, backup, management, finance office, then
 * subscription. As a FragmentStatePagerAdapter, it lets pages that are out of view be destroyed
 * while their state is kept.
 */
package com.fenverex.tour.ui.preference.timronboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimrOnboardingPagerAdapter extends FragmentStatePagerAdapter {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public TimrOnboardingPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
    }

    @Override
    public int getCount() {
        // Must match the positions handled in getItem; TimrOnboardingActivity treats count minus 1
        // as the last page.
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new TimrOnboardingConnectFragment();
        }
        if (position == 1) {
            return new TimrOnboardingBackupFragment();
        }
        if (position == 2) {
            return new TimrOnboardingManagementFragment();
        }
        if (position == 3) {
            return new TimrOnboardingFinanceOfficeFragment();
        }
        if (position == 4) {
            return new TimrOnboardingSubscriptionFragment();
        }
        // Any position outside 0 to 4 throws, with the position as the message.
        throw new NoSuchElementException(String.valueOf(position));
    }
}
