/*
 * Lets an Images value pass through an Android Parcel as a Parcelable and Parceler ParcelWrapper.
 * Each top-level write or CREATOR read starts its own IdentityCollection and calls the static
 * write or read. The stream is an identity int, followed by the private original string only the
 * first time an instance is seen in that map. Reads and writes must stay in step field for field.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Images$$Parcelable implements Parcelable, ParcelWrapper<Images> {

/**
 * Android calls createFromParcel to rebuild the wrapper, and each call reads with a new identity
 * map.
 */
public static final Parcelable.Creator<gr.bribenor.com.clickdelivery.data.model.Images$$Parcelable> CREATOR = new Parcelable.Creator<gr.bribenor.com.clickdelivery.data.model.Images$$Parcelable>() {

@Override
public gr.bribenor.com.clickdelivery.data.model.Images$$Parcelable createFromParcel(android.os.Parcel parcel) {
return new gr.bribenor.com.clickdelivery.data.model.Images$$Parcelable(gr.bribenor.com.clickdelivery.data.model.Images$$Parcelable.read(parcel, new IdentityCollection()));
}

@Override
public gr.bribenor.com.clickdelivery.data.model.Images$$Parcelable[] newArray(int size) {
return new gr.bribenor.com.clickdelivery.data.model.Images$$Parcelable[size];
}
};
private Images images;

public Images$$Parcelable(Images images) {
this.images = images;
}

@Override
public int describeContents() {
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel, int flags) {
gr.bribenor.com.clickdelivery.data.model.Images$$Parcelable.write(images, parcel, flags, new IdentityCollection());
}

/**
 * An instance the map already holds is written as its key alone. Otherwise put registers it and
 * returns a new key, and that key comes before the string field.
 */
public static void write(gr.bribenor.com.clickdelivery.data.model.Images images, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
int identity = identityMap.getKey(images);
if (identity != -1) {
parcel.writeInt(identity);
} else {
parcel.writeInt(identityMap.put(images));
// original is private, so it is read by reflection
parcel.writeString(InjectionUtil.getField(java.lang.String.class, gr.bribenor.com.clickdelivery.data.model.Images.class, images, "original"));
}
}

/**
 * A known key returns the instance built earlier, and a known but still reserved key throws. New
 * keys build a fresh Images, reserve a slot for it, and fill its private field.
 */
public static gr.bribenor.com.clickdelivery.data.model.Images read(android.os.Parcel parcel, IdentityCollection identityMap) {
int identity = parcel.readInt();
if (identityMap.containsKey(identity)) {
if (identityMap.isReserved(identity)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (gr.bribenor.com.clickdelivery.data.model.Images) identityMap.get(identity);
}
int reservation = identityMap.reserve();
gr.bribenor.com.clickdelivery.data.model.Images result;
gr.bribenor.com.clickdelivery.data.model.Images images = new gr.bribenor.com.clickdelivery.data.model.Images();
identityMap.put(reservation, images);
// original is private, so it is set by reflection
InjectionUtil.setField(gr.bribenor.com.clickdelivery.data.model.Images.class, images, "original", parcel.readString());
result = images;
// Keyed by the identity read from the stream, so repeats of that key in this parcel resolve to
// this object.
identityMap.put(identity, result);
return result;
}

@Override
public gr.bribenor.com.clickdelivery.data.model.Images getParcel() {
return images;
}
}
