// Stand-in for diagnostics.DiagnosticsUploader (not in the sources, nor its transport): zips files of the app data dir, PUTs the zip to <remote dir>/<name>.zip resolved against the webhook URL, POSTs {"text": url} to the webhook; progress is a fraction 0..1.
package diagnostics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DiagnosticsUploader {
    private final Context context;
    private final String archiveName;
    private final String remoteDirectory;
    private final List<String> paths;
    private final String webhookUrl;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * archiveName without ".zip" (null: package name and time); remoteDirectory e.g. "/diagnostics/android/";
     * paths relative to the app data dir, e.g. "/files/log/" (a directory: all files below it) or "/databases/tour.db".
     */
    public DiagnosticsUploader(Context context, String archiveName, String remoteDirectory, List<String> paths, String webhookUrl) {
        this.context = context.getApplicationContext();
        this.archiveName = archiveName != null ? archiveName
                : context.getPackageName() + "_" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.ROOT).format(new Date());
        this.remoteDirectory = remoteDirectory != null ? remoteDirectory : "";
        this.paths = new ArrayList<>(paths);
        this.webhookUrl = webhookUrl;
    }

    /** Zips the paths into the cache dir (cache/diagnostics/NAME.zip); entries are named relative to the app data dir. */
    public File createArchive() {
        File dataDir = context.getDataDir();
        File dir = new File(context.getCacheDir(), "diagnostics");
        dir.mkdirs();
        File archive = new File(dir, archiveName.endsWith(".zip") ? archiveName : archiveName + ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            for (String path : paths) {
                addToZip(zip, dataDir, new File(dataDir, path));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + archive, e);
        }
        return archive;
    }

    private static void addToZip(ZipOutputStream zip, File dataDir, File file) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) addToZip(zip, dataDir, child);
            }
        } else if (file.isFile()) {
            zip.putNextEntry(new ZipEntry(dataDir.toURI().relativize(file.toURI()).getPath()));
            try (InputStream in = new FileInputStream(file)) {
                copy(in, zip, null);
            }
            zip.closeEntry();
        }
    }

    /** Archives and uploads off the main thread; the listener is called on the main thread. */
    public void upload(UploadListener listener) {
        new Thread(() -> {
            try {
                File archive = createArchive();
                String directory = remoteDirectory.startsWith("/") ? remoteDirectory.substring(1) : remoteDirectory;
                if (!directory.isEmpty() && !directory.endsWith("/")) directory += "/";
                String url = URI.create(webhookUrl).resolve(directory + archive.getName()).toString();
                put(url, archive, listener);
                postWebhook(url);
                mainHandler.post(() -> listener.onSuccess(url));
            } catch (Exception e) {
                mainHandler.post(() -> listener.onFailure(e));
            }
        }, "diagnostics-upload").start();
    }

    private void put(String url, File archive, UploadListener listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/zip");
            long total = archive.length();
            connection.setFixedLengthStreamingMode(total);
            try (InputStream in = new FileInputStream(archive); OutputStream out = connection.getOutputStream()) {
                copy(in, out, written -> {
                    double progress = total > 0 ? (double) written / total : 1d;
                    mainHandler.post(() -> listener.onProgress(progress));
                });
            }
            check(connection, "Upload");
        } finally {
            connection.disconnect();
        }
    }

    private void postWebhook(String downloadUrl) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(webhookUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            JsonObject message = new JsonObject();
            message.addProperty("text", downloadUrl);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(message.toString().getBytes(StandardCharsets.UTF_8));
            }
            check(connection, "Webhook");
        } finally {
            connection.disconnect();
        }
    }

    private static void check(HttpURLConnection connection, String what) throws IOException {
        int code = connection.getResponseCode();
        if (code < 200 || code > 299) {
            throw new IOException(what + " failed: HTTP " + code + " " + connection.getResponseMessage());
        }
    }

    private interface Progress {
        void written(long bytes);
    }

    private static void copy(InputStream in, OutputStream out, Progress progress) throws IOException {
        byte[] buffer = new byte[16 * 1024];
        long written = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            written += n;
            if (progress != null) progress.written(written);
        }
    }

    public interface UploadListener {
        void onSuccess(String downloadUrl);

        void onFailure(Exception exception);

        /** Fraction sent, 0..1. */
        void onProgress(double progress);
    }
}
