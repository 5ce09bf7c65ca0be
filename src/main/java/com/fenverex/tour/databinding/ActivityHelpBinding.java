/*
 * Wraps the activity_help layout so callers reach its progress bar, web view and toolbar through
 * typed final fields instead of repeated ID lookups. Both inflate overloads build the view tree
 * and hand it to bind. bind looks up each required child in a fixed order and either builds the
 * wrapper or throws, naming the first ID it could not find. The toolbar child is wrapped in its
 * own nested binding rather than stored as a plain view.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenverex.tour.R;

public final class ActivityHelpBinding {

    /**
     * Private, so the root is reached only through getRoot; bind fills it with the view it was
     * given, cast to RelativeLayout.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final ProgressBar helpProgressBar;
    @NonNull public final WebView helpWebView;
    @NonNull public final ToolbarLayoutBinding toolbarLayout;

    private ActivityHelpBinding(
            @NonNull final RelativeLayout rootView,
            @NonNull final ProgressBar helpProgressBar,
            @NonNull final WebView helpWebView,
            @NonNull final ToolbarLayoutBinding toolbarLayout) {
        this.rootView = rootView;
        this.helpProgressBar = helpProgressBar;
        this.helpWebView = helpWebView;
        this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHelpBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The parent is passed only so its layout params are applied; attaching happens by hand
        // below, so attachToParent true needs a non-null parent or addView throws
        // NullPointerException.
        final View root = inflater.inflate(R.layout.activity_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHelpBinding bind(@NonNull final View rootView) {
        int id;
        // Each step stores the ID before searching, so a break leaves id holding the first missing
        // one; if both helpWebView and toolbarLayout are absent, the error names helpWebView.
        missingId: {
            id = R.id.helpProgressBar;
            final ProgressBar helpProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (helpProgressBar == null) {
                break missingId;
            }

            id = R.id.helpWebView;
            final WebView helpWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (helpWebView == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            // Kept as a plain View because it is passed to ToolbarLayoutBinding.bind instead of
            // being stored directly.
            final View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            final ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

            return new ActivityHelpBinding(
                    (RelativeLayout) rootView, helpProgressBar, helpWebView, binding_toolbarLayout);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
