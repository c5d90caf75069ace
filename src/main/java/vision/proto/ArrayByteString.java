/*
 * Wraps a byte array as a ByteString whose content starts at the index getOffset reports, which is
 * 0 here, and spans the whole array. Equality rules out cases by identity, type, size and
 * emptiness, uses cached hashes to reject differing strings early, then compares byte by byte.
 * substring hands the same array to a BoundedByteString with a shifted offset.
 */
package vision.proto;

import app.util2.Helpers;

// Byte string backed by a whole byte array.
public class ArrayByteString extends AbstractByteString
{
	/**
	 * Kept as the constructor received it, and byteAt and size read it directly.
	 */
	public final byte[] bytes;

	public ArrayByteString(final byte[] bytes)
	{
		this.bytes = bytes;
	}

    @Override
	public byte byteAt(final int i)
	{
		return this.bytes[i];
	}

	@Override
	public int size()
	{
		return this.bytes.length;
	}

	/**
	 * equalsRange and substring add this start to every index they use in bytes.
	 */
	public int getOffset()
	{
		return 0;
	}

	@Override
	public final boolean equals(final Object other)
	{
		// Sizes must match before content is compared, and two empty strings are equal without
		// reading either array; a ByteString of another kind decides through its own equals.
		if(other == this)
			return true;
		else if(!(other instanceof ByteString))
			return false;
		else if(this.size() != ((ByteString)other).size())
			return false;
		else if(this.size() == 0)
			return true;
		else if(other instanceof ArrayByteString)
		{
			// Equal or uncomputed hashes prove nothing, so those cases fall through to the full
			// byte comparison.
			ArrayByteString otherString = (ArrayByteString)other;
			int hash = this.hash;
			int otherHash = otherString.hash;
			// Both hashes computed and unequal: the contents differ.
			if(hash != 0 && otherHash != 0 && hash != otherHash)
				return false;
			else return this.equalsRange((ByteString)otherString, 0, this.size());
		}
		else
			return other.equals(this);
	}

	private boolean equalsRange(ByteString other, int offset, int length)
	{
		if(length > other.size())
		{
			int size = this.size();
			throw new IllegalArgumentException(new StringBuilder(40).append("Length too large: ").append(length).append(size).toString());
		}
		else if(offset + length > other.size())
			throw new IllegalArgumentException(Helpers.concatMixed(59, "Ran off end of other: 0, ", length, ", ", other.size()));
		else if(other instanceof ArrayByteString)
		{
			ArrayByteString arraybytestring = (ArrayByteString)other;
			byte[] thisBytes = this.bytes;
			byte[] otherBytes = arraybytestring.bytes;
			// limit is an index into this.bytes, so the loop runs length times; e.g. offset 0 and
			// length 4 compare indexes 0 to 3 of both arrays.
			int limit = this.getOffset() + length;

			for(int thisIndex = this.getOffset(), otherIndex = arraybytestring.getOffset() + offset; thisIndex < limit; ++thisIndex, ++otherIndex)
				if(thisBytes[thisIndex] != otherBytes[otherIndex]) return false;

			return true;
		}
		else return (other.substring(offset, offset + length)).equals(this.substring(offset, offset + length));
	}

	@Override
	public final ByteString substring(final int begin, final int end)
	{
		final int length = checkRange(begin, end, this.size());
		// An empty range returns the shared EMPTY instance instead of a zero-length view.
		if(length == 0)
			return ByteString.EMPTY;
		else
			return new BoundedByteString(this.bytes, this.getOffset() + begin, length);
	}
}
