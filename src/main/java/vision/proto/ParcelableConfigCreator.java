/*
 * Rebuilds a ParcelableConfig from a SafeParcel by reading field headers up to the object's end,
 * dispatching on the id held in each header's low 16 bits, and skipping unknown ids. Fields absent
 * from the parcel stay zero.
 */
package vision.proto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableConfigCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(final Parcel parcel)
	{
		final int endOfStream = SafeParcelReader.validateObjectHeader(parcel);

		long timestampMicros = 0L;
		int firstValue = 0;
		int secondValue = 0;
		int thirdValue = 0;
		int flags = 0;
		while(parcel.dataPosition() < endOfStream)
		{
			final int anInt = parcel.readInt();
			// E.g. a header whose low 16 bits are 5 is read as the long timestamp; the full header
			// goes on to the reader call.
			switch(0x0000FFFF & anInt)
			{
				case 2:
					firstValue = SafeParcelReader.readInt(parcel, anInt);
					break;
				case 3:
					secondValue = SafeParcelReader.readInt(parcel, anInt);
					break;
				case 4:
					thirdValue = SafeParcelReader.readInt(parcel, anInt);
					break;
				case 5:
					timestampMicros = SafeParcelReader.readLong(parcel, anInt);
					break;
				case 6:
					flags = SafeParcelReader.readInt(parcel, anInt);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, anInt);
			}
		}

		// Fails if reading did not stop exactly at the object's end.
		SafeParcelReader.ensureAtEnd(parcel, endOfStream);
		return new ParcelableConfig(firstValue, secondValue, thirdValue, timestampMicros, flags);
	}

	@Override
	public final Object[] newArray(final int size)
	{
		return new ParcelableConfig[size];
	}
}
