/*
 * Drives DiagnosticActivity through the intents it handles: the in-app send, which uploads a zip
 * of logs and database and posts its URL to a webhook; the share link, which hands the zip to a
 * chooser through the file provider; the diagnose-mode links; the first-start override; and the
 * forced crash. Links from other apps go through resolved, which requires an exported activity
 * with a matching filter, while in-app functions start the activity by class. Archives are checked
 * by their entry names only.
 */
package com.fenverex.tour.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenverex.tour.AppApplication;
import com.fenverex.tour.R;
import com.fenverex.tour.data.PermissionStatus;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.StandInServer;
import com.fenverex.tour.testing.TimrAccount;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.TimrStandInServer;

@RunWith(AppTestRunner.class)
public class DiagnosticActivityTest {

    /**
     * The application of the running Robolectric test; its preferences and account service hold
     * what the activity changes.
     */
    private final AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();

    @Test
    public void sendsTheLogsAndDatabaseToTheUploadServer() throws Exception {
        TimrStandInServer server = StandInServer.get();
        // Counting the uploads made so far lets the new upload be found at index before, whatever
        // was uploaded earlier.
        int before = server.uploadPaths().size();
        DiagnosticActivity activity = Robolectric.buildActivity(DiagnosticActivity.class, link("send.diagnose")).setup().get();

        CompoundButton diagnoseMode = activity.findViewById(R.id.switchDiagnoseMode);
        diagnoseMode.performClick();
        assertTrue(app.preferences.getDiagnoseMode());
        assertEquals(activity.getString(R.string.diagnose_mode_on), text(activity, R.id.textDiagnoseMode));

        activity.findViewById(R.id.sendDiagnoseButton).performClick();
        // The button is disabled while the upload runs; await then pumps the main looper until the
        // result dialog appears, for at most 10 seconds.
        assertFalse(activity.findViewById(R.id.sendDiagnoseButton).isEnabled());
        TimrAccount.await(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals(activity.getString(R.string.diagnose_upload_success), text(activity, R.id.sendDiagnoseTextTitle));
        String path = server.uploadPaths().get(before);
        assertTrue(path, path.startsWith("diagnostics/android/") && path.endsWith(".zip"));
        // The last webhook message must be the upload URL followed by the new path, the full
        // address of the uploaded zip.
        assertEquals(server.uploadUrl() + path, server.webhookTexts().get(server.webhookTexts().size() - 1));
        assertTrue(entries(server.upload(path)).contains("databases/tour.db"));
    }

    @Test
    public void linksFromOutsideShareTheLogsAndSwitchDiagnoseMode() throws Exception {
        DiagnosticActivity activity = Robolectric.buildActivity(DiagnosticActivity.class, resolved(link("share.diagnose"))).setup().get();

        // Setup of the share link already starts the chooser; the share intent itself is carried
        // in the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("tour Diagnose", share.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri archive = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.fenverex.tour.fileprovider", archive.getAuthority());
        // the provider's "cache" root
        File zip = new File(app.getCacheDir(), archive.getPath().replaceFirst("^/cache/", ""));
        List<String> entries = entries(Files.readAllBytes(zip.toPath()));
        assertTrue(entries.toString(), entries.contains("databases/tour.db") && entries.contains("files/log/tour.log"));

        // Each link builds a fresh activity; only the preference it leaves behind is checked.
        Robolectric.buildActivity(DiagnosticActivity.class, resolved(link("enable.diagnose.mode"))).setup();
        assertTrue(app.preferences.getDiagnoseMode());
        Robolectric.buildActivity(DiagnosticActivity.class, resolved(link("disable.diagnose.mode"))).setup();
        assertFalse(app.preferences.getDiagnoseMode());
        // no link moves the first-start date the trial counts from
        assertNull(app.getPackageManager().resolveActivity(link("?set.firstappstart=0"), PackageManager.MATCH_DEFAULT_ONLY));
    }

    @Test
    public void inAppFunctionsSetTheFirstStartAndForceACrash() {
        // 40 days back: the 30-day trial of the device is over
        Robolectric.buildActivity(DiagnosticActivity.class, link("?set.firstappstart=40")).setup();
        // After "soon" the status is still DeviceTrialExpired, so that value does not bring the
        // trial back.
        assertTrue(app.accountService.getPermissionStatus() instanceof PermissionStatus.Denied.DeviceTrialExpired);
        Robolectric.buildActivity(DiagnosticActivity.class, link("?set.firstappstart=soon")).setup();
        assertTrue(app.accountService.getPermissionStatus() instanceof PermissionStatus.Denied.DeviceTrialExpired);

        // force.crash must make setup throw; assertThrows accepts any RuntimeException subclass.
        assertThrows(RuntimeException.class, () -> Robolectric.buildActivity(DiagnosticActivity.class, link("force.crash")).setup());
    }

    /** A diagnostics link, as a browser or a QR code sends it (the app itself starts the activity by class). */
    private Intent link(String function) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("drivelog-diagnose://" + function));
    }

    /** The activity Android starts for a link from another app: an exported one whose filter matches. */
    private Intent resolved(Intent link) {
        // MATCH_DEFAULT_ONLY keeps to filters with the DEFAULT category, as implicit starts need;
        // when nothing matches, resolveActivity returns null and this line throws.
        ActivityInfo target = app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        assertTrue(target.exported);
        // The link is copied and pinned to the resolved component, so Robolectric builds exactly
        // that activity with the link's action and data.
        return new Intent(link).setClassName(target.packageName, target.name);
    }

    private static String text(DiagnosticActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Lists entry names in archive order; the entries' contents are never read.
     */
    private static List<String> entries(byte[] zip) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                names.add(e.getName());
            }
        }
        return names;
    }
}
