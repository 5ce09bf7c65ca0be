/*
 * Builds the app's main settings screen: it inflates a view binding, points each row at a
 * sub-screen or at an outside app (email, store page, share sheet), and keeps an account row and a
 * diagnose-mode row current. The binding is created once in onCreate and read through getBinding,
 * which throws a NullPointerException if called before then. onCreate wires the fixed listeners
 * once. onResume runs on every return to the screen and re-reads AccountService and Preferences,
 * so changes made in sub-screens show up without recreating the activity.
 */
package com.fenverex.tour.ui.preference;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenverex.tour.R.plurals;
import com.fenverex.tour.R.string;
import com.fenverex.tour.data.AccountService;
import com.fenverex.tour.data.AccountStatus;
import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.databinding.ActivityMainPreferenceBinding;
import com.fenverex.tour.extensions.android.AppCompatActivityKt;
import com.fenverex.tour.extensions.android.SystemBarIconStyle;
import com.fenverex.tour.extensions.android.ViewKt;
import com.fenverex.tour.ui.DiagnosticActivity;
import com.fenverex.tour.ui.cardetection.CarDetectionActivity;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Objects;

import kotlin.text.StringsKt;

@AndroidEntryPoint
public final class MainPreferenceActivity extends Hilt_MainPreferenceActivity {
    /**
     * Public so MainPreferenceActivity_MembersInjector can assign it directly; it stays null until
     * that happens, and onResume dereferences it.
     */
    public AccountService accountService;

    /**
     * Also set by the members injector; onCreate already reads it for the grandfathered flag, so
     * it must be assigned before super.onCreate returns control here.
     */
    public Preferences preferences;
    private ActivityMainPreferenceBinding _binding;

    /**
     * Central access point for the binding; every listener and onResume go through it, so any use
     * before onCreate fails immediately instead of silently touching a null view.
     */
    private ActivityMainPreferenceBinding getBinding() {
        return Objects.requireNonNull(this._binding);
    }

    /**
     * Shared by the about-image long press and the diagnose status row; the only data given to
     * DiagnosticActivity is a Uri whose authority is send.diagnose.
     */
    private void launchDiagnoseActivity() {
        final Intent intent = new Intent(this, DiagnosticActivity.class);
        intent.setData(new Uri.Builder().authority("send.diagnose").build());
        startActivity(intent);
    }

    public final AccountService getAccountService() {
        return this.accountService;
    }

    public final Preferences getPreferences() {
        return this.preferences;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate so the window is configured before any
        // content is attached; the inset consumers below rely on drawing behind the system bars.
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK);
        super.onCreate(savedInstanceState);
        this._binding = ActivityMainPreferenceBinding.inflate(getLayoutInflater());

        // The toolbar absorbs the top inset and the decor view absorbs the bottom one, so content
        // is not hidden under the status or navigation bar.
        MaterialToolbar toolbar = getBinding().toolbarLayout.toolbar;
        ViewKt.consumeTopInsets(toolbar);

        View decorView = this.getWindow().getDecorView();
        ViewKt.consumeBottomInsets(decorView);

        setContentView(getBinding().getRoot());

        // The toolbar can only become the action bar after setContentView has attached it; the
        // action bar is then null-checked because getSupportActionBar may return null.
        setSupportActionBar(getBinding().toolbarLayout.toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The version label gets a (gf) suffix only when the grandfathered preference is set; it
        // is read once here, so a change while the screen is open shows only after recreation.
        if (getPreferences().getGrandfathered()) {
            getBinding().versionTextView.setText("1.8.3 (gf)");
        } else {
            getBinding().versionTextView.setText("1.8.3");
        }
        // Long press on the about image opens the diagnostic screen
        getBinding().aboutImageView.setOnLongClickListener((v) -> {
            this.launchDiagnoseActivity();

            return true;
        });
        getBinding().categories.setOnClickListener((v) -> {
            final Intent intent = new Intent(this, CategoriesActivity.class);
            startActivity(intent);
        });
        getBinding().diagnoseModeStatus.setOnClickListener((v) -> launchDiagnoseActivity());
        getBinding().feedback.setOnClickListener((v) -> onFeedbackClick());
        getBinding().notifications.setOnClickListener((v) -> {
            final Intent intent = new Intent(this, NotificationPreferenceActivity.class);
            startActivity(intent);
        });
        getBinding().rate.setOnClickListener((v) -> onRateClick());
        getBinding().share.setOnClickListener((v) -> onShareClick());
        getBinding().help.setOnClickListener((v) -> {
            final Intent intent = new Intent(this, HelpActivity.class);
            startActivity(intent);
        });
        getBinding().aboutTour.setOnClickListener((v) -> {
            final Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
        });
        getBinding().carDetection.setOnClickListener((v) -> {
            final Intent intent = new Intent(this, CarDetectionActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Builds a mailto SENDTO intent to the contact address and wraps it in a chooser.
     */
    public void onFeedbackClick() {
        final String emailAddress = this.getString(string.contact_email);
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailAddress));

        final String[] emailArray = {emailAddress,};
        intent.putExtra(Intent.EXTRA_EMAIL, emailArray);

        intent.putExtra(Intent.EXTRA_SUBJECT, this.getString(string.contact_email_subject));

        // trimIndent strips the blank first and last lines and the common 16-space indent, leaving
        // four whitespace-only lines, then phone model, OS release and app version, each prefixed
        // by its localized label.
        final String emailBody = StringsKt.trimIndent("\n                    \n                    \n                    \n                    \n                " + this.getString(string.contact_email_message_phone) + " " + Build.MODEL + "\n                " + this.getString(string.contact_email_message_os) + " " + Build.VERSION.RELEASE + "\n                " + this.getString(string.contact_email_message_app) + " " + "1.8.3\n            ");
        intent.putExtra(Intent.EXTRA_TEXT, emailBody);
        // NO_HISTORY keeps the launched mail activity out of the back stack once the user leaves
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        startActivity(Intent.createChooser(intent, this.getString(string.contact_email_picker)));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean result;

        // The up arrow enabled in onCreate reports android.R.id.home and is handled as a back
        // press; every other item falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    public void onRateClick() {
        // The store link is the playstore_url string with this app's package name appended.
        final Uri uri = Uri.parse(this.getString(string.playstore_url) + this.getPackageName());
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        // Starting only when some activity resolves the intent avoids an ActivityNotFoundException
        // on devices with no handler for the link.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The status is fetched fresh on every resume, and each recognized subtype sets the title,
        // the text and the row's click target; a status matching none of the branches leaves the
        // previous values in place.
        final AccountStatus accountStatus = getAccountService().getAccountStatus();

        if (accountStatus instanceof AccountStatus.Connected.Valid) {
            getBinding().timrIntegrationTitle.setText(this.getString(string.settings_main_account_connected));
            getBinding().timrIntegrationText.setText(this.getString(string.settings_main_account_valid));
            getBinding().timrIntegration.setOnClickListener((v) -> {
                startActivity(new Intent(this, TimrStatusActivity.class));
            });
        } else if (accountStatus instanceof AccountStatus.Connected.Insufficient.Expired) {
            getBinding().timrIntegrationTitle.setText(this.getString(string.settings_main_account_connected));
            getBinding().timrIntegrationText.setText(this.getString(string.settings_main_account_valid_but_expired));
            getBinding().timrIntegration.setOnClickListener((v) -> {
                startActivity(new Intent(this, TimrStatusActivity.class));
            });
        } else if (accountStatus instanceof AccountStatus.Connected.Insufficient) {
            getBinding().timrIntegrationTitle.setText(this.getString(string.settings_main_account_connected));
            getBinding().timrIntegrationText.setText(this.getString(string.settings_main_account_valid_but_insufficient));
            getBinding().timrIntegration.setOnClickListener((v) -> {
                startActivity(new Intent(this, TimrStatusActivity.class));
            });
        } else if (accountStatus instanceof AccountStatus.NotConnected.AuthenticationError) {
            getBinding().timrIntegrationTitle.setText(this.getString(string.settings_main_account_connected));
            getBinding().timrIntegrationText.setText(this.getString(string.settings_main_account_authentication_failed));
            getBinding().timrIntegration.setOnClickListener((v) -> {
                startActivity(new Intent(this, accountStatus.getActivityClass()));
            });
        } else if (accountStatus instanceof AccountStatus.NotConnected.Unverified) {
            getBinding().timrIntegrationTitle.setText(this.getString(string.settings_main_account_connected));
            getBinding().timrIntegrationText.setText(this.getString(string.settings_main_account_unverified));
            getBinding().timrIntegration.setOnClickListener((v) -> {
                startActivity(new Intent(this, accountStatus.getActivityClass()));
            });
        } else if (accountStatus instanceof AccountStatus.NotConnected.Connecting) {
            getBinding().timrIntegrationTitle.setText(this.getString(string.settings_main_account_connecting));
            getBinding().timrIntegrationText.setText(this.getString(string.settings_main_account_authenticating));
            getBinding().timrIntegration.setOnClickListener((v) -> {
                startActivity(new Intent(this, accountStatus.getActivityClass()));
            });
        } else if (accountStatus instanceof AccountStatus.NotConnected.Unauthenticated) {
            // Negative days choose the no-text string, zero chooses ends-today, and otherwise the
            // plural is used with the count as both quantity and format argument; for example, 3
            // picks the plural's other form filled with 3.
            final int trialDaysLeft = ((AccountStatus.NotConnected.Unauthenticated) accountStatus).getTrialDaysLeft();

            getBinding().timrIntegrationTitle.setText(this.getString(string.settings_main_account_connected));
            getBinding().timrIntegrationText.setText((trialDaysLeft < 0) ? this.getString(string.settings_main_account_not_connected_no_text) : (trialDaysLeft == 0) ? this.getString(string.settings_main_account_not_connected_ends_today) : this.getResources().getQuantityString(plurals.settings_main_account_not_connected_single, trialDaysLeft, trialDaysLeft));
            getBinding().timrIntegration.setOnClickListener((v) -> {
                startActivity(new Intent(this, accountStatus.getActivityClass()));
            });
        }

        // The diagnose status row is shown or removed on each resume, so toggling the mode in the
        // diagnostic screen is reflected after returning.
        if (getPreferences().getDiagnoseMode()) {
            getBinding().diagnoseModeStatus.setVisibility(View.VISIBLE);
        } else {
            getBinding().diagnoseModeStatus.setVisibility(View.GONE);
        }
    }

    public void onShareClick() {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, this.getString(string.playstore_share_text) + this.getPackageName());
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        // The share chooser is opened with no title, and only if some app accepts a text/plain
        // ACTION_SEND.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, null));
        }
    }
}
