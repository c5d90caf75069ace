/*
 * Adds no members of its own; ArrayByteString extends ByteString through this abstract class.
 */
package vision.proto;

public abstract class AbstractByteString extends ByteString
{
}
