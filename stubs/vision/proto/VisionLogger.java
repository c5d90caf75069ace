package vision.proto;

import android.util.Log;

/** Stand-in for the labeller's logger settings: the lowest level it logs and its tag. */
public final class VisionLogger {
    public static final VisionLogger DEFAULT = new VisionLogger(Log.VERBOSE, "Vision");

    public final int minLevel;
    public final String tag;

    public VisionLogger(int minLevel, String tag) {
        this.minLevel = minLevel;
        this.tag = tag;
    }
}
