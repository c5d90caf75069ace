package vision.proto;

import app.frame.DetectionResult;

/** Stand-in for the labeller's flag values: the labeller config, by default one with no class filter. */
public final class LabelerFlagValues {
    public DetectionResult getConfig() {
        return DetectionResult.DEFAULT_INSTANCE;
    }
}
