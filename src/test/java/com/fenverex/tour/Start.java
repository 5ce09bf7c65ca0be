package com.fenverex.tour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.QueuedWork;
import android.content.pm.PackageManager;

import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.EarlierRun;
import com.fenverex.tour.testing.Phone;
import com.fenverex.tour.testing.StandInServer;
import com.google.mlkit.common.sdkinternal.MlKitContext;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Starts the app as Android does from the launcher, under Robolectric: the Application, the activity of the
 * manifest's MAIN/LAUNCHER intent, then the activities it starts, and prints what the screen shows. Taps views
 * by their text (-Dtap="Next,Next"). The app's data dir is kept in target/device/ (-Ddevice.dir) between starts,
 * as a device keeps it. Not a test: run it by name (see README, "Start").
 */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class Start {

    /** Not kept: its key is in the keystore stand-in, in memory only, so the next start could not read it. */
    private static final String ENCRYPTED_STORE = "com.fenverex.tour_preferences_encrypted.xml";

    /** The permissions granted to the app, kept with the device (not in the app's storage), as Android keeps them. */
    private static final String GRANTED_PERMISSIONS = "granted-permissions";

    @Test
    public void start() throws Exception {
        Path device = Paths.get(System.getProperty("device.dir", "target/device")).toAbsolutePath();
        Path dataDir = EarlierRun.dataDir();
        if (System.getProperty("timr.url") == null) {
            StandInServer.get().seed();
        }
        Path granted = device.resolve(GRANTED_PERMISSIONS);
        List<String> permissions = Files.exists(granted) ? Files.readAllLines(granted) : List.of();
        copy(device, dataDir);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(permissions.toArray(new String[0]));
        try {
            // what ML Kit's content provider does in a process on a device (library manifests are not merged here)
            MlKitContext.initializeIfNeeded(app);
            Phone phone = new Phone().launch();
            print(phone);
            String taps = System.getProperty("tap", "");
            for (String text : taps.split(",")) {
                if (text.isBlank()) {
                    continue;
                }
                System.out.println("\n>> tap \"" + text.trim() + "\"");
                if (text.contains("=")) {
                    phone.type(text.substring(0, text.indexOf('=')).trim(), text.substring(text.indexOf('=') + 1).trim());
                } else {
                    phone.tap(text.trim());
                }
                print(phone);
            }
        } finally {
            QueuedWork.waitToFinish();
            delete(device);
            copy(dataDir, device);
            Files.write(granted, granted(app));
        }
    }

    /** The permissions the app holds (granted at the system's permission dialog). */
    private static List<String> granted(Application app) throws Exception {
        List<String> granted = new ArrayList<>();
        for (String permission : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
            if (app.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            }
        }
        return granted;
    }

    private static void print(Phone phone) {
        phone.screen().forEach(System.out::println);
    }

    private static void delete(Path dir) throws IOException {
        if (Files.isDirectory(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path file : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) {
                    Files.delete(file);
                }
            }
        }
    }

    private static void copy(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) {
            return;
        }
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else if (!file.getFileName().toString().equals(ENCRYPTED_STORE) && !file.getFileName().toString().equals(GRANTED_PERMISSIONS)) {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
