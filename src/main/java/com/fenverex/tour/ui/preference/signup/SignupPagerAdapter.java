/*
 * Supplies one signup page fragment for each SignUpViewModel.Page constant, indexed by the enum's
 * declaration order. The page count therefore always equals the number of Page constants, and
 * reordering the enum reorders the pages.
 */
package com.fenverex.tour.ui.preference.signup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.NoWhenBranchMatchedException;

public final class SignupPagerAdapter extends FragmentStatePagerAdapter {
    public SignupPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment, and a position outside 0 to count minus one throws
        // ArrayIndexOutOfBoundsException from the values() lookup before the switch runs.
        switch (SignUpViewModel.Page.values()[position]) {
            case Welcome:
                return new SignupWelcomeFragment();
            case EmailPassword:
                return new SignupEmailPasswordFragment();
            case Identifier:
                return new SignupIdentifierFragment();
            case Car:
                return new SignupCarInfoFragment();
            case Finish:
                return new SignupFinishFragment();
            case Loading:
                return new SignupLoadingFragment();
            // Reached only by a Page constant that has no case above, which makes that position
            // fail instead of returning a fragment.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public int getCount() {
        return SignUpViewModel.Page.values().length;
    }
}
