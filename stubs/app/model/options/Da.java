package app.model.options;

import vision.proto.IntList;

/** Stand-in for protobuf-lite's IntList under the name app/model/options uses (not served in that shape). */
public class Da extends IntList {
}
