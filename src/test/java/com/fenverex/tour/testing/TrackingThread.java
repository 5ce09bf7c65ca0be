package com.fenverex.tour.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenverex.tour.location.TrackingService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The one thread on which TrackingService handles fixes and activity results, and its timer.
 * Robolectric runs that thread for real: the tests wait for it, and a timer due later (the split
 * after two minutes without an accepted fix) is run at once, as if that time had passed.
 */
public final class TrackingThread {

    private TrackingThread() {
    }

    /** Runs the main looper and the tracking thread until neither has anything left to do now. */
    public static void settle(TrackingService trackingService) throws Exception {
        ScheduledThreadPoolExecutor executor = executor(trackingService);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            executor.submit(() -> null).get(10, TimeUnit.SECONDS);
        } while (!shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the pending (not cancelled) timers now, on the tracking thread; returns how many there were. */
    public static int elapse(TrackingService trackingService) throws Exception {
        ScheduledThreadPoolExecutor executor = executor(trackingService);
        int count = 0;
        for (Runnable task : new ArrayList<>(executor.getQueue())) {
            if (!((Future<?>) task).isCancelled() && ((Delayed) task).getDelay(TimeUnit.MILLISECONDS) > 0 && executor.remove(task)) {
                executor.execute(task);
                count++;
            }
        }
        settle(trackingService);
        return count;
    }

    private static ScheduledThreadPoolExecutor executor(TrackingService trackingService) throws Exception {
        Field field = TrackingService.class.getDeclaredField("executorService");
        field.setAccessible(true);
        return (ScheduledThreadPoolExecutor) field.get(trackingService);
    }
}
