package vision.proto;

import app.vision.function.Supplier;

/** Stand-in for the labeller's server-set flags; without a flag server they keep their default values. */
public final class LabelerFlags {
    public static final LabelerFlags INSTANCE = new LabelerFlags();

    public final Supplier<LabelerFlagValues> supplier = LabelerFlagValues::new;
}
