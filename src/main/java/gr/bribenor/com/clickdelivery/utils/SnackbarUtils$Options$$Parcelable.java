/*
 * Writes a SnackbarUtils$Options to an Android Parcel and rebuilds it, wrapping the instance so it
 * can travel as a Parcelable. CREATOR and writeToParcel each start a fresh IdentityCollection and
 * pass it to the static read and write. Both share one layout: an identity int, then, for an
 * instance not yet written, messageRes, iconRes, duration and dismissOnClick. A repeated reference
 * within one write is sent as its id alone, and read returns the object it already rebuilt for
 * that id.
 */
package gr.bribenor.com.clickdelivery.utils;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SnackbarUtils$Options$$Parcelable implements Parcelable, ParcelWrapper<SnackbarUtils$Options>
{

	private SnackbarUtils$Options options$$0;
	public static final Parcelable.Creator<SnackbarUtils$Options$$Parcelable> CREATOR = new Parcelable.Creator<SnackbarUtils$Options$$Parcelable>() {
		@Override
		public SnackbarUtils$Options$$Parcelable createFromParcel(Parcel parcel$$0) {
			return new SnackbarUtils$Options$$Parcelable(SnackbarUtils$Options$$Parcelable.read(parcel$$0, new IdentityCollection()));
		}

		@Override
		public SnackbarUtils$Options$$Parcelable[] newArray(int size) {
			return new SnackbarUtils$Options$$Parcelable[size];
		}
	};

	public SnackbarUtils$Options$$Parcelable(SnackbarUtils$Options options$$1) {
		this.options$$0 = options$$1;
	}

	/**
	 * The id is read first. A known id returns the earlier object, while a reserved id means that
	 * instance is still being built, so the loop is reported instead of returning a half-made
	 * object.
	 */
	public static SnackbarUtils$Options read(Parcel parcel$$2, IdentityCollection identityMap$$0) {
		int int$$0 = parcel$$2.readInt();
		SnackbarUtils$Options options$$1;
		if (identityMap$$0.containsKey(int$$0)) {
			if (identityMap$$0.isReserved(int$$0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return ((SnackbarUtils$Options) identityMap$$0.get(int$$0));
		}
		int nextId$$0 = identityMap$$0.reserve();
		// Java evaluates arguments left to right, so the four reads follow the order used in
		// write. The flag is true only when the stored int is exactly 1, so true written as 1
		// reads back as true.
		options$$1 = new SnackbarUtils$Options(parcel$$2.readInt(), parcel$$2.readInt(), parcel$$2.readInt(), parcel$$2.readInt() == 1);
		identityMap$$0.put(nextId$$0, options$$1);
		identityMap$$0.put(int$$0, options$$1);
		return options$$1;
	}

	public static void write(SnackbarUtils$Options options$$2, Parcel parcel$$4, int flags$$1, IdentityCollection identityMap$$1) {
		// getKey gives -1 for an instance not yet written. Otherwise only its id goes out, and
		// read resolves it from the map.
		int id$$0 = identityMap$$1.getKey(options$$2);
		if (id$$0 != -1) {
			parcel$$4.writeInt(id$$0);
		} else {
			parcel$$4.writeInt(identityMap$$1.put(options$$2));
			parcel$$4.writeInt(options$$2.mMessageRes);
			parcel$$4.writeInt(options$$2.mIconRes);
			parcel$$4.writeInt(options$$2.mDuration);
			parcel$$4.writeInt(options$$2.mDismissOnClick? 1: 0);
		}
	}

	@Override
	public void writeToParcel(Parcel parcel$$3, int flags$$0) {
		write(options$$0, parcel$$3, flags$$0, new IdentityCollection());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public SnackbarUtils$Options getParcel() {
		return options$$0;
	}

}
