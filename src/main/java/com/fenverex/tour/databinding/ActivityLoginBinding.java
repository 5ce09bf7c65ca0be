/*
 * Wraps the activity_login layout, exposing a cancel button, a retry control, an error header, a
 * Lottie loading animation and two more text views as typed fields. inflate builds the tree from
 * the layout and passes it to bind. bind requires all six children and throws with the resource
 * name of the first one absent, so a returned binding never holds a null field.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenverex.tour.R;

public final class ActivityLoginBinding {

    /**
     * Only getRoot exposes this; bind fills it by casting the passed view to ConstraintLayout,
     * which throws ClassCastException for any other root type.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final Button buttonCancel;
    /**
     * Typed as TextView despite its name, so only TextView methods are reachable without a further
     * cast.
     */
    @NonNull public final TextView buttonRetry;
    @NonNull public final TextView errorHeaderText;
    @NonNull public final LottieAnimationView loadingAnimation;
    @NonNull public final TextView loadingText;
    @NonNull public final TextView subText;

    private ActivityLoginBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final Button buttonCancel,
            @NonNull final TextView buttonRetry,
            @NonNull final TextView errorHeaderText,
            @NonNull final LottieAnimationView loadingAnimation,
            @NonNull final TextView loadingText,
            @NonNull final TextView subText) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonRetry = buttonRetry;
        this.errorHeaderText = errorHeaderText;
        this.loadingAnimation = loadingAnimation;
        this.loadingText = loadingText;
        this.subText = subText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull final LayoutInflater inflater) {
        // Delegates with a null parent, so the root gets no container layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Attach is forced to false here and done with addView below; the parent still supplies
        // layout params, and attachToParent true with a null parent fails at addView with
        // NullPointerException.
        final View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull final View rootView) {
        int id;
        // Lookups run in field order and each sets id first; a break jumps past the return to the
        // error path with id still naming the child that was not found.
        missingId: {
            id = R.id.buttonCancel;
            final Button buttonCancel = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.buttonRetry;
            final TextView buttonRetry = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonRetry == null) {
                break missingId;
            }

            id = R.id.errorHeaderText;
            final TextView errorHeaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorHeaderText == null) {
                break missingId;
            }

            id = R.id.loadingAnimation;
            // The cast throws ClassCastException if the view under this ID is not a
            // LottieAnimationView; a null result is handled by the check below instead.
            final LottieAnimationView loadingAnimation =
                    (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = R.id.loadingText;
            final TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.subText;
            final TextView subText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subText == null) {
                break missingId;
            }

            return new ActivityLoginBinding(
                    (ConstraintLayout) rootView,
                    buttonCancel,
                    buttonRetry,
                    errorHeaderText,
                    loadingAnimation,
                    loadingText,
                    subText);
        }
        // getResourceName turns the numeric ID into its readable resource name for the message;
        // throwing here means no partly filled binding is ever returned.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
