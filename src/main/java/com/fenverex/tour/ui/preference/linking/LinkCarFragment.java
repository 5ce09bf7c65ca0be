/*
 * Lets the user pick one car from the list that a full server refresh returns, as one page of a
 * flow driven by a LinkViewModel shared with the hosting activity. The refresh button calls
 * fullRefresh on the server API. A returned RefreshStatus is stored in the view model and, if the
 * view still exists, sorted into the CarAdapter. The adapter is created once in onCreate and
 * outlives each view. The toolbar's next item stores the adapter's selected car in the view model
 * and moves on, while toolbar navigation cancels the page.
 */
package com.fenverex.tour.ui.preference.linking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.timr.api.model.Car;
import com.fenverex.timr.api.model.RefreshStatus;
import com.fenverex.tour.R;
import com.fenverex.tour.api.timr.TimrService;
import com.fenverex.tour.api.timr.TimrUICallback;
import com.fenverex.tour.api.timr.json.JsonErrorResolver;
import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.data.service.CarService;
import com.fenverex.tour.databinding.FragmentTimrLinkCarBinding;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import retrofit2.Call;
import retrofit2.Response;

public final class LinkCarFragment extends Hilt_LinkCarFragment {
    /**
     * Non-null only between onCreateView and onDestroyView; the asynchronous refresh callback
     * checks it before touching views.
     */
    private FragmentTimrLinkCarBinding _binding;
    /**
     * Built in onCreate rather than with the view, so the list and the selection survive view
     * recreation; every use comes after onCreate.
     */
    private CarAdapter carAdapter;
    /**
     * The three service fields are set by LinkCarFragment_MembersInjector and read through the
     * getters below, which throw while a field is unset.
     */
    public CarService carService;
    public Preferences preferences;
    public TimrService timrService;
    // View model shared with the hosting activity
    private final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LinkViewModel.class), new Function0<ViewModelStore>() {
        @Override
        public final ViewModelStore invoke() {
            // The store comes from requireActivity(), so every fragment that requests
            // LinkViewModel this way in the same activity gets the same instance; calling this
            // before the fragment is attached throws.
            ViewModelStore viewModelStore = LinkCarFragment.this.requireActivity().getViewModelStore();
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
            CreationExtras defaultViewModelCreationExtras = LinkCarFragment.this.requireActivity().getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
            return defaultViewModelCreationExtras;
        }
    }, new Function0<ViewModelProvider.Factory>() {
        @Override
        public final ViewModelProvider.Factory invoke() {
            // The factory also comes from the activity, matching the activity-scoped store above.
            ViewModelProvider.Factory defaultViewModelProviderFactory = LinkCarFragment.this.requireActivity().getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }
    });

    /**
     * Throws through Kotlin's checkNotNull when called outside the onCreateView to onDestroyView
     * window.
     */
    private final FragmentTimrLinkCarBinding getBinding() {
        FragmentTimrLinkCarBinding fragmentTimrLinkCarBinding = this._binding;
        Intrinsics.checkNotNull(fragmentTimrLinkCarBinding);
        return fragmentTimrLinkCarBinding;
    }

    /**
     * The first call creates or fetches the activity-scoped LinkViewModel through the lazy
     * delegate; later calls reuse that instance.
     */
    final LinkViewModel getViewModel() {
        return (LinkViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Does nothing while no car is selected. Otherwise the selection is stored in the view model
     * before proceedNextPage, so it is already set when the page changes.
     */
    private final void onNextButtonClick() {
        CarAdapter carAdapter = this.carAdapter;
        if (carAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carAdapter");
            carAdapter = null;
        }
        Car selectedCar = carAdapter.getSelectedCar();
        if (selectedCar == null) {
            return;
        }
        getViewModel().updateSelectedCar(selectedCar);
        getViewModel().proceedNextPage();
    }

    /**
     * Toolbar navigation cancels this page through the shared view model.
     */
    private static final void onViewCreated$lambda$0(LinkCarFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().cancelCurrentPage();
    }

    /**
     * Consumes only the next item; returning false for any other id leaves that click unhandled
     * here.
     */
    private static final boolean onViewCreated$lambda$1(LinkCarFragment this$0, MenuItem item) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (item.getItemId() == R.id.preferences_select_car_next) {
            this$0.onNextButtonClick();
            return true;
        }
        return false;
    }

    /**
     * Starts the rotate animation on the refresh button, then requests a fresh car list from the
     * server.
     */
    private static final void onViewCreated$lambda$2(LinkCarFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getBinding().refreshButton.startAnimation(AnimationUtils.loadAnimation(this$0.requireContext(), R.anim.rotate));
        Context contextRequireContext = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
        this$0.refreshCarList(contextRequireContext);
    }

    /**
     * Enqueues fullRefresh asynchronously and hands the error text and JsonErrorResolver.resolve
     * to TimrUICallback for failure reporting. On a success with a body, the status is saved in
     * the view model first, because the view model outlives the view, and the list is redrawn only
     * if a view still exists.
     */
    private final void refreshCarList(Context context) {
        Call<RefreshStatus> callFullRefresh = getTimrService().getServerApi().fullRefresh();
        // Resolved now, while the fragment is attached, because getString needs a context.
        final String string = getString(R.string.preferences_select_error_instance);
        Function1<Response<?>, String> errorResolver = JsonErrorResolver.INSTANCE::resolve;
        Intrinsics.checkNotNull(string);
        callFullRefresh.enqueue(new TimrUICallback<RefreshStatus>(context, callFullRefresh, string, errorResolver) {
            @Override // com.fenverex.tour.api.timr.TimrUICallback
            protected void onSuccess(Call<RefreshStatus> call, Response<RefreshStatus> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // The base class's success handling runs before the body is inspected.
                super.onSuccess(call, response);
                RefreshStatus refreshStatusBody = response.body();
                if (refreshStatusBody != null) {
                    LinkCarFragment.this.getViewModel().setRefreshStatus(refreshStatusBody);
                    // The response can arrive after onDestroyView, and updateUI goes through
                    // getBinding, which would throw on a null binding. The status is already in
                    // the view model, so a later onActivityCreated can redraw it.
                    if (LinkCarFragment.this._binding != null) {
                        LinkCarFragment.this.updateUI(refreshStatusBody);
                    }
                } else {
                    // A response that reaches onSuccess without a body goes to onServerError
                    // instead of being treated as an empty list.
                    onServerError(call, response);
                }
            }
        });
    }

    /**
     * Replaces the adapter contents with the status's cars sorted by name, treating a null list as
     * empty. It then sets the no-cars message and the next menu item from the adapter's resulting
     * count. Needs the view and the toolbar menu set up in onViewCreated.
     */
    final void updateUI(RefreshStatus refreshStatus) {
        CarAdapter carAdapter = this.carAdapter;
        if (carAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carAdapter");
            carAdapter = null;
        }
        List<Car> cars = refreshStatus.getCars();
        if (cars == null) {
            cars = CollectionsKt.emptyList();
        }
        // Sort cars by name, ignoring case
        carAdapter.updateList(CollectionsKt.sortedWith(cars, new Comparator<Car>() {
            @Override // java.util.Comparator
            public final int compare(Car first, Car second) {
                String name = first.getName();
                // Lowercasing with Locale.ROOT keeps the order independent of the device locale; a
                // null name stays null.
                String strLowerCase = name != null ? name.toLowerCase(Locale.ROOT) : null;
                String name2 = second.getName();
                String strLowerCase2 = name2 != null ? name2.toLowerCase(Locale.ROOT) : null;
                // compareValues ranks null before any string, so names "bus", null, "Auto" sort to
                // null, "Auto", "bus".
                return ComparisonsKt.compareValues(strLowerCase, strLowerCase2);
            }
        }));
        CarAdapter carAdapter2 = this.carAdapter;
        if (carAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carAdapter");
            carAdapter2 = null;
        }
        // Reads the count after updateList. Zero shows the message and disables next, so next
        // cannot be tapped on an empty list; any cars hide the message and enable it.
        if (carAdapter2.getItemCount() == 0) {
            getBinding().textTimrConnectNoCarAvailable.setVisibility(View.VISIBLE);
            getBinding().toolbar.getMenu().findItem(R.id.preferences_select_car_next).setEnabled(false);
        } else {
            getBinding().textTimrConnectNoCarAvailable.setVisibility(View.GONE);
            getBinding().toolbar.getMenu().findItem(R.id.preferences_select_car_next).setEnabled(true);
        }
    }

    /**
     * Returns the injected service, or throws UninitializedPropertyAccessException before
     * injection has happened; getPreferences and getTimrService behave the same way.
     */
    public final CarService getCarService() {
        CarService carService = this.carService;
        if (carService != null) {
            return carService;
        }
        Intrinsics.throwUninitializedPropertyAccessException("carService");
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

    public final TimrService getTimrService() {
        TimrService timrService = this.timrService;
        if (timrService != null) {
            return timrService;
        }
        Intrinsics.throwUninitializedPropertyAccessException("timrService");
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RefreshStatus refreshStatus = getViewModel().getRefreshStatus();
        if (refreshStatus != null) {
            updateUI(refreshStatus);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setMenuVisibility(true);
        // The adapter is seeded with the timr id of the car CarService currently reports as
        // selected, so carService must already be injected here.
        this.carAdapter = new CarAdapter(getCarService().getSelectedCar().getTimrId());
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager attaches the returned root to the
        // container itself.
        this._binding = FragmentTimrLinkCarBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // lives on.
        this._binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The no-cars message is formatted with the server URL stored in Preferences.
        getBinding().textTimrConnectNoCarAvailable.setText(getString(R.string.preferences_select_error_no_cars_available, getPreferences().getTimrUrl()));
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getBinding().recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        RecyclerView recyclerView = getBinding().recyclerView;
        CarAdapter carAdapter = this.carAdapter;
        if (carAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carAdapter");
            carAdapter = null;
        }
        // Reattaches the adapter created in onCreate, so a recreated view shows the previous list
        // and selection.
        recyclerView.setAdapter(carAdapter);
        getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                LinkCarFragment.onViewCreated$lambda$0(LinkCarFragment.this, view2);
            }
        });
        // Inflated here, before onActivityCreated can call updateUI, which looks up the next item
        // in this menu and enables or disables it.
        getBinding().toolbar.inflateMenu(R.menu.next);
        getBinding().toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
            public final boolean onMenuItemClick(MenuItem menuItem) {
                return LinkCarFragment.onViewCreated$lambda$1(LinkCarFragment.this, menuItem);
            }
        });
        getBinding().refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                LinkCarFragment.onViewCreated$lambda$2(LinkCarFragment.this, view2);
            }
        });
    }
}
