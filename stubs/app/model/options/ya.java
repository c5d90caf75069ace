package app.model.options;

import java.util.Map;
import vision.proto.GeneratedProtoMessage;
import vision.proto.MessageLite;

/**
 * Stand-in for protobuf-lite's GeneratedMessageLite under the name app/model/options uses (the runtime is not served in
 * that shape): hands on to vision.proto.GeneratedProtoMessage, with its builder (zza) and default-instance parser (zzb).
 */
public abstract class ya<M extends ya<M, B>, B extends ya.zza<M, B>> extends GeneratedProtoMessage<M, B> {
    /** The default instance of each message class: the runtime's own map. */
    public static final Map<Class<?>, GeneratedProtoMessage<?, ?>> a_4 = defaultInstanceMap;

    /** Serves the runtime's requests; the message answers them in a(int, Object, Object). */
    @Override
    public final Object dynamicMethod(int method, Object argument, Object secondArgument) {
        return a(method, argument, secondArgument);
    }

    public abstract Object a(int method, Object argument, Object secondArgument);

    /** The message info (newMessageInfo). */
    protected static Object a(MessageLite defaultInstance, String info, Object[] objects) {
        return newMessageInfo(defaultInstance, info, objects);
    }

    /** An empty repeated field. */
    protected static <E> Fa<E> d() {
        return new Fa<>();
    }

    /** An empty repeated int field. */
    protected static Da c() {
        return new Da();
    }

    /** The message builder; c() builds. */
    public abstract static class zza<M extends ya<M, B>, B extends zza<M, B>> extends GeneratedProtoMessage.Builder<M, B> {
        protected zza(M defaultInstance) {
            super(defaultInstance);
        }

        public final M c() {
            return build();
        }
    }

    /** The parser based on a message's default instance. */
    public static class zzb<T extends ya<T, ?>> extends DefaultInstanceBasedParser<T> implements lb<T> {
        public zzb(T defaultInstance) {
            super(defaultInstance);
        }
    }
}
