package app.model.options;

import vision.proto.ProtobufList;

/** Stand-in for protobuf-lite's ProtobufList under the name app/model/options uses (not served in that shape). */
public class Fa<E> extends ProtobufList<E> {
}
