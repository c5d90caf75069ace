package vision.proto;

import java.util.Arrays;

/**
 * Stand-in for protobuf-lite's UnknownFieldSetLite: the fields a parse met that the message does not declare, as
 * wire tags and values (Long for varint and 64-bit, Integer for 32-bit, ByteString for length-delimited).
 */
public final class UnknownFields {
    public int count;
    public int[] tags = new int[4];
    public Object[] objects = new Object[4];

    /**
     * No mutability check here, unlike protobuf-lite's UnknownFieldSetLite, which refuses to store
     * once it has been made immutable.
     */
    void add(int tag, Object value) {
        if (count == tags.length) {
            tags = Arrays.copyOf(tags, count * 2);
            objects = Arrays.copyOf(objects, count * 2);
        }
        tags[count] = tag;
        objects[count++] = value;
    }
}
