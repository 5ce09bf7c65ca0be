/*
 * Shows the signup loading layout. The view is inflated with attachToRoot false because the
 * fragment manager adds the returned view to the container itself.
 */
package com.fenverex.tour.ui.preference.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenverex.tour.R;

public final class SignupLoadingFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup_loading, container, false);
    }
}
