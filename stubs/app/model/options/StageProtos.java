package app.model.options;

/** Stand-in for the outer class of a log-event field type (Stage) that this app never sets. */
public final class StageProtos {
    /** Carries nothing. */
    public static final class StageData {
    }
}
