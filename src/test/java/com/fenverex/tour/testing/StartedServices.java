package com.fenverex.tour.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The system's part in starting the app's services, which Robolectric only records: each start
 * intent the app sent is delivered to the one running instance of its service (created on the
 * first start, destroyed once it stops itself), as Android does.
 */
public final class StartedServices {

    private final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
    private final List<Intent> held = new ArrayList<>();
    private int startId;

    /** Delivers the start intents of {@code type} sent so far (others are kept for later); returns them. */
    public <T extends Service> List<Intent> deliver(Class<T> type) throws Exception {
        return deliver(type, null);
    }

    /**
     * The same; {@code created} is told of an instance the system creates for them, before its
     * first start. An IntentService's worker is waited for.
     */
    public <T extends Service> List<Intent> deliver(Class<T> type, Consumer<T> created) throws Exception {
        collect();
        List<Intent> delivered = new ArrayList<>();
        for (Intent intent : new ArrayList<>(held)) {
            if (!intent.getComponent().getClassName().equals(type.getName())) {
                continue;
            }
            held.remove(intent);
            delivered.add(intent);
            ServiceController<T> controller = controller(type, created);
            controller.withIntent(intent).startCommand(0, ++startId);
            if (controller.get() instanceof IntentService) {
                Field worker = IntentService.class.getDeclaredField("mServiceLooper");
                worker.setAccessible(true);
                shadowOf((Looper) worker.get(controller.get())).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (shadowOf(controller.get()).isStoppedBySelf()) {
                controller.destroy();
                running.remove(type.getName());
            }
        }
        return delivered;
    }

    /** Delivers every start intent the app sent so far (and those its services send meanwhile), each to its service. */
    public void deliverAll() throws Exception {
        collect();
        while (!held.isEmpty()) {
            deliver(Class.forName(held.get(0).getComponent().getClassName()).asSubclass(Service.class));
        }
    }

    /** Holds the start intents the app sent since the last look, for its own services. */
    private void collect() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            // the app's own services (a service bound in another app, e.g. the Play Store's, is started there)
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                held.add(next);
            }
        }
    }

    /** The system recreates a sticky service whose process had died: a start without an intent. */
    public <T extends Service> T restart(Class<T> type) {
        ServiceController<T> controller = controller(type, null);
        controller.get().onStartCommand(null, 0, ++startId);
        shadowOf(Looper.getMainLooper()).idle();
        T service = controller.get();
        if (shadowOf(service).isStoppedBySelf()) {
            controller.destroy();
            running.remove(type.getName());
        }
        return service;
    }

    /** The running instance of {@code type}, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Service> T get(Class<T> type) {
        ServiceController<? extends Service> controller = running.get(type.getName());
        return controller == null ? null : (T) controller.get();
    }

    @SuppressWarnings("unchecked")
    private <T extends Service> ServiceController<T> controller(Class<T> type, Consumer<T> created) {
        ServiceController<T> controller = (ServiceController<T>) running.get(type.getName());
        if (controller == null) {
            controller = Robolectric.buildService(type).create();
            running.put(type.getName(), controller);
            if (created != null) {
                created.accept(controller.get());
            }
        }
        return controller;
    }
}
