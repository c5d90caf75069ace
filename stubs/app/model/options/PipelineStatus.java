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

    @Override
    public int getNumber() {
        return number;
    }

    public static EnumVerifier internalGetVerifier() {
        return number -> {
            for (PipelineStatus status : values()) {
                if (status.number == number) return true;
            }
            return false;
        };
    }
}
