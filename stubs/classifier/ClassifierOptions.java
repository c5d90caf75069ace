package classifier;

import java.util.List;

import vision.proto.GeneratedProtoMessage;
import vision.proto.MessageLiteOrBuilder;
import vision.proto.ProtobufList;

/** Stand-in for the on-device image classifier's options message: model name, result limit, score floor, classes. */
public final class ClassifierOptions extends GeneratedProtoMessage<ClassifierOptions, ClassifierOptions.Builder>
        implements MessageLiteOrBuilder {
    public static final ClassifierOptions DEFAULT_INSTANCE = new ClassifierOptions();
    public String classifierName = "";
    public int maxResults;
    public float scoreThreshold;
    /** Empty means every class. */
    public ProtobufList<String> allowedClasses = emptyProtobufList();

    static {
        defaultInstanceMap.put(ClassifierOptions.class, DEFAULT_INSTANCE);
    }

    /**
     * A null name is stored here, whereas generated protobuf-lite setters for a string field throw
     * NullPointerException on null.
     */
    public static void setClassifierName(ClassifierOptions message, String name) {
        message.classifierName = name;
    }

    public static void setMaxResults(ClassifierOptions message, int maxResults) {
        message.maxResults = maxResults;
    }

    public static void setScoreThreshold(ClassifierOptions message, float scoreThreshold) {
        message.scoreThreshold = scoreThreshold;
    }

    public static void setAllowedClasses(ClassifierOptions message, List<String> classes) {
        message.allowedClasses.addAll(classes);
    }

    @Override
    public Object dynamicMethod(int operation, Object argument, Object secondArgument) {
        switch (MethodToInvoke.VALUES[operation - 1]) {
            case NEW_MUTABLE_INSTANCE: return new ClassifierOptions();
            case NEW_BUILDER: return new Builder();
            case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
            case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
            // Other operations, such as the parser and message-info requests, give null in this
            // stub; generated protobuf-lite messages answer them.
            default: return null;
        }
    }

    public static final class Builder extends GeneratedProtoMessage.Builder<ClassifierOptions, Builder> {
        Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
