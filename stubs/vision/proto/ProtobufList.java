package vision.proto;

import java.util.ArrayList;

/** Stand-in for protobuf-lite's ProtobufList: the list of a repeated field. */
public class ProtobufList<E> extends ArrayList<E> {
}
