package vision.proto;

import android.content.Context;

/** Stand-in for the labeller's start-up hook (flag set-up in the real library): nothing to set up here. */
public final class Initializer {
    private Initializer() {
    }

    public static void initialize(Context context) {
    }
}
