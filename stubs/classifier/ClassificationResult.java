package classifier;

import vision.proto.GeneratedProtoMessage;
import vision.proto.MessageLiteOrBuilder;
import vision.proto.ProtobufList;

/** Stand-in for the classifier's result message: one list of class scores per label map of the model. */
public final class ClassificationResult extends GeneratedProtoMessage<ClassificationResult, ClassificationResult.Builder>
        implements MessageLiteOrBuilder {
    public static final ClassificationResult DEFAULT_INSTANCE = new ClassificationResult();
    public ProtobufList<ClassList> classLists = emptyProtobufList();

    static {
        defaultInstanceMap.put(ClassificationResult.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dynamicMethod(int operation, Object argument, Object secondArgument) {
        switch (MethodToInvoke.VALUES[operation - 1]) {
            case NEW_MUTABLE_INSTANCE: return new ClassificationResult();
            case NEW_BUILDER: return new Builder();
            case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
            case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
            // Other operations, such as the parser and message-info requests, give null in this
            // stub; generated protobuf-lite messages answer them.
            default: return null;
        }
    }

    public static final class Builder extends GeneratedProtoMessage.Builder<ClassificationResult, Builder> {
        Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
