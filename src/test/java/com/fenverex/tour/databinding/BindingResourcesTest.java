package com.fenverex.tour.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.ui.preference.MainPreferenceActivity;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The resources meet the code: every layout inflates through its hand-written binding (which looks its
 * views up by name or by pinned number) without a missing view, and a string reads through the number the
 * code uses for it.
 */
@RunWith(AppTestRunner.class)
public class BindingResourcesTest {

    @Test
    public void bindingsInflateAndPinnedStringsRead() throws Exception {
        Activity activity = Robolectric.buildActivity(MainPreferenceActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        File dir = new File(ItemCategoryBinding.class.getResource("ItemCategoryBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String file : dir.list()) {
            if (!file.endsWith("Binding.class")) {
                continue;
            }
            Class<?> binding = Class.forName("com.fenverex.tour.databinding." + file.replace(".class", ""));
            try {
                try {
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    inflate.invoke(null, inflater, null, false);
                } catch (NoSuchMethodException merge) {
                    // A <merge> layout needs its parent; a layout only ever included has bind() alone.
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    inflate.invoke(null, inflater, new FrameLayout(activity));
                }
                inflated++;
            } catch (NoSuchMethodException includedOnly) {
                continue;
            } catch (InvocationTargetException e) {
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        assertEquals("", String.join("\n", failures));
        assertTrue(inflated > 60);

        // Place.java:179 and DiagnosticActivity.java:245 read these by number.
        assertEquals("Unknown place", activity.getString(2131888906));
        assertEquals("Cancel", activity.getString(2131886127));
    }
}
