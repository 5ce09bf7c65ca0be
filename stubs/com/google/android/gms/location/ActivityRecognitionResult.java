// Stand-in for play-services-location (Play services host app missing here): the activities detected at one time; travels in an Intent (hasResult/extractResult) and as a Parcelable extra.
package com.google.android.gms.location;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityRecognitionResult implements Parcelable {
    private static final String EXTRA_RESULT = "com.google.android.gms.location.EXTRA_ACTIVITY_RECOGNITION_RESULT";

    private final List<DetectedActivity> probableActivities;
    private final long time;
    private final long elapsedRealtimeMillis;

    /** The activities, most probable first after sorting by confidence. */
    public ActivityRecognitionResult(List<DetectedActivity> probableActivities, long time, long elapsedRealtimeMillis) {
        if (probableActivities == null || probableActivities.isEmpty()) throw new IllegalArgumentException("no activities");
        List<DetectedActivity> sorted = new ArrayList<>(probableActivities);
        sorted.sort((a, b) -> Integer.compare(b.getConfidence(), a.getConfidence()));
        this.probableActivities = Collections.unmodifiableList(sorted);
        this.time = time;
        this.elapsedRealtimeMillis = elapsedRealtimeMillis;
    }

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.hasExtra(EXTRA_RESULT);
    }

    /** The result carried by the intent, or null. */
    public static ActivityRecognitionResult extractResult(Intent intent) {
        return hasResult(intent) ? intent.<ActivityRecognitionResult>getParcelableExtra(EXTRA_RESULT) : null;
    }

    Intent toIntent() {
        return new Intent().putExtra(EXTRA_RESULT, this);
    }

    public DetectedActivity getMostProbableActivity() {
        return probableActivities.get(0);
    }

    public List<DetectedActivity> getProbableActivities() {
        return probableActivities;
    }

    public long getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(probableActivities.size());
        for (DetectedActivity activity : probableActivities) {
            dest.writeInt(activity.getType());
            dest.writeInt(activity.getConfidence());
        }
        dest.writeLong(time);
        dest.writeLong(elapsedRealtimeMillis);
    }

    public static final Creator<ActivityRecognitionResult> CREATOR = new Creator<ActivityRecognitionResult>() {
        @Override
        public ActivityRecognitionResult createFromParcel(Parcel in) {
            int count = in.readInt();
            List<DetectedActivity> activities = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                activities.add(new DetectedActivity(in.readInt(), in.readInt()));
            }
            return new ActivityRecognitionResult(activities, in.readLong(), in.readLong());
        }

        @Override
        public ActivityRecognitionResult[] newArray(int size) {
            return new ActivityRecognitionResult[size];
        }
    };
}
