package app.model.options;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/** Stand-in for Firebase ML's image conversions: JPEG encoding and YUV buffer layouts. */
public final class ImageConvertUtils {
    public static final int JPEG_QUALITY = 100;

    private ImageConvertUtils() {
    }

    public static byte[] encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return out.toByteArray();
    }

    /** The bytes of the whole buffer, whatever its position. */
    public static byte[] toByteArray(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        copy.rewind();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        return bytes;
    }

    /** YV12 (Y plane, V plane, U plane) to NV21 (Y plane, then V and U interleaved); planes are not padded. */
    public static byte[] yv12ToNv21(byte[] yv12) {
        int chromaSize = yv12.length / 6;
        int ySize = yv12.length - 2 * chromaSize;
        byte[] nv21 = new byte[yv12.length];
        System.arraycopy(yv12, 0, nv21, 0, ySize);
        for (int i = 0; i < chromaSize; i++) {
            nv21[ySize + 2 * i] = yv12[ySize + i];
            nv21[ySize + 2 * i + 1] = yv12[ySize + chromaSize + i];
        }
        return nv21;
    }

    public static byte[] encodeNv21(byte[] nv21, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), JPEG_QUALITY, out);
        return out.toByteArray();
    }
}
