package com.fenverex.tour.testing;

import android.app.Application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.impl.WorkManagerImpl;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.util.ContextInitializer;

import com.fenverex.tour.data.DatabaseHelper;
import com.fenverex.tour.util.SingletonHolder;
import com.google.common.base.Supplier;
import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.slf4j.LoggerFactory;
import standin.keystore.AndroidKeyStoreProvider;

/**
 * What a device gives a freshly started app process and Robolectric does not: the Android keystore
 * provider, Android's VM name where Retrofit asks for it, and a process whose static state is new.
 * Robolectric keeps one class loader for many tests, so the process-wide singletons the app builds
 * once (the DAOs of DatabaseHelper, the FirebaseApp, the LocalBroadcastManager bound to the first
 * test's app, WorkManager, the billing client) are set back to unbuilt before each test. logback sets itself up
 * once, at the first logger: here that is the database helper's class, before any app; it logs nowhere until
 * {@link #startProcess} sets it up in the files dir of this test's app. Once the app's process is there, the Play
 * Store's billing service ({@link PlayStoreBilling}) is on the device.
 */
public final class Device {

    private static final Map<Field, Object> initializers = new HashMap<>();
    private static Object billingClientCreator;

    private Device() {
    }

    /**
     * The billing client holder of BillingService (a SingletonHolder) is built once per process; the
     * one of an earlier test is bound to that test's app and loses its service connection.
     */
    private static void resetBillingClient() throws Exception {
        Field holderField = Class.forName("com.fenverex.tour.billing.BillingService$BillingClientSingleton").getDeclaredField("INSTANCE");
        holderField.setAccessible(true);
        Object holder = holderField.get(null);
        Field creator = SingletonHolder.class.getDeclaredField("creator");
        Field instance = SingletonHolder.class.getDeclaredField("instance");
        creator.setAccessible(true);
        instance.setAccessible(true);
        if (creator.get(holder) != null) {
            billingClientCreator = creator.get(holder);
        } else {
            creator.set(holder, billingClientCreator);
            instance.set(holder, null);
        }
    }

    /** Puts the Play Store's billing service on the device: now, or for an app created lazily, as it is created. */
    @SuppressWarnings("unchecked")
    private static void installPlayStore() throws Exception {
        if (RuntimeEnvironment.application != null) {
            PlayStoreBilling.install(RuntimeEnvironment.application);
            return;
        }
        Field supplier = RuntimeEnvironment.class.getDeclaredField("applicationSupplier");
        supplier.setAccessible(true);
        Supplier<Application> created = (Supplier<Application>) supplier.get(null);
        RuntimeEnvironment.setApplicationSupplier(() -> {
            Application app = created.get();
            PlayStoreBilling.install(app);
            return app;
        });
    }

    public static void boot() throws Exception {
        AndroidKeyStoreProvider.install();
        FirebaseApp.clearInstancesForTest();
        Field localBroadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        localBroadcasts.setAccessible(true);
        localBroadcasts.set(null, null);
        // WorkManager keeps the instance it built for the first test's app (its workers get that app's objects)
        Field workManager = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        workManager.setAccessible(true);
        workManager.set(null, null);
        WorkManagerImpl.setDelegate(null);
        resetBillingClient();
        // Retrofit hands Call callbacks to the main thread on Android's VM, which it knows by java.vm.name
        // ("Dalvik" on a device); its platform is chosen once, when the class is first loaded
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform", true, Device.class.getClassLoader());
        System.setProperty("java.vm.name", vm);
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
        ((LoggerContext) LoggerFactory.getILoggerFactory()).reset();
    }

    /**
     * logback set up (assets/logback.xml) in the storage Robolectric gives this test's app, then the app created unless the test
     * creates it. Unbinding a service tells the connection nothing, as on Android (Robolectric calls onServiceDisconnected, which
     * Android calls only when the bound service's process dies).
     */
    public static void startProcess(boolean createApp) throws Exception {
        Method unbindTellsNothing = ShadowInstrumentation.class.getDeclaredMethod("setUnbindServiceCallsOnServiceDisconnected", boolean.class);
        unbindTellsNothing.setAccessible(true);
        unbindTellsNothing.invoke(Shadow.extract(ShadowInstrumentation.getInstrumentation()), false);
        LoggerContext logging = (LoggerContext) LoggerFactory.getILoggerFactory();
        logging.putProperty("DATA_DIR", EarlierRun.dataDir().resolve("files").toString());
        new ContextInitializer(logging).autoConfig();
        installPlayStore();
        if (createApp) {
            RuntimeEnvironment.getApplication();
        }
    }
}
