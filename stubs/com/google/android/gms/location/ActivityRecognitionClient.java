// Stand-in for play-services-location (Play services host app missing here): keeps the PendingIntents registered for activity updates; no detector runs here, so results come only when something hands one to sendResult (what the device's detector would do).
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ActivityRecognitionClient {
    /** The registrations of each application (a test's new application starts with none). */
    private static final Map<Context, Set<PendingIntent>> registered = new WeakHashMap<>();

    private final Context context;

    ActivityRecognitionClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The interval is a hint only; no detector runs here. */
    public Task<Void> requestActivityUpdates(long detectionIntervalMillis, PendingIntent callbackIntent) {
        synchronized (registered) {
            registered.computeIfAbsent(context, c -> new LinkedHashSet<>()).add(callbackIntent);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeActivityUpdates(PendingIntent callbackIntent) {
        synchronized (registered) {
            Set<PendingIntent> intents = registered.get(context);
            if (intents != null) intents.remove(callbackIntent);
        }
        return Tasks.forResult(null);
    }

    /** Sends the result to every PendingIntent the application registered, in an Intent as extractResult reads it; returns how many were sent. */
    public static int sendResult(Context context, ActivityRecognitionResult result) {
        Context application = context.getApplicationContext();
        List<PendingIntent> targets;
        synchronized (registered) {
            Set<PendingIntent> intents = registered.get(application);
            targets = intents != null ? new ArrayList<>(intents) : new ArrayList<>();
        }
        int sent = 0;
        for (PendingIntent target : targets) {
            try {
                target.send(application, 0, result.toIntent());
                sent++;
            } catch (PendingIntent.CanceledException e) {
                synchronized (registered) {
                    registered.get(application).remove(target);
                }
            }
        }
        return sent;
    }
}
