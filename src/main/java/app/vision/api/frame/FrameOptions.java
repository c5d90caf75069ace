/*
 * Empty abstract type taken by the FrameSize constructor, which ignores it.
 */
package app.vision.api.frame;

public abstract class FrameOptions {
}
