package vision.proto;

/** Stand-in for the classifier's score of one class, by its index in the label map. */
public final class ClassScore extends GeneratedProtoMessage<ClassScore, ClassScore.Builder> implements MessageLiteOrBuilder {
    public static final ClassScore DEFAULT_INSTANCE = new ClassScore();
    public int classIndex;
    public float score;

    static {
        defaultInstanceMap.put(ClassScore.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dynamicMethod(int operation, Object argument, Object secondArgument) {
        switch (MethodToInvoke.VALUES[operation - 1]) {
            case NEW_MUTABLE_INSTANCE: return new ClassScore();
            case NEW_BUILDER: return new Builder();
            case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
            case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
            // Message info, parser and other operations give null here; generated protobuf-lite
            // code returns them.
            default: return null;
        }
    }

    public static final class Builder extends GeneratedProtoMessage.Builder<ClassScore, Builder> {
        Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
