package vision.proto;

import java.nio.charset.StandardCharsets;

/** Stand-in for protobuf-lite's ByteString: an immutable run of bytes. */
public abstract class ByteString {
    public static final ByteString EMPTY = new ArrayByteString(new byte[0]);

    /** The cached hash code; 0 until hashCode has run. */
    int hash;

    public abstract byte byteAt(int index);

    public abstract int size();

    public abstract ByteString substring(int begin, int end);

    public static ByteString copyFrom(byte[] bytes) {
        return new ArrayByteString(bytes.clone());
    }

    public static ByteString copyFromUtf8(String text) {
        return new ArrayByteString(text.getBytes(StandardCharsets.UTF_8));
    }

    public final byte[] toByteArray() {
        byte[] bytes = new byte[size()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = byteAt(i);
        return bytes;
    }

    /** Checks that begin..end lies within size and returns its length. */
    static int checkRange(int begin, int end, int size) {
        int length = end - begin;
        if ((begin | end | length | size - end) < 0) {
            throw new IndexOutOfBoundsException("Range [" + begin + ", " + end + ") out of bounds for size " + size);
        }
        return length;
    }

    @Override
    public int hashCode() {
        int h = hash;
        if (h == 0) {
            h = size();
            for (int i = 0; i < size(); i++) h = h * 31 + byteAt(i);
            hash = h == 0 ? 1 : h;
        }
        return hash;
    }
}
