/*
 * Copies quantity bytes of source, from offset, into a new array of exactly that length.
 */
package vision.proto;

public final class ByteArrayCopier implements ByteCopier
{
	@Override
	public final byte[] copyBytes(final byte[] source, final int offset, final int quantity)
	{
		final byte[] bytes = new byte[quantity];
		System.arraycopy(source, offset, bytes, 0, quantity);
		return bytes;
	}

	public ByteArrayCopier(CopierAccess e)
	{
	}
}
