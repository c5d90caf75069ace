package vision.proto;

/** Stand-in for protobuf-lite's BoundedByteString: length bytes of an array from offset, not copied. */
public final class BoundedByteString extends ArrayByteString {
    private final int offset;
    private final int length;

    public BoundedByteString(byte[] bytes, int offset, int length) {
        super(bytes);
        checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public byte byteAt(int index) {
        checkRange(index, index + 1, length);
        return bytes[offset + index];
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public int getOffset() {
        return offset;
    }
}
