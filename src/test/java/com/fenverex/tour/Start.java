package com.fenverex.tour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.QueuedWork;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.EarlierRun;
import com.fenverex.tour.testing.StandInServer;
import com.google.mlkit.common.sdkinternal.MlKitContext;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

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

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Test
    public void start() throws Exception {
        Path device = Paths.get(System.getProperty("device.dir", "target/device")).toAbsolutePath();
        Path dataDir = EarlierRun.dataDir();
        if (System.getProperty("timr.url") == null) {
            StandInServer.get();
        }
        copy(device, dataDir);
        Application app = RuntimeEnvironment.getApplication();
        try {
            // what ML Kit's content provider does in a process on a device (library manifests are not merged here)
            MlKitContext.initializeIfNeeded(app);
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            app.startActivity(launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            follow(app);
            String taps = System.getProperty("tap", "");
            for (String text : taps.split(",")) {
                if (text.isBlank()) {
                    continue;
                }
                System.out.println("\n>> tap \"" + text.trim() + "\"");
                tap(text.trim());
                follow(app);
            }
        } finally {
            QueuedWork.waitToFinish();
            delete(device);
            copy(dataDir, device);
        }
    }

    /** Starts the activities started so far, each on top of the last, closes the finished ones, and prints the screen. */
    private void follow(Application app) throws InterruptedException {
        settle();
        for (List<Intent> started = started(app); !started.isEmpty(); started = started(app)) {
            for (Intent next : started) {
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                    System.out.println("-> started outside the app (not shown): " + next);
                    continue;
                }
                if (!screens.isEmpty()) {
                    screens.get(screens.size() - 1).pause().stop();
                }
                try {
                    screens.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            settle();
        }
        int top = screens.size() - 1;
        boolean topClosed = top >= 0 && screens.get(top).get().isFinishing();
        for (int i = top; i >= 0; i--) {
            if (screens.get(i).get().isFinishing()) {
                (i == top ? screens.remove(i).pause().stop() : screens.remove(i)).destroy();
            }
        }
        if (topClosed && !screens.isEmpty()) {
            screens.get(screens.size() - 1).restart().resume();
            settle();
        }
        print();
    }

    /** The activities started since the last look, in the order they were started. */
    private static List<Intent> started(Application app) {
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        return started;
    }

    private Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    /** Lets a second go by as on a device: the main looper runs what the app posted (also from its threads), frames are drawn. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (View window : windows()) {
                if (window.getWidth() > 0 && window.getHeight() > 0) {
                    window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
                }
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        if (!screens.isEmpty()) {
            roots.add(top().getWindow().getDecorView());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    private void print() {
        if (screens.isEmpty()) {
            System.out.println("== (no screen: the app closed)");
            return;
        }
        System.out.println("== " + top().getClass().getSimpleName() + ": " + top().getTitle());
        for (View root : windows()) {
            for (View view : shown(root, new ArrayList<>())) {
                String label = (view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "(x) " : "( ) ") : "") + label(view);
                System.out.println("   " + (view.isClickable() ? "[" + label.trim() + "]" : label));
            }
        }
    }

    /** What a view shows: its text, or for a button without text (an icon) its description. */
    private static String label(View view) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        return text == null ? "" : text.toString().trim();
    }

    /** The views on the screen that show something: texts, check boxes and switches, icon buttons. */
    private static List<View> shown(View view, List<View> found) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return found;
        }
        if (view instanceof CompoundButton || (view instanceof TextView || view.isClickable()) && !label(view).isEmpty()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Taps the view showing the text, as a finger does: the view or its clickable parent gets it. */
    private void tap(String text) {
        List<View> roots = windows();
        for (int w = roots.size() - 1; w >= 0; w--) {
            for (View view : shown(roots.get(w), new ArrayList<>())) {
                if (label(view).equalsIgnoreCase(text)) {
                    View target = view;
                    while (!target.isClickable() && target.getParent() instanceof View) {
                        target = (View) target.getParent();
                    }
                    target.performClick();
                    return;
                }
            }
        }
        throw new IllegalArgumentException("nothing on the screen shows \"" + text + "\"");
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
                } else if (!file.getFileName().toString().equals(ENCRYPTED_STORE)) {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
