/*
 * Builds the lookup table that each message's dynamicMethod uses to turn an operation number into
 * a switch case.
 */
package app.frame;

import vision.proto.GeneratedMessageLite;

public abstract class ProtoEnumMap {
    // Maps the method-to-invoke ordinals onto the case numbers used by dynamicMethod.
    public static final int[] switchMap = new int[(GeneratedMessageLite.MethodToInvoke.VALUES.clone()).length];

    static {
        try {
            // Index 3 maps to case 1, so dynamicMethod(4, ...) creates a new message.
            switchMap[3] = 1;
        } catch (NoSuchFieldError e) {}

        try {
            switchMap[4] = 2;
        } catch (NoSuchFieldError e) {}

        try {
            switchMap[2] = 3;
        } catch (NoSuchFieldError e) {}

        try {
            switchMap[5] = 4;
        } catch (NoSuchFieldError e) {}

        try {
            switchMap[6] = 5;
        } catch (NoSuchFieldError e) {}

        try {
            // Index 0 maps to case 6, which returns the byte value 1.
            switchMap[0] = 6;
        } catch (NoSuchFieldError e) {}

        try {
            switchMap[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
