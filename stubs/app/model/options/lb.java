package app.model.options;

import vision.proto.Parser;

/** Stand-in for protobuf-lite's Parser under the name app/model/options uses (not served in that shape). */
public interface lb<M> extends Parser<M> {
}
