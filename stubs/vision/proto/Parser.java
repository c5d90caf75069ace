package vision.proto;

/** Stand-in for protobuf-lite's Parser: the type of each message's PARSER. */
public interface Parser<MessageType> {
}
