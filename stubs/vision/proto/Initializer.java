package vision.proto;

import android.content.Context;

/** Stand-in for the labeller's start-up hook (flag set-up in the real library): keeps the application context. */
public final class Initializer {
    public static volatile Context applicationContext;

    private Initializer() {
    }

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
