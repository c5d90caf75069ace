package app.model.options;

import vision.proto.EnumLite;

/** Stand-in for protobuf-lite's EnumLite under the name app/model/options uses (not served in that shape): d() is the number. */
public interface Ba extends EnumLite {
    int d();
}
