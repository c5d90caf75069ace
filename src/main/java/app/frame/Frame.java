/*
 * A captured image frame that carries a byte buffer, a bitmap and a Metadata record with size,
 * index, format, rotation and a microsecond timestamp.
 */
package app.frame;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class Frame {
    public ByteBuffer data;
    public Bitmap bitmap;
    public Metadata metadata = new Metadata();

    public static class Metadata {
        public Metadata() {
            // Starts at -1 rather than 0, so an unset index differs from the first frame.
            frameIndex = -1;
        }

        public int width;
        public int height;
        public int frameIndex;
        public int format;
        public int rotation;
        public long timestampUs;
    }

    /**
     * The detector argument is not stored, and both image fields stay null until assigned
     * directly.
     */
    public Frame(Detector detector) {
        data = null;
        bitmap = null;
    }
}
