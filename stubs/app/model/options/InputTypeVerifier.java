package app.model.options;

import vision.proto.EnumLite;
import vision.proto.EnumVerifier;

/** Stand-in for Firebase ML's inference result code in its log events; only the default value. */
public enum InputTypeVerifier implements EnumLite {
    NO_ERROR(0);

    public final int number;

    InputTypeVerifier(int number) {
        this.number = number;
    }

    public static EnumVerifier internalGetVerifier() {
        return new EnumVerifier() {
        };
    }
}
