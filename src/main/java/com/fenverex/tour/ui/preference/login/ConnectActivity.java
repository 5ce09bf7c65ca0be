/*
 * Hosts the connect screens. It enables edge-to-edge drawing, adds the start fragment once, and
 * sends back presses through the child fragment back stack before finishing with a cancelled
 * result. An intent flag can make it open with the error dialog for a 401 response.
 */
package com.fenverex.tour.ui.preference.login;

import com.fenverex.tour.R;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.app.AlertDialog;

import com.fenverex.tour.databinding.ActivityConnectBinding;
import com.fenverex.tour.extensions.android.AppCompatActivityKt;
import com.fenverex.tour.extensions.android.SystemBarIconStyle;
import com.fenverex.tour.extensions.android.ViewKt;
import com.fenverex.tour.util.NetworkUtils;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectActivity extends Hilt_ConnectActivity {
  public static final Companion Companion = new Companion(null);

  private ActivityConnectBinding binding;

  /**
   * The dialog content comes from NetworkUtils for the given response code. It is shown only while
   * the activity is not finishing, so no dialog is attached to a closing window.
   */
  private final void showSomethingWrongDialog(int responseCode) {
    AlertDialog.Builder builder = NetworkUtils.INSTANCE.getDialogBuilderForResponseCode(this, responseCode);
    if (!isFinishing())
      builder.create().show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK);
    super.onCreate(savedInstanceState);
    ActivityConnectBinding activityConnectBinding = ActivityConnectBinding.inflate(getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(activityConnectBinding, "inflate(...)");
    this.binding = activityConnectBinding;
    View view = getWindow().getDecorView();
    Intrinsics.checkNotNullExpressionValue(view, "getDecorView(...)");
    ViewKt.consumeInsets(view);
    setContentView(this.binding.getRoot());
    OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
    Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "<get-onBackPressedDispatcher>(...)");
    // Pop child fragments first; once none are left, leave with a cancelled result
    OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, callback -> {
      if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
        getSupportFragmentManager().popBackStack();
      } else {
        // 0 is Activity.RESULT_CANCELED, which tells the caller that no connection was completed.
        setResult(0);
        finish();
      }
      return Unit.INSTANCE;
    });
    // The tag check prevents duplicates: after recreation the fragment manager restores the
    // "start" fragment itself, and adding it again would stack a second copy.
    if (getSupportFragmentManager().findFragmentByTag("start") == null)
      getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, new ConnectStartFragment(), "start").commit(); 
    // The extra defaults to false when absent, so the dialog appears only when a caller explicitly
    // sets it.
    if (getIntent().getBooleanExtra("authenticationFailure", false))
      showSomethingWrongDialog(401); 
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    if (item.getItemId() == android.R.id.home) {
      // onBackPressed dispatches to the callback registered above, so the home arrow pops a
      // fragment or finishes exactly like the system back button.
      onBackPressed();
      return true;
    } 
    return super.onOptionsItemSelected(item);
  }

  /**
   * Holds no members; the constructor taking a DefaultConstructorMarker only forwards to the
   * private one.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
