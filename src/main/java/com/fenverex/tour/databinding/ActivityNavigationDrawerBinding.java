/*
 * Wraps the activity_navigation_drawer layout, whose root is a DrawerLayout holding a content
 * frame and a navigation view. bind finds the two children, reuses the root itself as the drawer,
 * and throws naming the first missing ID.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.fenverex.tour.R;

public final class ActivityNavigationDrawerBinding {

    @NonNull private final DrawerLayout rootView;

    @NonNull public final FrameLayout contentFrame;
    /**
     * This is the same object as rootView, so drawerLayout and getRoot return one instance.
     */
    @NonNull public final DrawerLayout drawerLayout;
    @NonNull public final NavigationView navigationView;

    private ActivityNavigationDrawerBinding(
            @NonNull final DrawerLayout rootView,
            @NonNull final FrameLayout contentFrame,
            @NonNull final DrawerLayout drawerLayout,
            @NonNull final NavigationView navigationView) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
    }

    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNavigationDrawerBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNavigationDrawerBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The parent supplies only layout params; with attachToParent true, a null parent makes
        // addView throw NullPointerException.
        final View root = inflater.inflate(R.layout.activity_navigation_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNavigationDrawerBinding bind(@NonNull final View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the missing child;
        // contentFrame is checked first, so it is the one reported when both are absent.
        missingId: {
            id = R.id.contentFrame;
            final FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // The root view itself is the drawer layout
            final DrawerLayout drawerLayout = (DrawerLayout) rootView;

            // This lookup runs after the root cast above, so a root that is not a DrawerLayout
            // fails with ClassCastException before navigation_view is searched.
            id = R.id.navigation_view;
            final NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            // drawerLayout is passed twice, once as the private root and once as the public field.
            return new ActivityNavigationDrawerBinding(
                    drawerLayout, contentFrame, drawerLayout, navigationView);
        }
        // The numeric id becomes its resource name for the message, and throwing means no binding
        // with a null field is returned.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
