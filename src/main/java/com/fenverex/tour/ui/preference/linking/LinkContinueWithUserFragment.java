/*
 * Shows the signed-in account's username and full name from Preferences and lets the user continue
 * with it or log out. It is one page of the flow driven by the LinkViewModel shared with the
 * hosting activity. Continue calls proceedNextPage. Logout logs the click, calls
 * AccountService.logout and then cancels the page, while toolbar navigation only cancels. The
 * binding lives from onCreateView to onDestroyView, and both injected fields must be set before
 * onViewCreated reads them.
 */
package com.fenverex.tour.ui.preference.linking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.fenverex.tour.R;
import com.fenverex.tour.data.AccountService;
import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.databinding.FragmentTimrLinkContinueWithUserBinding;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class LinkContinueWithUserFragment extends Hilt_LinkContinueWithUserFragment {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private FragmentTimrLinkContinueWithUserBinding _binding;
    /**
     * Set by injection and read through getAccountService and getPreferences, which throw while
     * unset.
     */
    public AccountService accountService;
    public Preferences preferences;
    // View model shared with the hosting activity
    private final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LinkViewModel.class), new Function0<ViewModelStore>() {
        @Override
        public final ViewModelStore invoke() {
            // Scoped to the activity's store, so this fragment gets the same LinkViewModel that
            // LinkCarFragment obtains in the same activity.
            ViewModelStore viewModelStore = LinkContinueWithUserFragment.this.requireActivity().getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }
    }, new Function0<CreationExtras>() {
        // No custom extras producer; the activity's default extras are used
        private final Function0<CreationExtras> extrasProducer = null;

        @Override
        public final CreationExtras invoke() {
            CreationExtras creationExtras;
            Function0<CreationExtras> function0 = extrasProducer;
            if (function0 != null && (creationExtras = function0.invoke()) != null) {
                return creationExtras;
            }
            CreationExtras defaultViewModelCreationExtras = LinkContinueWithUserFragment.this.requireActivity().getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
            return defaultViewModelCreationExtras;
        }
    }, new Function0<ViewModelProvider.Factory>() {
        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory defaultViewModelProviderFactory = LinkContinueWithUserFragment.this.requireActivity().getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }
    });

    /**
     * Throws through Kotlin's checkNotNull when called outside the onCreateView to onDestroyView
     * window.
     */
    private final FragmentTimrLinkContinueWithUserBinding getBinding() {
        FragmentTimrLinkContinueWithUserBinding fragmentTimrLinkContinueWithUserBinding = this._binding;
        Intrinsics.checkNotNull(fragmentTimrLinkContinueWithUserBinding);
        return fragmentTimrLinkContinueWithUserBinding;
    }

    private final LinkViewModel getViewModel() {
        return (LinkViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * The cancel runs only after logout returns, so the page closes with the account already
     * logged out.
     */
    private static final void onViewCreated$lambda$0(LinkContinueWithUserFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        LinkContinueWithUserFragmentKt.logger.info("logout Button clicked");
        this$0.getAccountService().logout();
        this$0.getViewModel().cancelCurrentPage();
    }

    /**
     * Toolbar navigation cancels the page without logging out.
     */
    private static final void onViewCreated$lambda$1(LinkContinueWithUserFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().cancelCurrentPage();
    }

    /**
     * Continue keeps the current account and advances the shared flow.
     */
    private static final void onViewCreated$lambda$2(LinkContinueWithUserFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().proceedNextPage();
    }

    /**
     * Returns the injected service, or throws UninitializedPropertyAccessException before
     * injection has happened; getPreferences behaves the same way.
     */
    public final AccountService getAccountService() {
        AccountService accountService = this.accountService;
        if (accountService != null) {
            return accountService;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accountService");
        return null;
    }

    public final Preferences getPreferences() {
        Preferences preferences = this.preferences;
        if (preferences != null) {
            return preferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this._binding = FragmentTimrLinkContinueWithUserBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both labels are filled once each time the view is created.
        getBinding().linkCurrentConnectingUser.setText(getPreferences().getUsername());
        getBinding().linkCurrentUserFullName.setText(getPreferences().getFullName());
        Button button = getBinding().buttonLogout;
        // The logout and continue buttons are null-checked, so a layout without either of them
        // still works; the toolbar is used without a check.
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    LinkContinueWithUserFragment.onViewCreated$lambda$0(LinkContinueWithUserFragment.this, view2);
                }
            });
        }
        getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                LinkContinueWithUserFragment.onViewCreated$lambda$1(LinkContinueWithUserFragment.this, view2);
            }
        });
        Button button2 = getBinding().buttonContinue;
        if (button2 != null) {
            button2.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    LinkContinueWithUserFragment.onViewCreated$lambda$2(LinkContinueWithUserFragment.this, view2);
                }
            });
        }
    }
}
