/*
 * Stand-in for the crash reporter's coded output (the crash reporting library is not served): writes protobuf
 * fields (varints and length-delimited UTF-8 strings) to a stream. b(int) is the size of an int as a varint.
 */
package app.crash.report;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class HashHelper {
    private static final int WIRE_VARINT = 0;
    private static final int WIRE_LENGTH_DELIMITED = 2;

    private final OutputStream out;

    public HashHelper(OutputStream out) {
        this.out = out;
    }

    /** Bytes that the value takes as a varint; negative ints take 10, as protobuf writes them sign-extended. */
    public static int b(int value) {
        if (value < 0) {
            return 10;
        }
        int size = 1;
        while ((value >>>= 7) != 0) {
            size++;
        }
        return size;
    }

    public void writeUInt64(int field, long value) throws IOException {
        writeVarint((field << 3) | WIRE_VARINT);
        writeVarint(value);
    }

    /** Writes nothing for a null value. */
    public void writeString(int field, String value) throws IOException {
        if (value == null) {
            return;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarint((field << 3) | WIRE_LENGTH_DELIMITED);
        writeVarint(bytes.length);
        out.write(bytes);
    }

    public void flush() throws IOException {
        out.flush();
    }

    private void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }
}
