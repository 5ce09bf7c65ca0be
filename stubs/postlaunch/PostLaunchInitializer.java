// Stand-in for postlaunch.PostLaunchInitializer (not in the sources): called last in AppApplication.onCreate; nothing in the code tells what it set up, so it does nothing.
package postlaunch;

import android.content.Context;

public final class PostLaunchInitializer {
    private PostLaunchInitializer() {
    }

    public static void initialize(Context context) {
    }
}
