package vision.proto;

import android.os.Parcel;
import android.os.Parcelable;

import common.internal.parcel.ParcelWriter;
import common.internal.parcel.SafeParcelableBase;

public final class ParcelableConfig extends SafeParcelableBase
{
	public static final Parcelable.Creator<ParcelableConfig> CREATOR = new ParcelableConfigCreator();
	public int firstValue;
	public int secondValue;
	public int thirdValue;
	public int flags;
	public long timestampMicros;

	@Override
	public final void writeToParcel(final Parcel out, final int flags)
	{
		// Field ids 2 to 6 must match the cases read back in ParcelableConfigCreator, and each
		// header size must match the value written after it.
		final int start = ParcelWriter.beginHeader(out, 20293);
		ParcelWriter.writeHeader(out, 2, 4);
		out.writeInt(this.firstValue);
		ParcelWriter.writeHeader(out, 3, 4);
		out.writeInt(secondValue);
		ParcelWriter.writeHeader(out, 4, 4);
		out.writeInt(thirdValue);
		// The timestamp is the only long, so its header carries 8 where every int field carries 4.
		ParcelWriter.writeHeader(out, 5, 8);
		out.writeLong(timestampMicros);
		ParcelWriter.writeHeader(out, 6, 4);
		out.writeInt(this.flags);
		ParcelWriter.finishHeader(out, start);
	}

	public ParcelableConfig()
	{
	}

	public ParcelableConfig(final int a, final int b, final int c, long d, int e)
	{
		this.firstValue = a;
		this.secondValue = b;
		this.thirdValue = c;
		this.timestampMicros = d;
		this.flags = e;
	}
};
