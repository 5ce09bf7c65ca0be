/*
 * Runs one diagnostic action per launch, picked by the host of the intent's data URI: force a
 * crash, share a zipped diagnostics archive through a chooser, turn diagnose mode on or off,
 * backdate the first-app-start date, or open a screen that uploads the archive. Only the
 * send.diagnose path inflates a layout and stays open; every other path finishes at once and
 * leaves the binding null. On that screen this activity is the uploader's listener, so onProgress,
 * onSuccess and onFailure drive the progress bar and button, and onSuccess then offers a support
 * mail naming the uploaded zip. The diagnose-mode flag is read and written through the injected
 * Preferences.
 */
package com.fenverex.tour.ui;

import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenverex.tour.analytic.AnalyticsService;
import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.databinding.ActivityDiagnoseBinding;
import com.fenverex.tour.extensions.android.AppCompatActivityKt;
import com.fenverex.tour.extensions.android.ContextKt;
import com.fenverex.tour.extensions.android.SystemBarIconStyle;
import com.fenverex.tour.extensions.android.ViewKt;

import diagnostics.DiagnosticsUploader;
import diagnostics.DiagnosticsUploaderBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements UploadListener so the uploader from buildDiagnosticService can report progress and
 * outcome back to this screen.
 */
public final class DiagnosticActivity extends Hilt_DiagnosticActivity implements DiagnosticsUploader.UploadListener {

    public static final Companion Companion = new Companion();

    /**
     * Public and non-final so DiagnosticActivity_MembersInjector can assign it. It is read only
     * after super.onCreate, by which point the base class's context-available listener has run
     * inject().
     */
    public Preferences preferences;

    private final Logger logger = LoggerFactory.getLogger(DiagnosticActivity.class);

    /**
     * Set only in the send.diagnose branch. getBinding throws NullPointerException on every other
     * path, so the listener callbacks and updateDiagnoseModeSwitch must only run on that screen.
     */
    private ActivityDiagnoseBinding _binding;

    private ActivityDiagnoseBinding getBinding() {
        Objects.requireNonNull(_binding);
        return _binding;
    }

    public final Preferences getPreferences() {
        return preferences;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is switched on before super.onCreate; the toolbar and root later consume
        // the top and bottom insets so content stays clear of the system bars.
        AppCompatActivityKt.enableEdgeToEdge(this, SystemBarIconStyle.DARK);
        super.onCreate(savedInstanceState);

        // The host selects the action, e.g. a URI whose host is share.diagnose shares the archive.
        // With no data URI, function stays null and control falls to the warning at the end.
        String function = getIntent().getData() != null ? getIntent().getData().getHost() : null;
        Map<String, String> options = null;

        // Each name appears once, and getQueryParameter returns the first value for a repeated
        // name, so ?a=1&a=2 maps a to 1.
        Iterable<String> parameterNames = getIntent().getData() != null ? getIntent().getData().getQueryParameterNames() : null;
        if (parameterNames != null) {
            // Capacity comes from the name collection's size, or 10 when that size isn't known.
            Collection<Pair<String, String>> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameterNames, 10));

            for (String key : parameterNames) {
                Uri data = getIntent().getData();
                String val = data != null ? data.getQueryParameter(key) : null;
                Pair<String, String> pair = new Pair<>(key, val);
                destination.add(pair);
            }

            options = MapsKt.toMap(destination);
        }

        if (function != null) {
            switch (function) {
                case "force.crash":
                    // forceCrash always throws, so this return is never reached and the path
                    // doesn't call finish().
                    forceCrash();
                    return;
                case "share.diagnose":
                    shareDiagnosticInfo();
                    finish();
                    return;
                case "enable.diagnose.mode":
                    enableDiagnose();
                    finish();
                    return;
                case "disable.diagnose.mode":
                    disableDiagnose();
                    finish();
                    return;
                case "send.diagnose":
                    // The only branch that inflates the layout and keeps the activity open. It
                    // must run before any getBinding call below.
                    _binding = ActivityDiagnoseBinding.inflate(getLayoutInflater());
                    MaterialToolbar toolbar = getBinding().toolbar;
                    ViewKt.consumeTopInsets(toolbar);
                    RelativeLayout root = getBinding().getRoot();
                    ViewKt.consumeBottomInsets(root);
                    setContentView(getBinding().getRoot());
                    // Each toggle stores the flag and then re-reads it into the label and switch.
                    // setChecked with an unchanged value doesn't fire the listener again, so this
                    // doesn't loop.
                    getBinding().switchDiagnoseMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        getPreferences().setDiagnoseMode(isChecked);
                        updateDiagnoseModeSwitch();
                    });
                    getBinding().sendDiagnoseButton.setOnClickListener(v -> {
                        uploadDiagnosticInfos();
                    });
                    setSupportActionBar(getBinding().toolbar);
                    ActionBar ab = this.getSupportActionBar();
                    if (ab != null) {
                        ab.setDisplayHomeAsUpEnabled(true);
                    }
                    ActionBar ab2 = this.getSupportActionBar();
                    if (ab2 != null) {
                        ab2.setTitle(2131886485);
                    }
                    updateDiagnoseModeSwitch();
                    return;
                case "":
                    // Without set.firstappstart the call is only logged and finished. With it, the
                    // value is parsed as whole days.
                    if (options != null && options.containsKey("set.firstappstart")) {
                        String value = options.get("set.firstappstart");
                        // toIntOrNull turns 30 into 30, and abc or a missing value into null. Null
                        // is only logged, and the activity finishes either way.
                        Integer days = value != null ? StringsKt.toIntOrNull(value) : null;
                        if (days != null) {
                            setFirstAppStart(days);
                        } else {
                            logger.error("Invalid set.firstappstart parameter: " + getIntent().getDataString());
                        }

                        finish();
                        return;
                    } else {
                        logger.warn("DiagnosticActivity started with: " + getIntent().getDataString());
                        finish();
                        return;
                    }
            }
        }

        // Reached when there is no data URI or the host matches no case.
        logger.warn("DiagnosticActivity started with: " + getIntent().getDataString());
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled on the upload screen just closes the activity.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Passes -days to Calendar.add on field 5 of the current time and stores the result. For
     * example, days=30 adds -30, placing the date before now, while days=-5 adds 5 and lands after
     * now. The new date is also logged and reported to AnalyticsService.
     */
    private void setFirstAppStart(int days) {
        Calendar instance = Calendar.getInstance();
        instance.add(5, -days);
        Date firstAppStart = instance.getTime();
        getPreferences().setFirstAppStart(firstAppStart);
        logger.info("First app start date set to: " + firstAppStart);
        AnalyticsService.INSTANCE.firstAppStartSet(this, firstAppStart);
    }

    private void forceCrash() {
        throw new RuntimeException("Test Crash");
    }

    private void shareDiagnosticInfo() {
        // App exit reasons are logged only on API level 30 and above, before the archive is built.
        if (Build.VERSION.SDK_INT >= 30) {
            ContextKt.logAppExitReasons(this, false);
        }

        File diagnoseFile = this.buildDiagnosticService().createArchive();
        // The archive is handed out as a content URI from the app's FileProvider authority, not as
        // a raw file path.
        Uri attachmentUri = FileProvider.getUriForFile(this, "com.fenverex.tour.fileprovider", diagnoseFile);
        String[] to = new String[]{"info@vendor.example"};
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.EMAIL", to);
        shareIntent.putExtra("android.intent.extra.STREAM", attachmentUri);
        shareIntent.setType("application/zip");
        shareIntent.putExtra("android.intent.extra.SUBJECT", "tour Diagnose");
        shareIntent.addFlags(1);
        shareIntent.addFlags(2);
        this.startActivity(Intent.createChooser(shareIntent, "Send log files"));
    }

    /**
     * Builds a new uploader on every call. It collects /files/log/ and /databases/tour.db, targets
     * the remote diagnostics directory, and takes its webhook URL from the diagnostics.webhook.url
     * system property, with the built-in value as fallback.
     */
    private DiagnosticsUploader buildDiagnosticService() {
        DiagnosticsUploader uploader = (new DiagnosticsUploaderBuilder(this))
                .setRemoteDirectory("/diagnostics/android/").addPath("/files/log/").addPath("/databases/tour.db").setWebhookUrl(System.getProperty("diagnostics.webhook.url", "https://hooks.slack.com/services/WEBHOOK_PLACEHOLDER")).build();
        return uploader;
    }

    private boolean isFirebaseTesting() {
        // Only the exact text "true" in the firebase.test.lab system setting counts. A missing
        // setting gives null, which doesn't match.
        return "true".equals(Settings.System.getString(this.getContentResolver(), "firebase.test.lab"));
    }

    private void uploadDiagnosticInfos() {
        // Under a monkey run or when isFirebaseTesting is true, nothing happens at all, not even a
        // UI change.
        if (!ActivityManager.isUserAMonkey() && !this.isFirebaseTesting()) {
            getBinding().sendDiagnoseTextContent.setVisibility(8);
            getBinding().sendDiagnoseTextTitle.setText(2131886489);
            getBinding().sendDiagnoseProgressBar.setProgress(0);
            getBinding().sendDiagnoseProgressBar.setVisibility(0);
            // The button is disabled so a second tap can't start another upload; onFailure
            // re-enables it, and onSuccess leaves it disabled.
            getBinding().sendDiagnoseButton.setEnabled(false);
            if (Build.VERSION.SDK_INT >= 30) {
                ContextKt.logAppExitReasons(this, false);
            }

            logger.info("Uploading Diagnostic Info ...");
            // The result arrives later through onProgress, then onSuccess or onFailure on this
            // activity.
            this.buildDiagnosticService().upload(this);
        }
    }

    /**
     * The positive button builds a mailto intent to the address in string resources, with the
     * uploaded zip name in the subject. The negative button only dismisses the dialog.
     */
    private void sendSupportMail(final String zipFileName) {
        final DiagnosticActivity activity = this;
        (new AlertDialog.Builder(this))
                .setTitle(2131886491)
                .setMessage(2131886490)
                .setPositiveButton(
                        2131886154,
                        (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String mail = activity.getString(2131888740);
                                Intent mailIntent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + mail));
                                mailIntent.putExtra("android.intent.extra.EMAIL", new String[]{mail});
                                mailIntent.putExtra("android.intent.extra.SUBJECT", "Diagnostics Info " + zipFileName + " uploaded");
                                mailIntent.addFlags(1073741824);
                                mailIntent.addFlags(134217728);

                                // The chooser opens only if some installed app resolves the mailto
                                // intent; otherwise the tap does nothing.
                                if (mailIntent.resolveActivity(activity.getPackageManager()) != null) {
                                    activity.startActivity(Intent.createChooser(mailIntent, activity.getString(2131888745)));
                                }
                            }
                        })
                )
                .setNegativeButton(2131886127, (DialogInterface.OnClickListener) null)
                .show();
    }

    /**
     * Sets both the label text and the switch from the stored flag. It needs the binding, so it
     * only works on the send.diagnose screen.
     */
    private void updateDiagnoseModeSwitch() {
        boolean diagnoseMode = getPreferences().getDiagnoseMode();
        getBinding().textDiagnoseMode.setText(diagnoseMode ? 2131888655 : 2131888654);
        getBinding().switchDiagnoseMode.setChecked(diagnoseMode);
    }

    /**
     * These mode toggles touch no views besides the toast, so they work on the paths that never
     * inflate the layout.
     */
    private void enableDiagnose() {
        Toast.makeText(this, "enabled diagnose mode", Toast.LENGTH_LONG).show();
        getPreferences().setDiagnoseMode(true);
    }

    private void disableDiagnose() {
        Toast.makeText(this, "disabled diagnose mode", Toast.LENGTH_LONG).show();
        getPreferences().setDiagnoseMode(false);
    }

    @Override
    public void onSuccess(String downloadUrl) {
        getBinding().sendDiagnoseTextTitle.setText(2131886492);
        getBinding().sendDiagnoseTextTitle.setTextColor(ContextCompat.getColor(this.getApplicationContext(), android.R.color.holo_green_dark));
        getBinding().sendDiagnoseProgressBar.setVisibility(8);
        getBinding().sendDiagnoseButton.setEnabled(false);
        Uri linkUri = Uri.parse(downloadUrl);
        String zipFileName = linkUri.getLastPathSegment();
        logger.info("Diagnostic Info successfully uploaded (" + zipFileName + ")");
        this.sendSupportMail(zipFileName);
    }

    @Override
    public void onFailure(Exception exception) {
        // The progress bar is left as it was, and the button is re-enabled for a retry. The
        // exception is both logged and recorded with Crashlytics.
        getBinding().sendDiagnoseTextTitle.setText(2131886487);
        getBinding().sendDiagnoseButton.setEnabled(true);
        logger.warn("Uploading Diagnostic Info failed", exception);
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    @Override
    public void onProgress(double progress) {
        // progress is treated as a fraction and truncated to an int: 0.5 becomes 50, and 0.999
        // becomes 99.
        getBinding().sendDiagnoseProgressBar.setProgress((int) (progress * 100.0D));
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
