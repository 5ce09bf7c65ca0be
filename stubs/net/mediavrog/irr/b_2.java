// Stand-in for the rating-request library's app-start tracker (net.mediavrog.irr is not served by the registry), under the name the app uses: a(Context) counts one launch in the store f_2 reads.
package net.mediavrog.irr;

import android.content.Context;
import android.content.SharedPreferences;

public final class b_2 {
    private b_2() {
    }

    /** Counts one app start. */
    public static synchronized void a(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(f_2.PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putInt(f_2.KEY_APP_STARTS, preferences.getInt(f_2.KEY_APP_STARTS, 0) + 1).apply();
    }
}
