package app.vision.core;

/**
 * Marker interface.
 */
public interface TypedMarker {
}
