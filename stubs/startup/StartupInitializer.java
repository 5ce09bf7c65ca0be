// Stand-in for startup.StartupInitializer (not in the sources): called first in AppApplication.onCreate; nothing in the code tells what it set up, so it does nothing.
package startup;

import android.content.Context;

public final class StartupInitializer {
    private StartupInitializer() {
    }

    public static void initialize(Context context) {
    }
}
