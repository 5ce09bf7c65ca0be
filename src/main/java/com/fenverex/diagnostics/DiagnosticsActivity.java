/*
 * Shows a screen from which the user sends a diagnostics upload and sees its progress and outcome.
 * onCreate binds the views and reads the upload settings from the launching Intent's extras. A
 * button click runs startDiagnosis, which does nothing during monkey runs or when the
 * firebase.test.lab system setting is "true". Otherwise it puts the views into an in-progress
 * state and hands those settings to a DiagnosticsUploader, whose listener callbacks update the
 * same views. The view fields must be bound in onCreate before any click; reading one that is
 * still null throws.
 */
package com.fenverex.diagnostics;

import com.fenverex.tour.R;

import upload.DiagnosticsUploader;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class DiagnosticsActivity extends AppCompatActivity {
    public static final Companion companion = new Companion(null);
    /**
     * Taken from the "paths" extra and null when that extra is absent; startDiagnosis passes an
     * empty list in that case.
     */
    private ArrayList<String> paths;

    /**
     * Bound in onCreate; each later use checks for null and throws an uninitialized-property
     * exception.
     */
    private ProgressBar progressBar;
    private TextView diagnoseContentTextView;
    private TextView diagnoseTitleTextView;
    private TextView diagnoseModeTextView;
    private Switch diagnoseModeSwitch;
    private Button sendDiagnoseButton;

    /**
     * Copied from the Intent extras of the same names in onCreate; each is null when its extra is
     * missing.
     */
    private String slackWebhook;
    private String storagePath;
    /**
     * Decides which failure text onFailure shows: the message that includes the email when
     * non-null, the plain one otherwise.
     */
    private String supportEmail;
    private String archiveName;

    /**
     * Only the exact string "true" counts; an unset setting gives null, and areEqual returns false
     * for it.
     */
    private final boolean isFirebaseTesting() {
        return Intrinsics.areEqual("true", Settings.System.getString(getContentResolver(), "firebase.test.lab"));
    }

    /**
     * Static target of the click lambda set in onCreate; this$0 is the activity that owns the
     * button.
     */
    private static final void onSendButtonClick(DiagnosticsActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startDiagnosis();
    }

    /**
     * Both guards come first, so automated runs change no views and start no upload.
     */
    private final void startDiagnosis() {
        if (ActivityManager.isUserAMonkey()) {
            return;
        }

        if (isFirebaseTesting()) {
            return;
        }

        TextView textView = this.diagnoseContentTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diagnoseContentTextView");
            throw null;
        }
        textView.setVisibility(View.GONE);

        TextView textView2 = this.diagnoseTitleTextView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diagnoseTitleTextView");
            throw null;
        }
        textView2.setText(R.string.send_diagnose_in_progress);

        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        // Resets to zero so a retry after a failure does not start from the last fraction shown.
        progressBar.setProgress(0);

        ProgressBar progressBar2 = this.progressBar;
        if (progressBar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        progressBar2.setVisibility(View.VISIBLE);

        Button button = this.sendDiagnoseButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sendDiagnoseButton");
            throw null;
        }
        // Stays disabled while the upload runs; only onFailure enables it again, so one click
        // starts at most one upload at a time.
        button.setEnabled(false);

        // prepare diagnostics uploader
        DiagnosticsUploader uploader = new DiagnosticsUploader(
                this,
                archiveName,
                storagePath,
                paths != null ? paths : CollectionsKt.emptyList(),
                slackWebhook
        );
        // The uploader gets the archive name, storage path, path list and webhook as read in
        // onCreate, any of them possibly null except the list.
        uploader.upload(new DiagnosticsUploader.UploadListener() {
            @Override
            public void onFailure(Exception exception) {
                // The progress bar is left visible at its last value; only the title text and the
                // button change.
                Intrinsics.checkNotNullParameter(exception, "exception");

                String email = supportEmail;

                TextView textView = diagnoseTitleTextView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("diagnoseTitleTextView");
                    throw null;
                }
                String format;
                // With supportEmail set, the formatted string includes it; if the extra was
                // missing, the generic failure text is used.
                if (email != null) {
                    format = getString(R.string.send_diagnose_failed_with_email, email);
                } else {
                    format = getString(R.string.send_diagnose_failed);
                }

                textView.setText(format);

                Button button = sendDiagnoseButton;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sendDiagnoseButton");
                    throw null;
                }
                // Enabling the button again lets the user retry, which resets the progress through
                // startDiagnosis.
                button.setEnabled(true);


            }

            @Override
            public void onProgress(double progress) {
                // Qualified with DiagnosticsActivity.this because the local variable of the same
                // name shadows the field.
                ProgressBar progressBar = DiagnosticsActivity.this.progressBar;

                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                // Progress comes as a fraction; the cast truncates toward zero, so 0.429 shows as 42.
                progressBar.setProgress((int) (progress * 100.0D));
            }

            @Override
            public void onSuccess(String downloadUrl) {
                // On success the title turns green, the progress bar is hidden, and the button
                // stays disabled.
                Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");

                TextView textView = diagnoseTitleTextView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("diagnoseTitleTextView");
                    throw null;
                }
                textView.setText(R.string.send_diagnose_success);

                TextView textView2 = diagnoseTitleTextView;

                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("diagnoseTitleTextView");
                    throw null;
                }
                // The color is resolved through the application context; only the title's color
                // changes, its text was set just above.
                textView2.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.holo_green_dark));

                ProgressBar progressBar = DiagnosticsActivity.this.progressBar;

                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                progressBar.setVisibility(View.GONE);

                Button button = sendDiagnoseButton;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sendDiagnoseButton");
                    throw null;
                }
                // Unlike onFailure, this leaves the button disabled, so the same screen cannot
                // send a second time after a success.
                button.setEnabled(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, or they would find no views.
        setContentView(R.layout.activity_diagnostics);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The up arrow it shows is handled in onOptionsItemSelected through android.R.id.home.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.diagnostics_title);

        // Each lookup is checked for null at once and then cast, so a missing id or wrong view
        // type fails here rather than on the first click.
        View sendDiagnoseButton = findViewById(R.id.send_diagnose_button);
        Intrinsics.checkNotNullExpressionValue(sendDiagnoseButton, "findViewById(R.id.send_diagnose_button)");
        this.sendDiagnoseButton = (Button) sendDiagnoseButton;

        View textDiagnoseMode = findViewById(R.id.text_diagnose_mode);
        Intrinsics.checkNotNullExpressionValue(textDiagnoseMode, "findViewById(R.id.text_diagnose_mode)");
        this.diagnoseModeTextView = (TextView) textDiagnoseMode;

        View diagnoseModeSwitch = findViewById(R.id.switch_diagnose_mode);
        Intrinsics.checkNotNullExpressionValue(diagnoseModeSwitch, "findViewById(R.id.switch_diagnose_mode)");
        this.diagnoseModeSwitch = (Switch) diagnoseModeSwitch;

        View progressBar = findViewById(R.id.send_diagnose_progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "findViewById(R.id.send_diagnose_progressBar)");
        this.progressBar = (ProgressBar) progressBar;

        View diagnoseTitleTextView = findViewById(R.id.send_diagnose_text_title);
        Intrinsics.checkNotNullExpressionValue(diagnoseTitleTextView, "findViewById(R.id.send_diagnose_text_title)");
        this.diagnoseTitleTextView = (TextView) diagnoseTitleTextView;

        View diagnoseContentView = findViewById(R.id.send_diagnose_text_content);
        Intrinsics.checkNotNullExpressionValue(diagnoseContentView, "findViewById(R.id.send_diagnose_text_content)");
        this.diagnoseContentTextView = (TextView) diagnoseContentView;

        Intent intent = getIntent();
        // The extras are read before the click listener is set, so any click sees these values.
        this.slackWebhook = intent.getStringExtra("slack_webhook");
        this.storagePath = intent.getStringExtra("storage_path");
        this.paths = intent.getStringArrayListExtra("paths");
        this.archiveName = intent.getStringExtra("archive_name");
        this.supportEmail = intent.getStringExtra("support_email");

        Button button = this.sendDiagnoseButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sendDiagnoseButton");
            throw null;
        }
        // The lambda forwards to onSendButtonClick, which calls startDiagnosis.
        button.setOnClickListener((android.view.View.OnClickListener) (view) -> {
            DiagnosticsActivity.onSendButtonClick(DiagnosticsActivity.this, view);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        int id = item.getItemId();
        // The up arrow closes this screen and returns true to mark the item handled; other items
        // go to the superclass.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds no members; the public constructor taking a DefaultConstructorMarker only delegates to
     * the private one, and the companion field is the instance built here.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
