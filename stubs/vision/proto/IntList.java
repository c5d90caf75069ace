package vision.proto;

/** Stand-in for protobuf-lite's IntList: the list of a repeated int field. */
public class IntList extends ProtobufList<Integer> {
}
