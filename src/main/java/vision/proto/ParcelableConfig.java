/*
 * Carries four ints and a long timestamp across a Parcel in SafeParcel form, each under a fixed
 * field id from 2 to 6. writeToParcel and ParcelableConfigCreator must agree on these ids, and
 * CREATOR rebuilds instances from a parcel.
 */
package vision.proto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableConfig extends AbstractSafeParcelable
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
		// Fields are written under ids, not positions, because the reader dispatches on the id.
		final int start = SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.writeInt(out, 2, this.firstValue);
		SafeParcelWriter.writeInt(out, 3, secondValue);
		SafeParcelWriter.writeInt(out, 4, thirdValue);
		SafeParcelWriter.writeLong(out, 5, timestampMicros);
		SafeParcelWriter.writeInt(out, 6, this.flags);
		SafeParcelWriter.finishObjectHeader(out, start);
	}

	public ParcelableConfig()
	{
	}

	/**
	 * Argument order puts the timestamp before flags, the order the creator passes them.
	 */
	public ParcelableConfig(final int a, final int b, final int c, long d, int e)
	{
		this.firstValue = a;
		this.secondValue = b;
		this.thirdValue = c;
		this.timestampMicros = d;
		this.flags = e;
	}
};
