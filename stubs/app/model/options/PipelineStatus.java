package app.model.options;

import vision.proto.EnumLite;
import vision.proto.EnumVerifier;

/** Stand-in for Firebase ML's event names in its log events; only the event this app logs. */
public enum PipelineStatus implements EnumLite {
    ON_DEVICE_IMAGE_LABEL_CREATE(1);

    public final int number;

    PipelineStatus(int number) {
        this.number = number;
    }

    public static EnumVerifier internalGetVerifier() {
        return new EnumVerifier() {
        };
    }
}
