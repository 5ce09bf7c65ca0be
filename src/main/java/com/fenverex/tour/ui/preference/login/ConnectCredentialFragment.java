/*
 * Credential entry screen. It checks that login and password are non-empty, stores them in the
 * activity-shared ConnectViewModel, then launches LoginActivity with the login information the
 * view model returns. If that activity comes back cancelled with extras, an error dialog for the
 * returned code is shown. On first view creation the fields are refilled from the view model, so
 * values typed earlier reappear when the user returns. Creating the view also marks the host
 * window secure.
 */
package com.fenverex.tour.ui.preference.login;

import com.fenverex.tour.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.fenverex.tour.databinding.FragmentConnectCredentialsBinding;
import com.fenverex.tour.util.CustomTabHelper;
import com.fenverex.tour.util.NetworkUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class ConnectCredentialFragment extends Fragment {
  public static final Companion Companion = new Companion(null);

  private FragmentConnectCredentialsBinding _binding;

  /**
   * Registered in the constructor because registerForActivityResult must be called before the
   * fragment is created; registering later throws IllegalStateException.
   */
  private final ActivityResultLauncher activityLauncher;

  private final Lazy viewModel$delegate;

  public ConnectCredentialFragment() {
    ActivityResultLauncher activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> {
          Intrinsics.checkNotNullParameter(activityResult, "result");
          Integer errorCode = null;
          // Only a result code of 0 (RESULT_CANCELED) can lead to a dialog; any other result is
          // ignored here.
          if (activityResult.getResultCode() == 0) {
            Intent intent = activityResult.getData();
            if (intent != null) {
              Bundle bundle = intent.getExtras();
              if (bundle != null)
                errorCode = bundle.getInt("errorCode");
            } 
            // errorCode stays null when the result has no intent or no extras, and then no dialog
            // is shown; a finishing activity also skips the dialog.
            if (errorCode != null && !requireActivity().isFinishing()) {
              NetworkUtils networkUtils = NetworkUtils.INSTANCE;
              Context context = requireContext();
              Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
              networkUtils.getDialogBuilderForResponseCode(context, errorCode.intValue()).create().show();
            } 
          } 
        });
    Intrinsics.checkNotNullExpressionValue(activityResultLauncher, "registerForActivityResult(...)");
    this.activityLauncher = activityResultLauncher;
    // Uses the activity's store, extras and factory, so this fragment shares one ConnectViewModel
    // with any other fragment of the same activity that requests it.
    this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ConnectViewModel.class), new ConnectCredentialFragment$special$$inlined$activityViewModels$default$1(this), new ConnectCredentialFragment$special$$inlined$activityViewModels$default$2(null, this), new ConnectCredentialFragment$special$$inlined$activityViewModels$default$3(this));
  }

  private final FragmentConnectCredentialsBinding getBinding() {
    FragmentConnectCredentialsBinding fragmentConnectCredentialsBinding = this._binding;
    Intrinsics.checkNotNull(fragmentConnectCredentialsBinding);
    return fragmentConnectCredentialsBinding;
  }

  private final ConnectViewModel getViewModel() {
    return (ConnectViewModel)this.viewModel$delegate.getValue();
  }

  private final void onNextClick() {
    // Nothing is launched when validation fails or the view model has no login information; in the
    // first case the field errors are the only feedback.
    if (validateAndPersist()) {
      UsernamePasswordLoginInformation usernamePasswordLoginInformation = getViewModel().getLoginInformation();
      if (usernamePasswordLoginInformation != null) {
        ActivityResultLauncher activityResultLauncher = this.activityLauncher;
        LoginActivity.Companion companion = LoginActivity.Companion;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // The intent comes from LoginActivity.Companion.getIntent, and its result returns to the
        // callback registered in the constructor.
        activityResultLauncher.launch(companion.getIntent(context, usernamePasswordLoginInformation));
      } 
    } 
  }

  /**
   * Both fields are checked before returning, so each empty field gets its own error at once. For
   * example, with both empty two errors are set and false is returned. The view model is written
   * only when both checks pass.
   */
  private final boolean validateAndPersist() {
    String login = String.valueOf(getBinding().editTextLogin.getText());
    String password = String.valueOf(getBinding().editTextPassword.getText());
    boolean hasError = false;
    if (login.length() == 0) {
      getBinding().editTextLogin.setError(getString(R.string.error_login_empty));
      hasError = true;
    } else {
      // Clearing the error on a field that is now filled removes a message left from an earlier
      // attempt.
      getBinding().editTextLogin.setError(null);
    } 
    if (password.length() == 0) {
      getBinding().editTextPassword.setError(getString(R.string.error_password_empty));
      hasError = true;
    } else {
      getBinding().editTextPassword.setError(null);
    } 
    if (hasError)
      return false; 
    getViewModel().setLogin(login);
    getViewModel().setPassword(password);
    return true;
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    // 8192 is WindowManager.LayoutParams.FLAG_SECURE. It blocks screenshots and hides the window
    // content in the recent-apps view while credentials are on screen.
    requireActivity().getWindow().addFlags(8192);
    this._binding = FragmentConnectCredentialsBinding.inflate(layoutInflater, viewGroup, false);
    ConstraintLayout root = getBinding().getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this._binding = null;
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    // The fields are filled from the view model only on a fresh creation. With saved state, the
    // EditTexts restore their own text, and writing the view model values here would overwrite it.
    if (bundle == null) {
      getBinding().editTextLogin.setText(getViewModel().getLogin());
      getBinding().editTextPassword.setText(getViewModel().getPassword());
      Editable editable = getBinding().editTextLogin.getText();
      // Focus moves to the password when the login is already filled with non-blank text. An empty
      // or whitespace-only login keeps focus on the login field.
      if (editable != null && !StringsKt.isBlank(editable)) {
        getBinding().editTextPassword.requestFocus();
      } else {
        getBinding().editTextLogin.requestFocus();
      } 
    } 
    getBinding().toolbar.inflateMenu(R.menu.menu_credentials);
    getBinding().toolbar.setOnMenuItemClickListener(menuItem -> {
          boolean handled = false;
          // Any other menu item returns false, leaving it unhandled.
          if (menuItem.getItemId() == R.id.menu_credentials_next) {
            onNextClick();
            handled = true;
          } 
          return handled;
        });
    // The arrow goes through the host activity's back handling rather than closing the screen
    // directly.
    getBinding().toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
    getBinding().editTextPassword.setOnEditorActionListener((textView, actionId, keyEvent) -> {
          boolean handled = false;
          // 6 is EditorInfo.IME_ACTION_DONE, so pressing Done on the keyboard in the password
          // field submits the same way as the Next menu item.
          if (actionId == 6) {
            onNextClick();
            handled = true;
          } 
          return handled;
        });
    // Opens the password reset page in a Custom Tab built by CustomTabHelper from the current
    // activity.
    getBinding().buttonPasswordForgotten.setOnClickListener(v -> CustomTabHelper.getCustomTabIntent(getActivity())
        .launchUrl(requireContext(), Uri.parse("https://login.vendor.example/account/passwordForgotten.html")));
  }

  /**
   * Holds no members; the constructor taking a DefaultConstructorMarker just calls the private
   * one.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
