package vision.proto;

/** Stand-in for protobuf-lite's BoundedByteString: length bytes of an array from offset, not copied. */
public final class BoundedByteString extends AbstractByteString {
    private final byte[] bytes;
    private final int offset;
    private final int length;

    public BoundedByteString(byte[] bytes, int offset, int length) {
        checkRange(offset, offset + length, bytes.length);
        this.bytes = bytes;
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
    public ByteString substring(int begin, int end) {
        int size = checkRange(begin, end, length);
        return size == 0 ? EMPTY : new BoundedByteString(bytes, offset + begin, size);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ByteString) || ((ByteString) other).size() != length) return false;
        for (int i = 0; i < length; i++) {
            if (((ByteString) other).byteAt(i) != bytes[offset + i]) return false;
        }
        return true;
    }
}
