package classifier;

import vision.proto.ClassScore;
import vision.proto.GeneratedProtoMessage;
import vision.proto.MessageLiteOrBuilder;
import vision.proto.ProtobufList;

/** Stand-in for the classifier's list of class scores, with the index of the label map it refers to. */
public final class ClassList extends GeneratedProtoMessage<ClassList, ClassList.Builder> implements MessageLiteOrBuilder {
    public static final ClassList DEFAULT_INSTANCE = new ClassList();
    public ProtobufList<ClassScore> entries = emptyProtobufList();
    public int listIndex;

    static {
        defaultInstanceMap.put(ClassList.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dynamicMethod(int operation, Object argument, Object secondArgument) {
        switch (MethodToInvoke.VALUES[operation - 1]) {
            case NEW_MUTABLE_INSTANCE: return new ClassList();
            case NEW_BUILDER: return new Builder();
            case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
            case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
            // Other operations, such as the parser and message-info requests, give null in this
            // stub; generated protobuf-lite messages answer them.
            default: return null;
        }
    }

    public static final class Builder extends GeneratedProtoMessage.Builder<ClassList, Builder> {
        Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
