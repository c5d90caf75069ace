/*
 * Empty abstract type taken by the ImageMetadata constructor, which ignores it.
 */
package app.vision.api.image;

public abstract class MetadataBase {
}
