/*
 * Immutable width, height, rotation and format code for buffer-backed VisionImage data; the
 * MetadataBase argument is ignored.
 */
package app.vision.api.image;

public class ImageMetadata {
    public final int width;
    public final int height;
    public final int rotation;
    public final int format;

    public ImageMetadata(int width, int height, int rotation, int format, MetadataBase metadata) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
    }
}
