/*
 * Screen that lets the user confirm or skip a data import. Each button is forwarded to
 * LinkViewModel, and an error text is shown while the view model says so. The view model comes
 * from the host activity's store, extras and factory, so this fragment shares the instance the
 * activity holds. The binding exists only between onCreateView and onDestroyView.
 */
package com.fenverex.tour.ui.preference.linking;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.fenverex.tour.databinding.FragmentImportTimrDataBinding;

public final class ImportTimrDataFragment extends Fragment {

    /**
     * Null outside the view's lifetime; it is read through getBinding, which throws if it is null.
     */
    private FragmentImportTimrDataBinding _binding;

    /**
     * Created at construction but resolved on the first getViewModel. That call must happen while
     * attached, since each provider calls requireActivity().
     */
    private final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
        this,
        Reflection.getOrCreateKotlinClass(LinkViewModel.class),
        new ActivityViewModelStoreProvider(this),
        new ActivityCreationExtrasProvider(null, this),
        new ActivityViewModelFactoryProvider(this)
    );

    private FragmentImportTimrDataBinding getBinding() {
        FragmentImportTimrDataBinding binding = this._binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private LinkViewModel getViewModel() {
        return (LinkViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this._binding = FragmentImportTimrDataBinding.inflate(inflater, container, false);
        return this.getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // itself stays alive.
        this._binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view lifecycle, so updates stop once the view is destroyed and the handler
        // only runs while the binding is set.
        getViewModel().getShowErrorText().observe(
            getViewLifecycleOwner(),
            new FunctionObserverWrapper(new ShowErrorTextHandler())
        );
        FragmentImportTimrDataBinding binding = this.getBinding();
        ImportTimrDataFragment fragment = this;
        binding.toolbar.setNavigationOnClickListener(o -> {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // The toolbar's navigation icon cancels the current page rather than finishing the
            // screen directly.
            fragment.getViewModel().cancelCurrentPage();
        });

        binding = this.getBinding();
        binding.timrImportDataConfirmationButton.setOnClickListener(o -> {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.getViewModel().getDataFromTimr();
        });

        binding.timrCancelImportButton.setOnClickListener(o -> {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.getViewModel().skipTimrImportLoading();
        });
    }

    /**
     * Maps each Boolean from getShowErrorText to the error text's visibility: true shows it, and
     * false sets GONE so it takes no layout space.
     */
    private final class ShowErrorTextHandler extends Lambda implements Function1 {
        ShowErrorTextHandler() {
            super(1);
        }

        public Object invoke(Object value) {
            // Bridges the untyped Function1 call to the typed overload; a non-Boolean value makes
            // this cast throw.
            this.invoke((Boolean) value);
            return Unit.INSTANCE;
        }

        public final void invoke(Boolean visible) {
            View syncErrorText = ImportTimrDataFragment.this.getBinding().syncErrorText;
            // A null value fails here and throws instead of hiding the text.
            Intrinsics.checkNotNull(visible);
            syncErrorText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
