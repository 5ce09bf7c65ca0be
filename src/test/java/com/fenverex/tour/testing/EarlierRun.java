package com.fenverex.tour.testing;

import android.database.sqlite.SQLiteCompatibilityWalFlags;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.robolectric.RuntimeEnvironment;

/**
 * What an earlier run of the app left in its storage, written before this run's app process starts: for tests
 * marked {@code @LazyApplication(LazyLoad.ON)} (the app is created by the first
 * {@code RuntimeEnvironment.getApplication()}), and for the start command, which keeps the storage between starts.
 */
public final class EarlierRun {

    private EarlierRun() {
    }

    /** The app's data dir (databases, shared_prefs, files), where Robolectric puts it for the app. */
    public static Path dataDir() {
        return RuntimeEnvironment.getTempDirectory().createIfNotExists("com.fenverex.tour-dataDir");
    }

    /** A database of the app, as the earlier run left it; open for writing. */
    public static SQLiteDatabase database(String name) throws IOException {
        // Opening a database reads the device's SQLite settings once, through the app, which would create the app
        // now: they are given as a device without any (as the app finds them) so the app is still not running.
        SQLiteCompatibilityWalFlags.init(null);
        Path file = dataDir().resolve("databases").resolve(name);
        Files.createDirectories(file.getParent());
        return SQLiteDatabase.openOrCreateDatabase(file.toFile(), null);
    }

    /** A preferences file of the app with the given entries (as SharedPreferences writes them, e.g. {@code <int name="a" value="1" />}). */
    public static void preferences(String name, String... entries) throws IOException {
        Path file = dataDir().resolve("shared_prefs").resolve(name + ".xml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                + String.join("\n", entries) + "\n</map>\n", StandardCharsets.UTF_8);
    }
}
