// Stand-in for the rating-request library's preference provider (net.mediavrog.irr is not served by the registry), under the name the app uses: the prompt's state (completed, dismissals, last dismissal) in the library's SharedPreferences, where b_2 also counts app starts.
package net.mediavrog.irr;

import android.content.Context;
import android.content.SharedPreferences;

public class f_2 {
    static final String PREFERENCES = "net.mediavrog.irr";
    static final String KEY_APP_STARTS = "appStartCount";
    private static final String KEY_COMPLETED = "completed";
    private static final String KEY_DISMISSALS = "dismissalCount";
    private static final String KEY_LAST_DISMISSED_AT = "lastDismissedAt";

    private final SharedPreferences preferences;

    public f_2(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean isCompleted() {
        return preferences.getBoolean(KEY_COMPLETED, false);
    }

    public void setCompleted(boolean completed) {
        preferences.edit().putBoolean(KEY_COMPLETED, completed).apply();
    }

    public int getDismissalCount() {
        return preferences.getInt(KEY_DISMISSALS, 0);
    }

    public void setDismissalCount(int count) {
        preferences.edit().putInt(KEY_DISMISSALS, count).apply();
    }

    /** Epoch ms of the last dismissal, 0 when never dismissed. */
    public long getLastDismissedAt() {
        return preferences.getLong(KEY_LAST_DISMISSED_AT, 0L);
    }

    public void setLastDismissedAt(long timeMillis) {
        preferences.edit().putLong(KEY_LAST_DISMISSED_AT, timeMillis).apply();
    }
}
