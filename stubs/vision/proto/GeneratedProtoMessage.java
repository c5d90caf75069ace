package vision.proto;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for protobuf-lite's GeneratedMessageLite, which vision.proto calls GeneratedProtoMessage and which the served
 * protobuf-javalite offers in another shape
 * (its dynamicMethod takes an enum and its builder members are protected). Messages keep their fields as public
 * Java fields; Schema reads them to copy, write and parse a message.
 */
public abstract class GeneratedProtoMessage<MessageType extends GeneratedProtoMessage<MessageType, BuilderType>,
        BuilderType extends GeneratedProtoMessage.Builder<MessageType, BuilderType>> implements ProtoMessage {

    public static final Map<Class<?>, GeneratedProtoMessage<?, ?>> defaultInstanceMap = new ConcurrentHashMap<>();

    /** Fields read from the wire that this message type does not declare; null while there are none. */
    public UnknownFields unknownFields;

    /** The requests that dynamicMethod serves; a message is asked with the ordinal plus one. */
    public enum MethodToInvoke {
        GET_MEMOIZED_IS_INITIALIZED, SET_MEMOIZED_IS_INITIALIZED, BUILD_MESSAGE_INFO, NEW_MUTABLE_INSTANCE,
        NEW_BUILDER, GET_DEFAULT_INSTANCE, GET_PARSER;

        public static final MethodToInvoke[] VALUES = values();
    }

    public abstract Object dynamicMethod(int operation, Object argument, Object secondArgument);

    final Object dynamicMethod(MethodToInvoke method) {
        return dynamicMethod(method.ordinal() + 1, null, null);
    }

    @SuppressWarnings("unchecked")
    public final MessageType getDefaultInstanceForType() {
        return (MessageType) dynamicMethod(MethodToInvoke.GET_DEFAULT_INSTANCE);
    }

    @SuppressWarnings("unchecked")
    final MessageType newMutableInstance() {
        return (MessageType) dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE);
    }

    public byte[] toByteArray() {
        return SchemaRegistry.INSTANCE.schemaFor(this).toByteArray(this);
    }

    public static <T extends GeneratedProtoMessage<T, ?>> T parseFrom(T defaultInstance, byte[] bytes) throws IOException {
        T message = defaultInstance.newMutableInstance();
        Schema<T> schema = SchemaRegistry.INSTANCE.schemaFor(message);
        schema.mergeFrom(message, bytes);
        // Unlike protobuf-lite, this parse does not check that the message is initialized, so a
        // message missing required fields is returned instead of throwing
        // InvalidProtocolBufferException.
        schema.makeImmutable(message);
        return message;
    }

    /** The text form: a header line, then the fields that TextFormatPrinter finds. */
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("# ").append(super.toString());
        TextFormatPrinter.printMessage(this, out, 0);
        return out.toString();
    }

    /** Schema reads the fields themselves, so the message info is only handed back. */
    protected static Object newMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
        return objects;
    }

    protected static <E> ProtobufList<E> emptyProtobufList() {
        return new ProtobufList<>();
    }

    public static Object invokeOrDie(Method method, Object object, Object... args) {
        try {
            return method.invoke(object, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }

    public static class DefaultInstanceBasedParser<T extends GeneratedProtoMessage<T, ?>> implements Parser<T> {
        public final T defaultInstance;

        public DefaultInstanceBasedParser(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }

    public abstract static class Builder<MessageType extends GeneratedProtoMessage<MessageType, BuilderType>,
            BuilderType extends Builder<MessageType, BuilderType>> {
        public final MessageType defaultInstance;
        public MessageType instance;
        /** True once build() has handed out instance; the next change then works on a copy. */
        public boolean isBuilt;

        protected Builder(MessageType defaultInstance) {
            this.defaultInstance = defaultInstance;
            this.instance = defaultInstance.newMutableInstance();
        }

        public final void copyOnWrite() {
            if (isBuilt) {
                MessageType copy = instance.newMutableInstance();
                SchemaRegistry.INSTANCE.schemaFor(copy).mergeFrom(copy, instance);
                instance = copy;
                isBuilt = false;
            }
        }

        /**
         * Unlike protobuf-lite, whose build throws UninitializedMessageException for a message
         * that is not initialized, this build never checks and always returns the instance.
         */
        public final MessageType build() {
            if (!isBuilt) {
                SchemaRegistry.INSTANCE.schemaFor(instance).makeImmutable(instance);
                isBuilt = true;
            }
            return instance;
        }
    }

    public abstract static class ExtendableMessage<MessageType extends ExtendableMessage<MessageType, BuilderType>,
            BuilderType extends Builder<MessageType, BuilderType>> extends GeneratedProtoMessage<MessageType, BuilderType> {
        /**
         * Extensions are a plain list of entries here, not protobuf-lite's FieldSet.
         */
        public final List<Map.Entry<Object, Object>> extensions = new ArrayList<>();
    }
}
