package com.google.android.gms.internal.vision;

import vision.proto.MessageLite;

/** Stand-in for play-services-vision's copy of protobuf's UninitializedMessageException (not served). */
public class zzfe extends RuntimeException {
    public zzfe(MessageLite message) {
        super("Message was missing required fields: " + message.getClass().getName());
    }
}
