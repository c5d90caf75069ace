package app.model.options;

import vision.proto.EnumVerifier;

/** Stand-in for protobuf-lite's EnumVerifier under the name app/model/options uses (not served in that shape). */
public interface Ca extends EnumVerifier {
}
