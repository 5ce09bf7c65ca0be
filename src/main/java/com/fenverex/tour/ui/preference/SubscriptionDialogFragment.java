/*
 * Shows a dialog listing subscription offers and an optional free plan, fed by a view model the
 * fragment creates lazily. onCreateDialog inflates the content and wraps it in an alert dialog,
 * and onCreateView hands that same view back to the fragment. onViewCreated then binds three
 * LiveData streams to callbacks that fill the view. Button clicks go to the host activity when it
 * implements the listener interface and are logged otherwise. The display_only argument, set
 * through Companion.newInstance, turns the dialog into a read-only view of plans.
 */
package com.fenverex.tour.ui.preference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.android.billingclient.api.SkuDetails;
import com.fenverex.tour.R;
import com.fenverex.tour.data.Preferences;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@AndroidEntryPoint
public final class SubscriptionDialogFragment extends Hilt_SubscriptionDialogFragment {

    /**
     * The host activity implements this to receive plan choices; getListener finds it by checking
     * the activity's type.
     */
    public interface SubscriptionDialogFragmentListener {

        void onSelectFreePlanClicked(@NonNull DialogFragment dialogFragment);

        void onSubscriptionButtonClicked(
                @NonNull DialogFragment dialogFragment,
                @NonNull SkuDetails subscriptionItem
        );
    }

    public static final Companion Companion = new Companion();

    /**
     * Package-visible so the missing-listener loggers can write through it.
     */
    @NonNull
    final Logger logger = LoggerFactory.getLogger(SubscriptionDialogFragment.class);

    /**
     * Holds the content inflated in onCreateDialog until the view is destroyed.
     */
    @Nullable
    private View mView;

    @Inject
    public Preferences preferences;

    /**
     * Built in the constructor but not resolved until getViewModel is first called.
     */
    @NonNull
    private final Lazy<SubscriptionDialogViewModel> viewModelDelegate;

    public SubscriptionDialogFragment() {
        // The fragment is its own store owner. The owner lazy is unsynchronized and shared by the
        // store, extras and factory producers, so all three see one owner, resolved once.
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
        Lazy ownerDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProducer(ownerProducer));
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(SubscriptionDialogViewModel.class),
                new ViewModelStoreProducer(ownerDelegate),
                new CreationExtrasProducer(null, ownerDelegate),
                new ViewModelFactoryProducer(this, ownerDelegate)
        );
    }

    /**
     * Returns null when the fragment is detached or the activity lacks the interface; callers then
     * log instead of dispatching.
     */
    @Nullable
    final SubscriptionDialogFragmentListener getListener() {
        FragmentActivity fragmentActivity = getActivity();
        SubscriptionDialogFragmentListener subscriptionDialogFragmentListener = null;
        if ((fragmentActivity instanceof SubscriptionDialogFragmentListener)) {
            subscriptionDialogFragmentListener = (SubscriptionDialogFragmentListener) fragmentActivity;
        }
        return subscriptionDialogFragmentListener;
    }

    @NonNull
    private SubscriptionDialogViewModel getViewModel() {
        return (SubscriptionDialogViewModel) viewModelDelegate.getValue();
    }

    @NonNull
    public final Preferences getPreferences() {
        Preferences preferences = this.preferences;
        if (preferences != null) {
            return preferences;
        } else {
            // Throws when read before Hilt has assigned the field.
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            return null;
        }
    }

    @NonNull
    @Override
    public AlertDialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated without a parent because the dialog, not a container, hosts it.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fragment_subscription, null, false);
        // Only a negative Close button is offered, and it just dismisses; back and outside taps
        // also cancel because the dialog is cancelable.
        AlertDialog alertDialog = new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.title_select_timr_plan)
                .setView(mView)
                .setCancelable(true).setNegativeButton(R.string.close,
                        (dialogInterface, i) -> dialogInterface.dismiss()).create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
        return alertDialog;
    }

    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Returns the view inflated in onCreateDialog, which the fragment framework runs first, so
        // onViewCreated binds to the hierarchy the dialog shows; the inflater goes unused.
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the old hierarchy be collected; the next dialog inflates a
        // fresh one.
        mView = null;
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // A missing arguments bundle or key means an interactive dialog.
        boolean displayOnly = false;
        if (arguments != null) {
            displayOnly = arguments.getBoolean("display_only", false);
        }
        ViewGroup containerSubscriptionButtons = view.findViewById(R.id.containerSubscriptionButtons);
        View progressView = view.findViewById(R.id.progressView);
        TextView errorText = view.findViewById(R.id.errorText);
        View containerFreePlan = view.findViewById(R.id.containerFreePlan);
        TextView captionFreePlan = view.findViewById(R.id.captionFreePlan);
        TextView titleFreePlan = view.findViewById(R.id.titleFreePlan);
        View buttonFreePlan = view.findViewById(R.id.buttonFreePlan);
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so
        // callbacks do not reach released views.
        getViewModel().getSubscriptionItems().observe(getViewLifecycleOwner(), new FunctionObserver(new SubscriptionListCallback(containerSubscriptionButtons, progressView, activity, displayOnly, this)));
        getViewModel().getFreeAllowed().observe(getViewLifecycleOwner(), new FunctionObserver(new FreePlanCallback(containerFreePlan, displayOnly, captionFreePlan, titleFreePlan, buttonFreePlan, this)));
        getViewModel().getNoSubscription().observe(getViewLifecycleOwner(), new FunctionObserver(new ErrorCallback(errorText, this)));
    }

    public static final class Companion {

        private Companion() {
        }

        @NonNull
        public final SubscriptionDialogFragment newInstance(boolean displayOnly) {
            SubscriptionDialogFragment fragment = new SubscriptionDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("display_only", displayOnly);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
