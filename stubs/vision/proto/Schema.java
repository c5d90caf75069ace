package vision.proto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for protobuf-lite's message schema. The generated message info is not kept in these messages, so the
 * schema takes their public instance fields, in declaration order, as fields 1, 2, 3...; it writes and reads them in
 * the protobuf wire format (int, long and boolean as varint, float as 32-bit, double as 64-bit, String and messages
 * length-delimited, a list as one entry per element). Values equal to their default are not written.
 */
public final class Schema<T> {
    private final Field[] fields;
    private final Class<?>[] elementTypes;

    Schema(Class<?> type) {
        List<Field> found = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                found.add(field);
            }
        }
        fields = found.toArray(new Field[0]);
        elementTypes = new Class<?>[fields.length];
        for (int i = 0; i < fields.length; i++) {
            if (IntList.class.isAssignableFrom(fields[i].getType())) {
                elementTypes[i] = Integer.class;
            } else if (List.class.isAssignableFrom(fields[i].getType())) {
                elementTypes[i] = (Class<?>) ((ParameterizedType) fields[i].getGenericType()).getActualTypeArguments()[0];
            }
        }
    }

    /** Builders copy a built message before changing it, so nothing is left to freeze here. */
    public void makeImmutable(T message) {
    }

    /** These messages declare no required field. */
    public boolean isInitialized(T message) {
        return true;
    }

    /** Copies every set field of from into to (lists as new lists). */
    @SuppressWarnings("unchecked")
    void mergeFrom(T to, T from) {
        // Unlike protobuf-lite, a message field set in both messages is replaced by from's value
        // rather than merged into, and to ends up sharing from's unknown field set instead of
        // holding both sets.
        try {
            for (Field field : fields) {
                Object value = field.get(from);
                if (value instanceof List) {
                    ((List<Object>) field.get(to)).addAll((List<Object>) value);
                } else if (!isDefault(value)) {
                    field.set(to, value);
                }
            }
            ((GeneratedProtoMessage<?, ?>) to).unknownFields = ((GeneratedProtoMessage<?, ?>) from).unknownFields;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    byte[] toByteArray(T message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (int i = 0; i < fields.length; i++) {
                Object value = fields[i].get(message);
                if (value instanceof List) {
                    // Each element gets its own tag, never the packed form that protobuf-lite
                    // writes by default for proto3 repeated scalars.
                    for (Object element : (List<?>) value) writeField(out, i + 1, element);
                } else if (!isDefault(value)) {
                    writeField(out, i + 1, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        UnknownFields unknown = ((GeneratedProtoMessage<?, ?>) message).unknownFields;
        for (int i = 0; unknown != null && i < unknown.count; i++) {
            writeVarint(out, unknown.tags[i]);
            writeValue(out, unknown.tags[i] & 7, unknown.objects[i]);
        }
        return out.toByteArray();
    }

    private static boolean isDefault(Object value) {
        return value == null || Integer.valueOf(0).equals(value) || Long.valueOf(0).equals(value)
                || Boolean.FALSE.equals(value) || Float.valueOf(0).equals(value) || Double.valueOf(0).equals(value)
                || "".equals(value);
    }

    private static void writeField(ByteArrayOutputStream out, int number, Object value) {
        int wireType;
        if (value instanceof Float) {
            wireType = 5;
            value = Float.floatToIntBits((Float) value);
        } else if (value instanceof Double) {
            wireType = 1;
            value = Double.doubleToLongBits((Double) value);
        } else if (value instanceof String) {
            wireType = 2;
            value = ((String) value).getBytes(StandardCharsets.UTF_8);
        } else if (value instanceof GeneratedProtoMessage) {
            wireType = 2;
            value = ((GeneratedProtoMessage<?, ?>) value).toByteArray();
        } else if (value instanceof Number || value instanceof Boolean) {
            wireType = 0;
            value = value instanceof Boolean ? ((Boolean) value ? 1L : 0L) : ((Number) value).longValue();
        } else {
            return; // a type this runtime does not write
        }
        writeVarint(out, number << 3 | wireType);
        writeValue(out, wireType, value);
    }

    private static void writeValue(ByteArrayOutputStream out, int wireType, Object value) {
        if (value instanceof ByteString) value = ((ByteString) value).toByteArray();
        switch (wireType) {
            case 0:
                writeVarint(out, (Long) value);
                break;
            case 1:
                for (int shift = 0; shift < 64; shift += 8) out.write((int) ((Long) value >>> shift));
                break;
            case 5:
                for (int shift = 0; shift < 32; shift += 8) out.write((Integer) value >>> shift);
                break;
            default:
                byte[] bytes = (byte[]) value;
                writeVarint(out, bytes.length);
                out.write(bytes, 0, bytes.length);
        }
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    /** Reads bytes into message; fields it does not declare, or that come in another wire type, go to unknownFields. */
    @SuppressWarnings("unchecked")
    void mergeFrom(T message, byte[] bytes) throws IOException {
        int[] position = {0};
        while (position[0] < bytes.length) {
            int tag = (int) readVarint(bytes, position);
            int index = (tag >>> 3) - 1;
            Object value = readValue(bytes, position, tag & 7);
            // A packed int list comes as one length-delimited entry, which gives null here and
            // lands in unknownFields, where protobuf-lite reads packed and unpacked lists alike.
            Object converted = index >= 0 && index < fields.length ? convert(fieldType(index), tag & 7, value) : null;
            try {
                if (converted == null) {
                    GeneratedProtoMessage<?, ?> target = (GeneratedProtoMessage<?, ?>) message;
                    if (target.unknownFields == null) target.unknownFields = new UnknownFields();
                    target.unknownFields.add(tag, value instanceof byte[] ? ByteString.copyFrom((byte[]) value) : value);
                } else if (elementTypes[index] != null) {
                    ((List<Object>) fields[index].get(message)).add(converted);
                } else {
                    // A message field that occurs twice in the bytes keeps only the later value,
                    // where protobuf-lite merges the two.
                    fields[index].set(message, converted);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private Class<?> fieldType(int index) {
        return elementTypes[index] != null ? elementTypes[index] : fields[index].getType();
    }

    /** The value as the field's type, or null where the wire type does not fit it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Class<?> type, int wireType, Object value) throws IOException {
        if (wireType == 0 && (type == int.class || type == Integer.class)) return ((Long) value).intValue();
        if (wireType == 0 && type == long.class) return value;
        if (wireType == 0 && type == boolean.class) return (Long) value != 0;
        if (wireType == 5 && type == float.class) return Float.intBitsToFloat((Integer) value);
        if (wireType == 1 && type == double.class) return Double.longBitsToDouble((Long) value);
        if (wireType == 2 && type == String.class) return new String((byte[]) value, StandardCharsets.UTF_8);
        if (wireType == 2 && GeneratedProtoMessage.class.isAssignableFrom(type)) {
            GeneratedProtoMessage defaultInstance = GeneratedProtoMessage.defaultInstanceMap.get(type);
            if (defaultInstance == null) {
                try {
                    Class.forName(type.getName(), true, type.getClassLoader());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                defaultInstance = GeneratedProtoMessage.defaultInstanceMap.get(type);
            }
            return GeneratedProtoMessage.parseFrom(defaultInstance, (byte[]) value);
        }
        return null;
    }

    private static Object readValue(byte[] bytes, int[] position, int wireType) throws IOException {
        switch (wireType) {
            case 0:
                return readVarint(bytes, position);
            case 1:
                return readFixed(bytes, position, 8);
            case 5:
                return (int) readFixed(bytes, position, 4);
            case 2:
                int length = (int) readVarint(bytes, position);
                if (length < 0 || length > bytes.length - position[0]) throw new IOException("Truncated message");
                byte[] value = new byte[length];
                System.arraycopy(bytes, position[0], value, 0, length);
                position[0] += length;
                return value;
            default:
                // Group wire types 3 and 4 throw here, where protobuf-lite keeps a group it does
                // not know in the unknown fields.
                throw new IOException("Unsupported wire type " + wireType);
        }
    }

    private static long readFixed(byte[] bytes, int[] position, int size) throws IOException {
        if (size > bytes.length - position[0]) throw new IOException("Truncated message");
        long value = 0;
        for (int i = 0; i < size; i++) value |= (bytes[position[0]++] & 0xFFL) << (8 * i);
        return value;
    }

    private static long readVarint(byte[] bytes, int[] position) throws IOException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (position[0] >= bytes.length) throw new IOException("Truncated message");
            byte b = bytes[position[0]++];
            value |= (long) (b & 0x7F) << shift;
            if (b >= 0) return value;
        }
        throw new IOException("Malformed varint");
    }
}
