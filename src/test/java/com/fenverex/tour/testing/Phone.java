package com.fenverex.tour.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.fenverex.tour.ui.viewelements.DigitsPicker;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The app in one process as a user has it in hand: started from the launcher, its screens one on top of the
 * other as the app starts them (a result handed back to the screen that asked for it), the screen read as
 * the user sees it, views tapped and fields typed into by what they show. The start command and the tests
 * that go the user's way share it.
 */
public final class Phone {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Screen> screens = new ArrayList<>();
    private final StartedServices services = new StartedServices();
    /** The system's permission dialogs the app opened, the first one shown. */
    private final List<Screen> permissionRequests = new ArrayList<>();

    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /** A screen the app started, and the screen that started it. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final Screen caller;

        Screen(ActivityController<? extends Activity> controller, Intent intent, Screen caller) {
            this.controller = controller;
            this.intent = intent;
            this.caller = caller;
        }
    }

    /** Taps the app's icon in the launcher: starts the app's launcher activity, or brings back the screens left open. */
    public Phone launch() {
        if (screens.isEmpty()) {
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            app.startActivity(launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        follow();
        return this;
    }

    public Activity top() {
        return screens.get(screens.size() - 1).controller.get();
    }

    /**
     * Lets the app go on: starts the screens started so far, each on top of the last, closes the finished ones
     * (handing their result to the screen that asked for it) and brings back the one beneath.
     */
    public void follow() {
        settle();
        for (List<Intent> started = started(); !started.isEmpty(); started = started()) {
            for (Intent next : started) {
                if (REQUEST_PERMISSIONS.equals(next.getAction()) && !screens.isEmpty()) {
                    permissionRequests.add(new Screen(null, next, screens.get(screens.size() - 1)));
                    continue;
                }
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                    System.out.println("-> started outside the app (not shown): " + next);
                    continue;
                }
                Screen caller = screens.isEmpty() ? null : screens.get(screens.size() - 1);
                if (caller != null) {
                    caller.controller.pause().stop();
                }
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    screens.add(new Screen(Robolectric.buildActivity(type, next).setup(), next, caller));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            settle();
        }
        for (int i = screens.size() - 1; i > 0; i--) {
            if (ActivityTask.finishedAffinity(screens.get(i).controller.get())) {
                for (Screen beneath : screens.subList(0, i)) {
                    beneath.controller.get().finish();
                }
                break;
            }
        }
        boolean topClosed = !screens.isEmpty() && top().isFinishing();
        for (int i = screens.size() - 1; i >= 0; i--) {
            Screen screen = screens.get(i);
            if (screen.controller.get().isFinishing()) {
                screens.remove(i);
                (i == screens.size() ? screen.controller.pause().stop() : screen.controller).destroy();
                if (screen.caller != null && !screen.caller.controller.get().isFinishing() && requestCode(screen.intent) >= 0) {
                    shadowOf(screen.caller.controller.get()).receiveResult(screen.intent,
                            shadowOf(screen.controller.get()).getResultCode(), shadowOf(screen.controller.get()).getResultIntent());
                }
            }
        }
        if (topClosed && !screens.isEmpty()) {
            screens.get(screens.size() - 1).controller.restart().resume();
            settle();
        }
    }

    /** Whether the activity was started for a result, as Android keeps it for the one that started it. */
    private static int requestCode(Intent intent) {
        try {
            Object instrumentation = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
            Method find = ShadowInstrumentation.class.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            find.setAccessible(true);
            Object target = find.invoke(instrumentation, intent);
            Field code = target.getClass().getDeclaredField("requestCode");
            code.setAccessible(true);
            return code.getInt(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activities started since the last look, in the order they were started. */
    private List<Intent> started() {
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        return started;
    }

    /**
     * Lets a second go by as on a device: the main looper runs what the app posted (also from its threads), the services
     * the app started run, frames are drawn.
     */
    private void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                services.deliverAll();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            for (View window : windows()) {
                if (window.getWidth() > 0 && window.getHeight() > 0) {
                    window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (at most 30 s) until the screen shows the text. */
    public void await(String text) {
        if (!waited(() -> shows(text))) {
            throw new AssertionError("the screen does not show \"" + text + "\":\n" + String.join("\n", screen()));
        }
    }

    /** Tries the step, and while it can't be done lets the app go on (at most 30 s) and tries again; whether it was done. */
    private boolean waited(BooleanSupplier step) {
        boolean done = step.getAsBoolean();
        for (int i = 0; i < 30 && !done; i++) {
            follow();
            done = step.getAsBoolean();
        }
        return done;
    }

    public boolean shows(String text) {
        for (View root : windows()) {
            if (!showing(root, text).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** The views of a window that show the text, in drawing order. */
    private static List<View> showing(View root, String text) {
        List<View> matches = new ArrayList<>();
        for (View view : shown(root, new ArrayList<>())) {
            if (label(view).equalsIgnoreCase(text)) {
                matches.add(view);
            }
        }
        return matches;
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

    /**
     * What the screen shows: its name and title, then the texts it shows, {@code [...]} around what can be tapped,
     * {@code (x)}/{@code ( )} for check boxes and switches, icon buttons by their description.
     */
    public List<String> screen() {
        List<String> lines = new ArrayList<>();
        if (screens.isEmpty()) {
            lines.add("== (no screen: the app closed)");
            return lines;
        }
        if (!permissionRequests.isEmpty()) {
            lines.add("== the system's permission dialog: " + String.join(", ", permissionRequests.get(0).intent.getStringArrayExtra(PERMISSION_NAMES)));
            lines.add("   [Allow]");
            lines.add("   [Deny]");
            return lines;
        }
        lines.add("== " + top().getClass().getSimpleName() + ": " + top().getTitle());
        for (View root : windows()) {
            for (View view : shown(root, new ArrayList<>())) {
                String label = (view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "(x) " : "( ) ") : "") + label(view);
                lines.add("   " + (view.isClickable() ? "[" + label.trim() + "]" : label));
            }
        }
        return lines;
    }

    /**
     * What a view shows: its text, for an empty field its hint, for a button without text (an icon) its description, for the
     * mileage wheel its digits.
     */
    private static String label(View view) {
        if (view instanceof DigitsPicker) {
            StringBuilder digits = new StringBuilder();
            for (int i = 0; i < ((DigitsPicker) view).getChildCount(); i++) {
                digits.append(((DigitsPicker) view).getDigit(i));
            }
            return digits.toString();
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if ((text == null || text.length() == 0) && view instanceof TextView) {
            text = ((TextView) view).getHint();
        }
        if (text == null || text.length() == 0) {
            text = view.getContentDescription();
        }
        return text == null ? "" : text.toString().trim();
    }

    /** The views on the screen that show something: texts, check boxes and switches, icon buttons. */
    private static List<View> shown(View view, List<View> found) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return found;
        }
        if (view instanceof CompoundButton || view instanceof DigitsPicker
                || (view instanceof TextView || view.isClickable()) && !label(view).isEmpty()) {
            found.add(view);
        }
        if (view instanceof ViewGroup && !(view instanceof DigitsPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * Taps the view showing the text, as a finger does (touched, not clicked in code): the view or its clickable parent gets
     * it (scrolled to if need be), or the switch or check box in the text's row. Waits (at most 30 s) until the screen shows it.
     */
    public void tap(String text) {
        if (!waited(() -> tapped(text))) {
            throw new IllegalArgumentException("nothing on the screen shows \"" + text + "\":\n" + String.join("\n", screen()));
        }
    }

    /** Taps the view showing the text if the screen shows it. */
    private boolean tapped(String text) {
        if (!permissionRequests.isEmpty()) {
            answerPermissions(text);
            return true;
        }
        List<View> roots = windows();
        for (int w = roots.size() - 1; w >= 0; w--) {
            List<View> matches = showing(roots.get(w), text);
            if (!matches.isEmpty()) {
                // a button showing the text before a title showing the same
                matches.sort(Comparator.comparing((View view) -> !view.isClickable()));
                View view = matches.get(0);
                View target = view;
                if (!view.isClickable() && view.getParent() instanceof ViewGroup) {
                    ViewGroup row = (ViewGroup) view.getParent();
                    for (int i = 0; i < row.getChildCount(); i++) {
                        target = row.getChildAt(i) instanceof CompoundButton ? row.getChildAt(i) : target;
                    }
                }
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                // a finger down and up on the view's middle
                long now = SystemClock.uptimeMillis();
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    target.dispatchTouchEvent(MotionEvent.obtain(now, now, action, target.getWidth() / 2f, target.getHeight() / 2f, 0));
                }
                follow();
                return true;
            }
        }
        // further down a scrolling screen: scrolled to first, as a finger does
        for (View root : roots) {
            for (View view : Views.all(root, v -> v.isShown() && label(v).equalsIgnoreCase(text))) {
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                settle();
                if (shows(text)) {
                    return tapped(text);
                }
            }
        }
        return false;
    }

    /** Answers the system's permission dialog as the user does: Allow grants what the app asked for, Deny refuses it. */
    private void answerPermissions(String answer) {
        if (!answer.equalsIgnoreCase("Allow") && !answer.equalsIgnoreCase("Deny")) {
            throw new IllegalArgumentException("the system's permission dialog shows only Allow and Deny:\n" + String.join("\n", screen()));
        }
        Screen request = permissionRequests.remove(0);
        String[] names = request.intent.getStringArrayExtra(PERMISSION_NAMES);
        boolean allow = answer.equalsIgnoreCase("Allow");
        if (allow) {
            shadowOf(app).grantPermissions(names);
        } else {
            shadowOf(app).denyPermissions(names);
        }
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        shadowOf(request.caller.controller.get()).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results));
        follow();
    }

    /**
     * Types the text into the field whose hint or label is the given one, as the keyboard does (the old text replaced). Waits
     * (at most 30 s) until the screen shows the field.
     */
    public void type(String label, String text) {
        if (!waited(() -> typed(label, text))) {
            throw new IllegalArgumentException("no field \"" + label + "\" on the screen:\n" + String.join("\n", screen()));
        }
    }

    /** Types the text into the field if the screen shows it. */
    private boolean typed(String label, String text) {
        List<View> roots = windows();
        for (int w = roots.size() - 1; w >= 0; w--) {
            // the mileage wheel, labelled by the text (not a button) shown before it: the number turned in
            List<View> shown = shown(roots.get(w), new ArrayList<>());
            String before = "";
            for (View view : shown) {
                if (view instanceof DigitsPicker && label.equalsIgnoreCase(before)) {
                    ((DigitsPicker) view).setNumber(Integer.parseInt(text));
                    follow();
                    return true;
                }
                before = view instanceof TextView && !view.isClickable() ? label(view) : before;
            }
            for (View view : Views.all(roots.get(w), v -> v instanceof EditText && v.isShown())) {
                if (label.equalsIgnoreCase(fieldLabel((EditText) view))) {
                    view.requestFocus();
                    ((EditText) view).setText(text);
                    follow();
                    return true;
                }
            }
        }
        return false;
    }

    /** A field's hint, the hint of the text input layout around it, or else the text shown just before it. */
    private static String fieldLabel(EditText field) {
        if (field.getHint() != null && field.getHint().length() > 0) {
            return field.getHint().toString().trim();
        }
        for (View parent = field; parent.getParent() instanceof View; parent = (View) parent.getParent()) {
            if (parent.getParent() instanceof TextInputLayout && ((TextInputLayout) parent.getParent()).getHint() != null) {
                return ((TextInputLayout) parent.getParent()).getHint().toString().trim();
            }
        }
        ViewGroup row = (ViewGroup) field.getParent();
        int index = row.indexOfChild(field);
        return index > 0 && row.getChildAt(index - 1) instanceof TextView ? label(row.getChildAt(index - 1)) : "";
    }
}
