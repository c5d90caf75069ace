/*
 * Combines MessageLiteOrBuilder with Cloneable and declares no methods of its own.
 */
package vision.proto;

public interface MessageLite extends MessageLiteOrBuilder, Cloneable
{
}
