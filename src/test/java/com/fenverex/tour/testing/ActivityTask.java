package com.fenverex.tour.testing;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The device's task of activities, where Robolectric lacks it (a shadow of Activity, installed by
 * robolectric.properties): {@code finishAffinity()} closes the activity and the activities beneath it in its task,
 * where Robolectric closes only the one. {@link Phone} closes those beneath.
 */
@Implements(Activity.class)
public class ActivityTask extends ShadowActivity {

    private static final Set<Activity> affinityFinished = Collections.newSetFromMap(new WeakHashMap<>());

    @Implementation
    @Override
    protected void finishAffinity() {
        super.finishAffinity();
        affinityFinished.add(realActivity);
    }

    /** Whether the activity closed its task beneath it. */
    public static boolean finishedAffinity(Activity activity) {
        return affinityFinished.contains(activity);
    }
}
