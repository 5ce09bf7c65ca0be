/*
 * Shows a multi-page flow in one fragment container, driven by the view model's current
 * transition. Each non-null transition swaps in a new intro, connect or status fragment, and a
 * null transition finishes the activity. On create it resets the view model to its first page and
 * starts observing. On API 31 and newer it asks for the Bluetooth connect permission if it is
 * missing. System back presses go to the view model's goBack. Reaching the status page may open a
 * dialog that requests the activity recognition permission with request code 1; the result of that
 * request is only logged.
 */
package com.fenverex.tour.ui.cardetection;

import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.button.MaterialButton;
import com.fenverex.tour.R;
import com.fenverex.tour.bluetooth.BluetoothService;
import com.fenverex.tour.databinding.ActivityCarDetectionBinding;
import com.fenverex.tour.extensions.android.AppCompatActivityKt;
import com.fenverex.tour.extensions.android.SystemBarIconStyle;
import com.fenverex.tour.extensions.android.ViewKt;
import com.fenverex.tour.location.ActivityRecognitionListener;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CarDetectionActivity extends Hilt_CarDetectionActivity {

    public static final Companion Companion = new Companion(null);
    /**
     * Null until onCreate inflates it, so getBinding throws if it is called earlier.
     */
    private ActivityCarDetectionBinding _binding;
    /**
     * Set from outside through CarDetectionActivity_MembersInjector, so it cannot be private; the
     * getter throws while it is still null.
     */
    public ActivityRecognitionListener activityRecognitionListener;
    /**
     * Holds the last permission dialog that was built. It is replaced each time the status page
     * opens without the permission, and the button listeners and onDestroy read it to dismiss the
     * dialog.
     */
    private AlertDialog alertDialog;
    /**
     * The view model is resolved on the first getViewModel call from this activity's store,
     * default factory and default creation extras. The extras producer gets null, so it always
     * falls back to the defaults.
     */
    private final Lazy viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CarDetectionViewModel.class), new CarDetectionActivityStoreProducer(this), new CarDetectionActivityFactoryProducer(this), new CarDetectionActivityExtrasProducer(null, this));
    private final FragmentManager fragmentManager;

    public CarDetectionActivity() {
        super();

        // Captured once here; every page transaction goes through this manager.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        this.fragmentManager = supportFragmentManager;
    }

    private ActivityCarDetectionBinding getBinding() {
        ActivityCarDetectionBinding activityCarDetectionBinding = this._binding;
        Intrinsics.checkNotNull(activityCarDetectionBinding);
        return activityCarDetectionBinding;
    }

    private final CarDetectionViewModel getViewModel() {
        return (CarDetectionViewModel) viewModelDelegate.getValue();
    }

    /**
     * Builds a fresh fragment for the requested page and replaces the container's content, so no
     * earlier page instance is reused. FromRight and FromLeft pick the slide-in enter animation,
     * and any other direction keeps the fragment's default. Only the intro page gets an exit
     * transition, which slides left.
     */
    private final void handleFragmentTransition(CarDetectionViewModel.Transition transition) {
        Fragment fragment;
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "beginTransaction(...)");
        TransitionInflater from = TransitionInflater.from(this);
        switch (transition.getPage()) {
            case IntroPage:
                fragment = new CarDetectionIntroFragment();
                switch (transition.getAnimationDirection()) {
                    case FromRight:
                        fragment.setEnterTransition(from.inflateTransition(R.transition.fragment_transition_enter_right));
                        break;
                    case FromLeft:
                        fragment.setEnterTransition(from.inflateTransition(R.transition.fragment_transition_enter_left));
                        break;
                }

                fragment.setExitTransition(from.inflateTransition(R.transition.fragment_transition_exit_left));
                beginTransaction.replace(R.id.carDetectionFragmentContainer, fragment);
                beginTransaction.commit();
                return;
            case ConnectPage:
                fragment = new CarDetectionConnectFragment();
                switch (transition.getAnimationDirection()) {
                    case FromRight:
                        fragment.setEnterTransition(from.inflateTransition(R.transition.fragment_transition_enter_right));
                        break;
                    case FromLeft:
                        fragment.setEnterTransition(from.inflateTransition(R.transition.fragment_transition_enter_left));
                        break;
                }

                beginTransaction.replace(R.id.carDetectionFragmentContainer, fragment);
                beginTransaction.commit();
                return;
            case StatusPage:
                fragment = new CarDetectionStatusFragment();
                switch (transition.getAnimationDirection()) {
                    case FromRight:
                        fragment.setEnterTransition(from.inflateTransition(R.transition.fragment_transition_enter_right));
                        break;
                    case FromLeft:
                        fragment.setEnterTransition(from.inflateTransition(R.transition.fragment_transition_enter_left));
                        break;
                }

                beginTransaction.replace(R.id.carDetectionFragmentContainer, fragment);
                beginTransaction.commit();
                // Runs after the status page is committed. A granted permission or a true
                // rationale flag ends with a log line. The dialog is shown only when the flag is
                // false, which covers a first request as well as a permanent denial.
                if (getActivityRecognitionListener().checkActivityRecognitionPermission()) {
                    CarDetectionActivityKt.logger.info("activity recognition already granted");
                    return;
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACTIVITY_RECOGNITION")) {
                    CarDetectionActivityKt.logger.info("activity recognition already denied");
                    return;
                } else {
                    CarDetectionActivityKt.logger.info("show activity recognition permission dialog");
                    AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(getString(R.string.car_detection_status_permission_recognition));
                    View layoutView = LayoutInflater.from(this).inflate(R.layout.car_detection_permission_view, null, false);
                    ((MaterialButton) layoutView.findViewById(R.id.cancelPermissionButton)).setOnClickListener((view) -> {
                        AppCompatDialog shownDialog = alertDialog;
                        if (shownDialog != null) {
                            shownDialog.dismiss();
                        }
                    });
                    ((MaterialButton) layoutView.findViewById(R.id.settingsPermissionButton)).setOnClickListener((view) -> {
                        if (!getActivityRecognitionListener().checkActivityRecognitionPermission()) {
                            getActivityRecognitionListener().requestActivityRecognitionPermission(this, 1);
                        }

                        AppCompatDialog shownDialog = alertDialog;
                        if (shownDialog != null) {
                            shownDialog.dismiss();
                        }
                    });
                    // Stored before show because the button listeners read the field when clicked,
                    // not when built. Cancelable, so back or an outside touch also closes it.
                    this.alertDialog = builder.setView(layoutView).setCancelable(true).create();
                    AlertDialog dialog = alertDialog;
                    if (dialog != null) {
                        dialog.show();
                    }

                    return;
                }
        }

    }

    /**
     * Result callback of the Bluetooth permission launcher. On a grant nothing happens. On a
     * denial it shows a long toast and finishes the activity.
     */
    private static final void handleBluetoothPermission$lambda$0(CarDetectionActivity this$0, boolean isGranted) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (!isGranted) {
            Toast.makeText(this$0, "Feature can not be used without the Permission!", Toast.LENGTH_LONG).show();
            this$0.finish();
        }

    }

    /**
     * Throws UninitializedPropertyAccessException when injection has not set the field; the null
     * return is never reached.
     */
    public final ActivityRecognitionListener getActivityRecognitionListener() {
        ActivityRecognitionListener activityRecognitionListener = this.activityRecognitionListener;
        if (activityRecognitionListener != null) {
            return activityRecognitionListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activityRecognitionListener");
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge with dark system bar icons is applied before super.onCreate.
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK);
        super.onCreate(savedInstanceState);
        _binding = ActivityCarDetectionBinding.inflate(getLayoutInflater());
        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
        ViewKt.consumeInsets(decorView);
        setContentView(getBinding().getRoot());
        // Runs on every onCreate, including after recreation, while the same view model instance
        // survives recreation.
        getViewModel().setFirstPage();
        getViewModel().getCurrentTransition().observe(this, new FunctionObserver(new Function1() {
            @Override
            public Object invoke(Object transition) {
                invoke((CarDetectionViewModel.Transition) transition);
                return Unit.INSTANCE;
            }

            public final void invoke(CarDetectionViewModel.Transition transition) {
                // A null transition ends the flow and closes the activity.
                if (transition == null) {
                    finish();
                } else {
                    handleFragmentTransition(transition);
                }

            }
        }));
        // BLUETOOTH_CONNECT is a runtime permission only from API 31, so older devices skip the
        // request. The launcher is registered in onCreate, which must happen before the activity
        // is started.
        if (Build.VERSION.SDK_INT >= 31 && !BluetoothService.Companion.checkBluetoothPermission(this)) {
            ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> handleBluetoothPermission$lambda$0(this, isGranted));
            Intrinsics.checkNotNullExpressionValue(requestPermissionLauncher, "registerForActivityResult(...)");
            requestPermissionLauncher.launch("android.permission.BLUETOOTH_CONNECT");
        }

        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "<get-onBackPressedDispatcher>(...)");
        // Bound to this activity's lifecycle and enabled, so the default back handling never runs.
        // The activity then closes through a null transition or a denied Bluetooth permission.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, new Function1() {
            @Override
            public Object invoke(Object callback) {
                invoke((OnBackPressedCallback) callback);
                return Unit.INSTANCE;
            }

            public final void invoke(OnBackPressedCallback callback) {
                Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                CarDetectionActivity.this.getViewModel().goBack();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CarDetectionActivityKt.logger.info("permission result received, result: " + Arrays.toString(grantResults));
        boolean isEmpty;
        // Code 1 is the one the dialog's settings button uses; other codes are only logged above.
        if (requestCode == 1) {
            if (grantResults.length == 0) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }

            // An empty result array, as from an interrupted request, counts as denied. 0 is
            // PERMISSION_GRANTED, so [0] logs granted while [-1] or [] logs denied.
            if (!isEmpty && grantResults[0] == 0) {
                CarDetectionActivityKt.logger.info("activity recognition permission granted");
            } else {
                CarDetectionActivityKt.logger.info("activity recognition permission denied");
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        AlertDialog dialog = alertDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        super.onDestroy();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
