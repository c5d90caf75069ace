package vision.proto;

/**
 * Stand-in for protobuf-lite's message type as TextFormatPrinter prints it; every generated message is one.
 */
public interface ProtoMessage extends MessageLite {
}
