/*
 * Carries a CharSequence across an Android Parcel using an identity-prefixed layout, but hands the
 * content itself to CharSequenceParcelConverter. writeToParcel and CREATOR each start a new
 * IdentityCollection, so shared references are only recognised within one top-level write or read.
 * write emits the id followed by the converter's output, and read consumes them in that same
 * order.
 */
package java_.lang;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CharSequence$$Parcelable implements Parcelable, ParcelWrapper<CharSequence>
{

	private CharSequence charSequence$$0;
	public static final Parcelable.Creator<CharSequence$$Parcelable> CREATOR = new Parcelable.Creator<CharSequence$$Parcelable>() {
		@Override
		public CharSequence$$Parcelable createFromParcel(Parcel parcel$$0) {
			return new CharSequence$$Parcelable(CharSequence$$Parcelable.read(parcel$$0, new IdentityCollection()));
		}

		@Override
		public CharSequence$$Parcelable[] newArray(int size) {
			return new CharSequence$$Parcelable[size];
		}
	};

	public CharSequence$$Parcelable(CharSequence charSequence$$3) {
		this.charSequence$$0 = charSequence$$3;
	}

	public static CharSequence read(Parcel parcel$$2, IdentityCollection identityMap$$0) {
		int int$$0 = parcel$$2.readInt();
		CharSequence charSequence$$1;
		if (identityMap$$0.containsKey(int$$0)) {
			if (identityMap$$0.isReserved(int$$0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return ((CharSequence) identityMap$$0.get(int$$0));
		}
		// No id is reserved before this step. The converter builds the value in one call, and the
		// map records it under the id from the parcel only once it exists.
		charSequence$$1 = new gr.bribenor.com.clickdelivery.utils.parcel.converters.CharSequenceParcelConverter().fromParcel(parcel$$2);
		identityMap$$0.put(int$$0, charSequence$$1);
		return charSequence$$1;
	}

	public static void write(CharSequence charSequence$$2, Parcel parcel$$4, int flags$$1, IdentityCollection identityMap$$1) {
		int id$$0 = identityMap$$1.getKey(charSequence$$2);
		if (id$$0 != -1) {
			parcel$$4.writeInt(id$$0);
		} else {
			// The new id goes out before the content, so read can check its map before handing the
			// rest of the parcel to the converter. A fresh converter is created for each call.
			parcel$$4.writeInt(identityMap$$1.put(charSequence$$2));
			new gr.bribenor.com.clickdelivery.utils.parcel.converters.CharSequenceParcelConverter().toParcel(charSequence$$2, parcel$$4);
		}
	}

	@Override
	public void writeToParcel(Parcel parcel$$3, int flags$$0) {
		write(charSequence$$0, parcel$$3, flags$$0, new IdentityCollection());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public CharSequence getParcel() {
		return charSequence$$0;
	}

}
