/*
 * Holds one image as a bitmap, an encoded byte array or a raw YUV buffer with metadata, and
 * converts between these forms on demand. ensureBytes fills bytes from the bitmap or the buffer,
 * decodeBitmap fills bitmap from bytes, and toFrame builds a Frame once and caches it. The
 * conversions are synchronized, while the volatile public fields can also be read directly, as
 * LabelDetector does with bytes. Only a bitmap constructor exists, so buffer and metadata are set
 * through their public fields.
 */
package app.vision.api.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;

import com.google.android.gms.common.internal.Preconditions;
import app.frame.Frame;
import app.model.options.ImageConvertUtils;

import java.nio.ByteBuffer;

public class VisionImage {

    /**
     * When set, metadata must be set too, because ensureBytes and toFrame read its format, width
     * and height.
     */
    public volatile ByteBuffer buffer;
    public volatile ImageMetadata metadata;
    public volatile byte[] bytes;
    /**
     * Filled by the first successful toFrame call and returned unchanged afterwards.
     */
    public volatile Frame cachedFrame;

    public volatile Bitmap bitmap;

    public static VisionImage fromBitmap(Bitmap bitmap) {
        return new VisionImage(bitmap);
    }

    public VisionImage(Bitmap bitmap) {
        Preconditions.checkNotNull(bitmap);
        this.bitmap = bitmap;
    }

    /**
     * Set array of bytes on the image
     */
    public final synchronized void ensureBytes() {
        // Runs only once: after bytes is set, later calls return at once, even if bitmap or buffer
        // change. A bitmap takes priority over the buffer.
        if(this.bytes == null) {
            if(this.bitmap != null) {
                this.bytes = ImageConvertUtils.encodeBitmap(this.bitmap);
            } else {
                Preconditions.checkNotNull(this.buffer);
                byte[] buf = ImageConvertUtils.toByteArray(this.buffer);
                byte[] yuvArray = null;

                // NV21 data is encoded as is and YV12 is first reordered to NV21, so encodeNv21
                // receives NV21 data with the metadata size; any other format throws before bytes
                // is set.
                switch (this.metadata.format) {
                    case ImageFormat.NV21:
                        yuvArray = buf;
                        break;
                    case ImageFormat.YV12:
                        yuvArray = ImageConvertUtils.yv12ToNv21(buf);
                        break;
                    default:
                        throw new IllegalStateException("Must be one of: IMAGE_FORMAT_NV21, IMAGE_FORMAT_YV12");
                }

                this.bytes = ImageConvertUtils.encodeNv21(yuvArray, this.metadata.width, this.metadata.height);
            }

        }
    }

    public final synchronized void decodeBitmap() {
        // Requires bytes to be non-null when bitmap is null; an existing bitmap is kept and bytes
        // is not read.
        if(this.bitmap == null) {
            this.bitmap = BitmapFactory.decodeByteArray(this.bytes, 0, this.bytes.length);
        }

    }

    public final synchronized Frame toFrame(boolean needYV12) {
        // Once cached, the same Frame is returned on every call, and the needYV12 argument of
        // later calls has no effect.
        if(this.cachedFrame == null) {
            Frame frame = new Frame(null);
            // The buffer takes priority over bitmap and bytes, and metadata must be non-null on
            // this path.
            if(this.buffer != null) {
                ByteBuffer imageData = this.buffer;
                int format = this.metadata.format;
                // YV12 data is converted to NV21 when requested
                if(needYV12 && this.metadata.format != 17) {
                    // Only format 842094169 can be converted here; any other format except 17
                    // throws. The conversion replaces this.buffer and this.metadata, so the image
                    // itself stays in format 17 afterwards.
                    switch(this.metadata.format) {
                        case 842094169:
                            this.buffer = ByteBuffer.wrap(ImageConvertUtils.yv12ToNv21(ImageConvertUtils.toByteArray(this.buffer)));
                            int width = this.metadata.width;
                            Preconditions.checkArgument(width > 0, "Image buffer width should be positive.");
                            int height = this.metadata.height;
                            Preconditions.checkArgument(height > 0, "Image buffer height should be positive.");
                            int rotation = this.metadata.rotation;
                            // Rotation must be 0 to 3 before metadata is rebuilt; rotation 4, for
                            // example, throws IllegalArgumentException.
                            boolean validRotation = rotation == 0 || rotation == 1 || rotation == 2 || rotation == 3;
                            if(!validRotation) {
                                throw new IllegalArgumentException();
                            }

                            this.metadata = new ImageMetadata(width, height, rotation, 17, null);
                            imageData = this.buffer;
                            format = 17;
                            break;
                        default:
                            throw new IllegalStateException("Must be one of: IMAGE_FORMAT_NV21, IMAGE_FORMAT_YV12");
                    }
                }

                ByteBuffer data = imageData;
                int width = this.metadata.width;
                int height = this.metadata.height;
                int variableLenghtedFormat;
                // Format 17 and ImageFormat.YV12 pass through; anything else becomes 0, which the
                // next switch rejects as "Unsupported image format: 0".
                switch(format) {
                    case 17:
                        variableLenghtedFormat = 17;
                        break;
                    case ImageFormat.YV12:
                        variableLenghtedFormat = ImageFormat.YV12;
                        break;
                    default:
                        variableLenghtedFormat = 0;
                }

                if(data == null) {
                    throw new IllegalArgumentException("Null image data supplied.");
                }

                // At least one byte per pixel is required: a 640 by 480 image needs a capacity of
                // 307200 or more.
                if(data.capacity() < width * height) {
                    throw new IllegalArgumentException("Invalid image data size.");
                }

                switch(variableLenghtedFormat) {
                    case 16:
                    case 17:
                        break;
                    case ImageFormat.YV12:
                        break;
                    default:
                        throw new IllegalArgumentException((new StringBuilder(37)).append("Unsupported image format: ").append(variableLenghtedFormat).toString());
                }

                frame.data = data;
                frame.metadata.width = width;
                frame.metadata.height = height;
                frame.metadata.format = variableLenghtedFormat;
            } else if(this.bitmap != null) {
                Bitmap source = this.bitmap;
                int width = source.getWidth();
                int height = source.getHeight();
                frame.bitmap = source;
                frame.metadata.width = width;
                frame.metadata.height = height;
            } else {
                // With neither buffer nor bitmap, bytes must be present; decoding it also stores
                // the result in this.bitmap.
                Preconditions.checkNotNull(this.bytes);
                this.decodeBitmap();
                Bitmap decoded = this.bitmap;
                int width = decoded.getWidth();
                int height = decoded.getHeight();
                frame.bitmap = decoded;
                frame.metadata.width = width;
                frame.metadata.height = height;
            }

            // Rotation is copied only when metadata exists; values outside 0 to 3 throw, so
            // rotation 5 gives "Invalid rotation: 5".
            if(this.metadata != null) {
                int rotationValue = this.metadata.rotation;

                int variableRotation;
                switch(rotationValue) {
                    case 0:
                        variableRotation = 0;
                        break;
                    case 1:
                        variableRotation = 1;
                        break;
                    case 2:
                        variableRotation = 2;
                        break;
                    case 3:
                        variableRotation = 3;
                        break;
                    default:
                        throw new IllegalArgumentException((new StringBuilder(29)).append("Invalid rotation: ").append(rotationValue).toString());
                }

                frame.metadata.rotation = variableRotation;
            }

            if(frame.data == null && frame.bitmap == null) {
                throw new IllegalStateException("Missing image data.  Call either setBitmap or setImageData to specify the image");
            }

            // The Frame is cached only after every check passes, so a call that throws leaves
            // cachedFrame null and a later call starts over.
            this.cachedFrame = frame;
        }

        return this.cachedFrame;
    }
}
