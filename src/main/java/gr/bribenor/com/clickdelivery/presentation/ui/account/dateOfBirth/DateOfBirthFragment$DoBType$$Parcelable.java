/*
 * Puts a DateOfBirthFragment.DoBType into an Android Parcel by its constant name and reads it back
 * with Enum.valueOf. The static write and read take an IdentityCollection from the caller, so a
 * value already written in the same pass goes out only as its integer key. writeToParcel and
 * CREATOR each start a fresh collection. read must consume fields in exactly the order write
 * produced them.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.dateOfBirth;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class DateOfBirthFragment$DoBType$$Parcelable implements Parcelable, ParcelWrapper<DateOfBirthFragment.DoBType> {

	public static final Parcelable.Creator<DateOfBirthFragment$DoBType$$Parcelable> CREATOR = new Parcelable.Creator<DateOfBirthFragment$DoBType$$Parcelable>() {
		@Override
		public DateOfBirthFragment$DoBType$$Parcelable createFromParcel(Parcel parcel) {
			return new DateOfBirthFragment$DoBType$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public DateOfBirthFragment$DoBType$$Parcelable[] newArray(int size) {
			return new DateOfBirthFragment$DoBType$$Parcelable[size];
		}
	};

	private DateOfBirthFragment.DoBType doBType;

	public  DateOfBirthFragment$DoBType$$Parcelable(DateOfBirthFragment.DoBType doBType) {
		this.doBType = doBType;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(doBType, parcel, flags, new IdentityCollection());
	}

	public static void write(DateOfBirthFragment.DoBType doBType, Parcel parcel, int flags, IdentityCollection context) {
		// getKey returns -1 when this value has not yet been written in the current pass;
		// otherwise only the key is written and the name is skipped.
		int identity = context.getKey(doBType);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(context.put(doBType));
			// A null value is written as a null string, so read maps it back to null instead of
			// calling valueOf.
			parcel.writeString(doBType == null ? null : doBType.name());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public DateOfBirthFragment.DoBType getParcel() {
		return doBType;
	}

	public static DateOfBirthFragment.DoBType read(Parcel parcel, IdentityCollection context) {
		DateOfBirthFragment.DoBType doBType;
		int identity = parcel.readInt();
		if (context.containsKey(identity)) {
			if (context.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			doBType = (DateOfBirthFragment.DoBType) context.get(identity);
		} else {
			String name = parcel.readString();
			// Enum.valueOf throws IllegalArgumentException when the name matches no DoBType
			// constant.
			doBType = name == null ? null : (DateOfBirthFragment.DoBType) Enum.valueOf(DateOfBirthFragment.DoBType.class, name);
			context.put(identity, doBType);
		}
		return doBType;
	}
}
