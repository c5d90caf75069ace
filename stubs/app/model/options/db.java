package app.model.options;

import vision.proto.MessageLiteOrBuilder;

/** Stand-in for protobuf-lite's MessageLiteOrBuilder under the name app/model/options uses (not served in that shape). */
public interface db extends MessageLiteOrBuilder {
}
