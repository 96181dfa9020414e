/*
 * Moves a DateOfBirthFragment.Options through an Android Parcel in a fixed order: its
 * IdentityCollection key, its UserData, its DoBType by name, then its nullable Boolean flag. read
 * takes them back in that same order. The nested UserData goes through UserData$$Parcelable with
 * the same context, so an object that appears more than once is written once and then resolved by
 * key. read reserves a slot before reading nested data and fills it only after Options is
 * constructed. A nested reference back to the Options still being built therefore hits the
 * reserved check and throws.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.dateOfBirth;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.UserData;
import gr.bribenor.com.clickdelivery.data.model.UserData$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class DateOfBirthFragment$Options$$Parcelable implements Parcelable, ParcelWrapper<DateOfBirthFragment.Options> {

	public static final Parcelable.Creator<DateOfBirthFragment$Options$$Parcelable> CREATOR = new Parcelable.Creator<DateOfBirthFragment$Options$$Parcelable>() {
		@Override
		public DateOfBirthFragment$Options$$Parcelable createFromParcel(Parcel parcel) {
			return new DateOfBirthFragment$Options$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public DateOfBirthFragment$Options$$Parcelable[] newArray(int size) {
			return new DateOfBirthFragment$Options$$Parcelable[size];
		}
	};

	private DateOfBirthFragment.Options options;

	public  DateOfBirthFragment$Options$$Parcelable(DateOfBirthFragment.Options options) {
		this.options = options;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(options, parcel, flags, new IdentityCollection());
	}

	public static void write(DateOfBirthFragment.Options options, Parcel parcel, int flags, IdentityCollection context) {
		int identity = context.getKey(options);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(context.put(options));
			// Written first among the fields because read pulls UserData before the type name and
			// the flag.
			UserData$$Parcelable.write(options.mUserData, parcel, flags, context);
			parcel.writeString(options.mType == null ? null : options.mType.name());
			// -1 marks a null Boolean
			if (options.shouldNotFinishActivityOnSave == null) {
				parcel.writeInt(-1);
			} else {
				// Example: TRUE writes 1 then 1, FALSE writes 1 then 0, and null writes only -1.
				parcel.writeInt(1);
				parcel.writeInt(options.shouldNotFinishActivityOnSave ? 1 : 0);
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public DateOfBirthFragment.Options getParcel() {
		return options;
	}

	public static DateOfBirthFragment.Options read(Parcel parcel, IdentityCollection context) {
		DateOfBirthFragment.Options options;
		int identity = parcel.readInt();
		if (context.containsKey(identity)) {
			if (context.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			options = (DateOfBirthFragment.Options) context.get(identity);
		} else {
			// The reservation marks this instance as under construction while its nested fields
			// are read, which is what isReserved detects above.
			int reservation = context.reserve();
			UserData userData = UserData$$Parcelable.read(parcel, context);
			String name = parcel.readString();
			DateOfBirthFragment.DoBType type = name == null ? null : (DateOfBirthFragment.DoBType) Enum.valueOf(DateOfBirthFragment.DoBType.class, name);
			// The first readInt is the null marker, and only a non-negative marker is followed by
			// a second int holding the value. A null flag therefore consumes one int and a set
			// flag consumes two.
			Boolean shouldNotFinishActivityOnSave = (parcel.readInt() < 0 ? null : parcel.readInt() == 1);
			options = new DateOfBirthFragment.Options(userData, type, shouldNotFinishActivityOnSave);
			// Both the reserved slot and the written key point at the finished object, so a later
			// reference by either key resolves to it.
			context.put(reservation, options);
			context.put(identity, options);
		}
		return options;
	}
}
