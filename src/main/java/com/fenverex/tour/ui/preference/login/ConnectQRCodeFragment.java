/*
 * Runs a camera QR-code connect screen. It asks for camera permission, runs a BarcodeScanner into
 * the layout's scan view, and turns a scanned connect link into a token login that is handed to
 * LoginActivity. Scan results arrive in barcodeResultListener, which either launches the login or
 * stops the scanner and shows one of several error texts in errorLayout. The visibility of
 * errorLayout is the shared state that decides whether onResume restarts scanning, and onPause
 * always stops the scanner. A cancelled login result with an error code shows an error, while one
 * without data or extras resumes scanning.
 */
package com.fenverex.tour.ui.preference.login;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.camera.core.CameraSelector;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenverex.tour.AppLink;
import com.fenverex.tour.R;
import com.fenverex.tour.databinding.FragmentQrCodeLoginBinding;
import com.fenverex.tour.ui.viewelements.HorizontalInfoViewPagerAdapter;
import com.fenverex.tour.ui.viewelements.InfoViewPagerItem;
import com.fenverex.tour.util.BarcodeScanner;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.CollectionsKt;

public final class ConnectQRCodeFragment extends Fragment {
    /**
     * Companion declares no members beyond its constructors.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * The binding is set in onCreateView and cleared in onDestroyView, and is read only through
     * getBinding.
     */
    private FragmentQrCodeLoginBinding _binding;
    /**
     * Registered in the constructor and used to start LoginActivity, whose result goes to
     * onLoginResult.
     */
    private final ActivityResultLauncher<Intent> activityLauncher;
    /**
     * Assigned in onViewCreated and used by startScanner, stopScanner and onPause.
     */
    private com.fenverex.tour.util.BarcodeScanner barcodeScanner;
    /**
     * Built in onCreate with three info pages and attached to the view pager in onViewCreated.
     */
    private com.fenverex.tour.ui.viewelements.HorizontalInfoViewPagerAdapter adapter;

    /**
     * Handles the answer to the camera permission request. If granted, it starts scanning. If
     * denied, it hides the card, swaps the rescan button for the ask-permission button and shows
     * the permission error. The button label follows the same rationale check that
     * onAskPermissionClick uses, so "try again" re-requests the permission and "open settings"
     * opens the app's settings page.
     */
    private static final void onCameraPermissionResult(ConnectQRCodeFragment fragment, Boolean granted) {
        if (granted.booleanValue()) {
            fragment.startScanner();
            return;
        }
        // INVISIBLE keeps the card's space. GONE below removes the rescan button from the layout.
        fragment.getBinding().cardView.setVisibility(View.INVISIBLE);
        fragment.getBinding().buttonRescan.setVisibility(View.GONE);
        fragment.getBinding().buttonAskPermission.setVisibility(View.VISIBLE);
        fragment.getBinding().scanErrorText.setText(fragment.getString(R.string.error_permission_not_granted));
        fragment.getBinding().errorLayout.setVisibility(View.VISIBLE);
        if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.CAMERA")) {
            fragment.getBinding().buttonAskPermission.setText(fragment.getString(R.string.try_again));
            return;
        }
        fragment.getBinding().buttonAskPermission.setText(fragment.getString(R.string.open_settings));
    }

    /**
     * Uses only the first decoded string. An empty list gives a null string, and the method then
     * returns with no UI change and no call to stopScanner. The string is parsed as a URI and
     * mapped through AppLink. Only an AppLink.Connect yields token login information, which is
     * built from its token and on-premise URL, and that information starts the login.
     */
    final void barcodeResultListener(List<String> list) {
        ConnectQRCodeFragmentKt.logger.info("Barcode scanned");
        String str = (String) CollectionsKt.firstOrNull(list);
        AppLink.Companion companion = AppLink.Companion;
        Uri parse = str != null ? Uri.parse(str) : null;
        AppLink appLink = parse != null ? companion.getAppLink(parse) : null;
        TokenLoginInformation tokenLoginInformation = null;
        if (appLink instanceof AppLink.Connect) {
            tokenLoginInformation = new TokenLoginInformation(((AppLink.Connect) appLink).getToken(), ((AppLink.Connect) appLink).getOnPremiseURL());
        }
        if (tokenLoginInformation != null) {
            ConnectQRCodeFragmentKt.logger.info("Scanned a valid worktime QR-Setup Code");
            // Scanning stops before LoginActivity starts, and onLoginResult restarts it only for a
            // cancelled result without extras.
            stopScanner();
            ActivityResultLauncher<Intent> launcher = this.activityLauncher;
            LoginActivity.Companion loginCompanion = LoginActivity.Companion;
            Context requireContext = requireContext();
            launcher.launch(loginCompanion.getIntent(requireContext, tokenLoginInformation));
            return;
        }
        // Any other non-null string stops the scanner and shows an error chosen by its URL prefix.
        // The checks are case-sensitive because ignoreCase is false, and they run in order:
        // terminal login link, then add-terminal link, then the generic invalid-code message. Each
        // branch leaves errorLayout visible, so onResume will not restart scanning until rescan is
        // pressed.
        if (str != null) {
            if (StringsKt.startsWith(str, "https://terminal.worktime.example/login", false)) {
                ConnectQRCodeFragmentKt.logger.info("Scanned terminal QR-Code");
                stopScanner();
                getBinding().scanErrorText.setText(getString(R.string.please_scan_the_recorder_setup_qr_code_in_the_settings_of_the_app_on_the_terminal));
                getBinding().errorLayout.setVisibility(View.VISIBLE);
                return;
            }
            if (StringsKt.startsWith(str, "https://terminal.worktime.example/connect", false)) {
                ConnectQRCodeFragmentKt.logger.info("Scanned QR-Code to add new terminal");
                stopScanner();
                getBinding().scanErrorText.setText(getString(R.string.the_qr_code_add_a_new_terminal_is_displayed_in_your_online_account_on_the_browser));
                getBinding().errorLayout.setVisibility(View.VISIBLE);
                return;
            }
            ConnectQRCodeFragmentKt.logger.info("Scanned an invalid QR-Code");
            stopScanner();
            getBinding().scanErrorText.setText(getString(R.string.error_invalid_qr_code));
            getBinding().errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Throws NullPointerException before onCreateView or after onDestroyView, because _binding is
     * null then.
     */
    private final FragmentQrCodeLoginBinding getBinding() {
        FragmentQrCodeLoginBinding fragmentQrCodeLoginBinding = this._binding;
        Objects.requireNonNull(fragmentQrCodeLoginBinding);
        return fragmentQrCodeLoginBinding;
    }

    /**
     * Pops the top entry of the parent fragment manager's back stack.
     */
    private static final void onLoginCredentialsClick(ConnectQRCodeFragment fragment, View view) {
        fragment.getParentFragmentManager().popBackStack();
    }

    /**
     * Sends the toolbar's navigation click to the activity's back handling.
     */
    private static final void onNavigationClick(ConnectQRCodeFragment fragment, View view) {
        fragment.requireActivity().onBackPressed();
    }

    /**
     * Restarts scanning; startScanner does nothing while the camera permission is missing.
     */
    private static final void onRescanClick(ConnectQRCodeFragment fragment, View view) {
        fragment.startScanner();
    }

    /**
     * When a rationale should be shown, the permission is requested again through the given
     * launcher. Otherwise this app's details page in system settings is opened so the user can
     * grant the permission there.
     */
    private static final void onAskPermissionClick(ConnectQRCodeFragment fragment, ActivityResultLauncher<String> permissionLauncher, View view) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.CAMERA")) {
            permissionLauncher.launch("android.permission.CAMERA");
            return;
        }
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addFlags(268435456);
        // The package URI names this app, so the settings screen opens its own details page.
        intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null));
        fragment.startActivity(intent);
    }

    // tabs only serve as page indicators and need no configuration
    private static final void configureTab(TabLayout.Tab tab, int position) {
    }

    /**
     * Returns silently when there is no context or the camera permission is not granted;
     * checkSelfPermission returns 0 only for granted. Otherwise it puts the UI into the scanning
     * state, hiding the error layout and the permission button and showing the card and the rescan
     * button, then starts the scanner on the scan view.
     */
    private final void startScanner() {
        ConnectQRCodeFragmentKt.logger.info("Start Barcode Scanner");
        Context context = getContext();
        if (context == null || ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != 0) {
            return;
        }
        getBinding().buttonAskPermission.setVisibility(View.GONE);
        getBinding().buttonRescan.setVisibility(View.VISIBLE);
        getBinding().errorLayout.setVisibility(View.GONE);
        getBinding().cardView.setVisibility(View.VISIBLE);
        com.fenverex.tour.util.BarcodeScanner barcodeScanner = this.barcodeScanner;
        barcodeScanner.startScanner(getBinding().scanView);
    }

    /**
     * Hides the card as INVISIBLE so its space stays in the layout. The caller decides whether
     * errorLayout is shown.
     */
    private final void stopScanner() {
        ConnectQRCodeFragmentKt.logger.info("Stop Barcode Scanner");
        com.fenverex.tour.util.BarcodeScanner barcodeScanner = this.barcodeScanner;
        barcodeScanner.stopScanner();
        getBinding().cardView.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the pager adapter before the view exists, from three localized pages. Only the third
     * page has a secondary text.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity requireActivity = requireActivity();
        InfoViewPagerItem[] infoViewPagerItemArr = new InfoViewPagerItem[3];
        infoViewPagerItemArr[0] = new InfoViewPagerItem(getString(R.string.download_app_on_every_device), null);
        infoViewPagerItemArr[1] = new InfoViewPagerItem(getString(R.string.download_app_from_google_play_store_for_android_tablets), null);
        infoViewPagerItemArr[2] = new InfoViewPagerItem(getString(R.string.navigate_to_settings),
                getString(R.string.you_must_have_access_to_the_app_hardware_settings_to_get_the_qr_code));
        this.adapter = new HorizontalInfoViewPagerAdapter(requireActivity, CollectionsKt.listOf(infoViewPagerItemArr));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates without attaching to the container; the fragment manager adds the returned
        // root.
        this._binding = FragmentQrCodeLoginBinding.inflate(inflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        // After the view is destroyed the binding is dropped, so getBinding fails from here on
        // until the next onCreateView.
        super.onDestroyView();
        this._binding = null;
    }

    @Override
    public void onPause() {
        // Stops the camera whenever the fragment leaves the foreground; onResume decides whether
        // to restart it.
        super.onPause();
        com.fenverex.tour.util.BarcodeScanner barcodeScanner = this.barcodeScanner;
        barcodeScanner.stopScanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A visible error or permission message stays on screen after the app returns, because
        // scanning resumes only when errorLayout is not visible.
        if (getBinding().errorLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        startScanner();
    }

    /**
     * Wires the screen in this order: it registers the permission launcher, attaches the pager and
     * its tab indicators, and sets the four click handlers. It then creates the scanner for the
     * back camera and finally requests the camera permission. The scanner is assigned before the
     * request, so the permission callback can start it.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        final ActivityResultLauncher<String> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
            @Override
            public final void onActivityResult(Boolean obj) {
                ConnectQRCodeFragment.onCameraPermissionResult(ConnectQRCodeFragment.this, obj);
            }
        });
        ViewPager2 viewPager2 = getBinding().viewPager;
        com.fenverex.tour.ui.viewelements.HorizontalInfoViewPagerAdapter horizontalInfoViewPagerAdapter = this.adapter;
        viewPager2.setAdapter(horizontalInfoViewPagerAdapter);
        new TabLayoutMediator(getBinding().intoTabLayout, getBinding().viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int position) {
                ConnectQRCodeFragment.configureTab(tab, position);
            }
        }).attach();
        getBinding().buttonLoginCredentials.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ConnectQRCodeFragment.onLoginCredentialsClick(ConnectQRCodeFragment.this, view2);
            }
        });
        getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ConnectQRCodeFragment.onNavigationClick(ConnectQRCodeFragment.this, view2);
            }
        });
        getBinding().buttonRescan.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ConnectQRCodeFragment.onRescanClick(ConnectQRCodeFragment.this, view2);
            }
        });
        getBinding().buttonAskPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ConnectQRCodeFragment.onAskPermissionClick(ConnectQRCodeFragment.this, registerForActivityResult, view2);
            }
        });
        Context requireContext = requireContext();
        CameraSelector DEFAULT_BACK_CAMERA = CameraSelector.DEFAULT_BACK_CAMERA;
        // Decoded strings from the scanner reach barcodeResultListener through the function
        // reference.
        this.barcodeScanner = new BarcodeScanner(requireContext, DEFAULT_BACK_CAMERA, this, new ConnectQRCodeFragment$onViewCreated$6(this));
        // This request runs on every view creation. A permission that is already granted comes
        // back as true and starts scanning.
        registerForActivityResult.launch("android.permission.CAMERA");
    }

    public ConnectQRCodeFragment() {
        // Registers the LoginActivity launcher at construction; its results go to onLoginResult.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult obj) {
                ConnectQRCodeFragment.onLoginResult(ConnectQRCodeFragment.this, obj);
            }
        });
        this.activityLauncher = registerForActivityResult;
    }

    // a cancelled login reports its HTTP error code; without one, scanning resumes
    private static final void onLoginResult(ConnectQRCodeFragment fragment, ActivityResult result) {
        Integer num;
        // Only result code 0 (RESULT_CANCELED) is handled. Any other result, including success,
        // leaves the screen unchanged.
        if (result.getResultCode() == 0) {
            Intent data = result.getData();
            Bundle extras;
            if (data == null || (extras = data.getExtras()) == null) {
                num = null;
            } else {
                // Bundle.getInt returns 0 when the key is absent, so any extras bundle yields a
                // non-null code and shows an error. Only missing data or missing extras restart
                // scanning.
                num = extras.getInt("errorCode");
            }
            if (num != null) {
                // The codes 400 and 403, and any unlisted code including 0, show the general
                // message; only 401 shows the wrong-information text. For example, errorCode 401
                // hides the card and shows that text, and errorLayout stays visible so onResume
                // does not restart scanning.
                switch (num.intValue()) {
                    case 400:
                    case 403:
                        fragment.getBinding().scanErrorText.setText(fragment.getString(R.string.general_error_message));
                        break;
                    case 401:
                        fragment.getBinding().scanErrorText.setText(fragment.getString(R.string.error_information_wrong));
                        break;
                    default:
                        fragment.getBinding().scanErrorText.setText(fragment.getString(R.string.general_error_message));
                        break;
                }
                fragment.getBinding().cardView.setVisibility(View.INVISIBLE);
                fragment.getBinding().errorLayout.setVisibility(View.VISIBLE);
                return;
            }
            fragment.startScanner();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
