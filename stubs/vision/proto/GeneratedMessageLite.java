package vision.proto;

/**
 * Stand-in for protobuf-lite's GeneratedMessageLite under the name the app.frame messages extend; all of it is in
 * GeneratedProtoMessage, the name vision.proto gives the same class.
 */
public abstract class GeneratedMessageLite<MessageType extends GeneratedMessageLite<MessageType, BuilderType>,
        BuilderType extends GeneratedProtoMessage.Builder<MessageType, BuilderType>> extends GeneratedProtoMessage<MessageType, BuilderType> {
}
