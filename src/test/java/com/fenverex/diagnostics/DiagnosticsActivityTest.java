/*
 * Robolectric tests of DiagnosticsActivity's upload of diagnostic files. start() opens the
 * activity with the extras a host app passes: webhook, storage path, data-directory paths, archive
 * name and support e-mail. The first test writes a file under the app's data directory, taps send
 * and waits for the title to leave its in-progress text. It then checks for one zip holding that
 * file and for a webhook text linking to it. The second test points the webhook where no uploads
 * are taken. It checks that the failure text names the support address and that the button becomes
 * enabled again.
 */
package com.fenverex.diagnostics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.fenverex.tour.R;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.StandInServer;
import com.fenverex.tour.testing.TimrAccount;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.TimrStandInServer;

@RunWith(AppTestRunner.class)
public class DiagnosticsActivityTest {

    @Test
    public void uploadsTheNamedFilesAsOneArchive() throws Exception {
        TimrStandInServer server = StandInServer.get();
        // Lies under the "/files/support/" path that start() passes as the paths extra.
        File notes = new File(RuntimeEnvironment.getApplication().getDataDir(), "files/support/notes.txt");
        notes.getParentFile().mkdirs();
        Files.write(notes.toPath(), "state".getBytes(StandardCharsets.UTF_8));

        // No support e-mail is given in the success case.
        DiagnosticsActivity activity = start(server.webhookUrl(), null);
        activity.findViewById(R.id.send_diagnose_button).performClick();
        TextView title = activity.findViewById(R.id.send_diagnose_text_title);
        // Upload runs asynchronously, so the test waits for the title to change.
        TimrAccount.await(() -> !title.getText().toString().equals(activity.getString(R.string.send_diagnose_in_progress)));

        assertEquals(activity.getString(R.string.send_diagnose_success), title.getText().toString());
        // After success the button stays disabled, so nothing is sent twice.
        assertFalse(activity.findViewById(R.id.send_diagnose_button).isEnabled());
        // The key joins the storage path without its leading slash, the archive name and ".zip":
        // "support/android/" + "case-17" + ".zip".
        byte[] zip = server.upload("support/android/case-17.zip");
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            // The entry name is the file's path relative to the data directory.
            assertEquals("files/support/notes.txt", in.getNextEntry().getName());
            assertArrayEquals("state".getBytes(StandardCharsets.UTF_8), in.readAllBytes());
        }
        assertTrue(server.webhookTexts().contains(server.uploadUrl() + "support/android/case-17.zip"));
    }

    @Test
    public void failedUploadNamesTheSupportAddressAndAllowsARetry() throws Exception {
        // a webhook under which the server takes no uploads
        DiagnosticsActivity activity = start(StandInServer.get().url() + "nothing/here", "help@vendor.example");
        activity.findViewById(R.id.send_diagnose_button).performClick();
        TextView title = activity.findViewById(R.id.send_diagnose_text_title);
        // On failure the test waits on the button rather than the title, since re-enabling it is
        // what allows a retry.
        TimrAccount.await(() -> activity.findViewById(R.id.send_diagnose_button).isEnabled());

        assertEquals(activity.getString(R.string.send_diagnose_failed_with_email, "help@vendor.example"), title.getText().toString());
    }

    /** As a host app opens the screen, with its extras. */
    private static DiagnosticsActivity start(String webhook, String supportEmail) {
        // A directory to collect, relative to the app's data directory.
        ArrayList<String> paths = new ArrayList<>();
        paths.add("/files/support/");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiagnosticsActivity.class)
                .putExtra("slack_webhook", webhook)
                .putExtra("storage_path", "/support/android/")
                .putStringArrayListExtra("paths", paths)
                .putExtra("archive_name", "case-17")
                .putExtra("support_email", supportEmail);
        // setup() drives create, start and resume, so the send button can be clicked at once.
        return Robolectric.buildActivity(DiagnosticsActivity.class, intent).setup().get();
    }
}
