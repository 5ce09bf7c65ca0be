package com.fenverex.tour.testing;

import com.fenverex.tour.data.DatabaseHelper;
import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import standin.keystore.AndroidKeyStoreProvider;

/**
 * What a device gives a freshly started app process and Robolectric does not: the Android keystore
 * provider, and a process whose static state is new. Robolectric keeps one class loader for many
 * tests, so the process-wide singletons the app builds once (the DAOs of DatabaseHelper, the
 * FirebaseApp) are set back to unbuilt before each test.
 */
public final class Device {

    private static final Map<Field, Object> initializers = new HashMap<>();

    private Device() {
    }

    public static void boot() throws Exception {
        AndroidKeyStoreProvider.install();
        FirebaseApp.clearInstancesForTest();
        Object uninitialized = Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null);
        for (Field field : DatabaseHelper.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != Lazy.class) {
                continue;
            }
            field.setAccessible(true);
            Lazy<?> lazy = (Lazy<?>) field.get(null);
            Field initializer = lazy.getClass().getDeclaredField("initializer");
            Field value = lazy.getClass().getDeclaredField("_value");
            initializer.setAccessible(true);
            value.setAccessible(true);
            if (!lazy.isInitialized()) {
                initializers.put(field, initializer.get(lazy));
            } else {
                initializer.set(lazy, initializers.get(field));
                value.set(lazy, uninitialized);
            }
        }
    }
}
