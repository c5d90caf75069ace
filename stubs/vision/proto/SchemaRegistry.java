package vision.proto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for protobuf-lite's Protobuf schema registry: one Schema per message class. */
public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();

    private final Map<Class<?>, Schema<?>> schemas = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> Schema<T> schemaFor(T message) {
        Class<?> type = message.getClass();
        Schema<?> schema = schemas.get(type);
        // Racing calls may build two Schemas; protobuf keeps one via putIfAbsent.
        if (schema == null) {
            schema = new Schema<>(type);
            schemas.put(type, schema);
        }
        return (Schema<T>) schema;
    }
}
