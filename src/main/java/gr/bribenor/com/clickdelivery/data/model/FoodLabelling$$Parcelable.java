/*
 * Wraps a FoodLabelling so it can travel in an Android Parcel, acting both as a Parcelable and as
 * Parceler's ParcelWrapper. writeToParcel and CREATOR each start a fresh IdentityCollection and
 * pass it to the static write and read, which other wrappers can also call with a shared map. The
 * stream holds an identity int and then, only for an instance that map has not yet seen, the
 * private html string. read must consume exactly what write produced, in the same order.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FoodLabelling$$Parcelable implements Parcelable, ParcelWrapper<FoodLabelling> {

/**
 * Rebuilds the wrapper from a Parcel positioned where writeToParcel began. It uses a fresh
 * identity map, so nothing is shared with objects read by other calls.
 */
public static final Parcelable.Creator<gr.bribenor.com.clickdelivery.data.model.FoodLabelling$$Parcelable> CREATOR = new Parcelable.Creator<gr.bribenor.com.clickdelivery.data.model.FoodLabelling$$Parcelable>() {

@Override
public gr.bribenor.com.clickdelivery.data.model.FoodLabelling$$Parcelable createFromParcel(android.os.Parcel parcel) {
return new gr.bribenor.com.clickdelivery.data.model.FoodLabelling$$Parcelable(gr.bribenor.com.clickdelivery.data.model.FoodLabelling$$Parcelable.read(parcel, new IdentityCollection()));
}

@Override
public gr.bribenor.com.clickdelivery.data.model.FoodLabelling$$Parcelable[] newArray(int size) {
return new gr.bribenor.com.clickdelivery.data.model.FoodLabelling$$Parcelable[size];
}
};
/**
 * Instance handed to write by writeToParcel and returned unchanged by getParcel.
 */
private FoodLabelling foodLabelling;

public FoodLabelling$$Parcelable(FoodLabelling labelling) {
this.foodLabelling = labelling;
}

@Override
public int describeContents() {
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel, int flags) {
gr.bribenor.com.clickdelivery.data.model.FoodLabelling$$Parcelable.write(foodLabelling, parcel, flags, new IdentityCollection());
}

/**
 * getKey gives -1 for an instance not yet in this map. In that case put assigns a new key, which
 * is written ahead of the html. Meeting the same instance again with the same map writes only the
 * key, so the reader can hand back the object it already built.
 */
public static void write(gr.bribenor.com.clickdelivery.data.model.FoodLabelling labelling, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
int identity = identityMap.getKey(labelling);
if (identity != -1) {
parcel.writeInt(identity);
} else {
parcel.writeInt(identityMap.put(labelling));
// html is private, so it is read by reflection
parcel.writeString(InjectionUtil.getField(java.lang.String.class, gr.bribenor.com.clickdelivery.data.model.FoodLabelling.class, labelling, "html"));
}
}

/**
 * Reads the identity key first. A key already in the map returns the stored instance, but one
 * still marked reserved throws, because that object is not finished yet.
 */
public static gr.bribenor.com.clickdelivery.data.model.FoodLabelling read(android.os.Parcel parcel, IdentityCollection identityMap) {
int identity = parcel.readInt();
if (identityMap.containsKey(identity)) {
if (identityMap.isReserved(identity)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (gr.bribenor.com.clickdelivery.data.model.FoodLabelling) identityMap.get(identity);
}
// The empty instance is registered under a fresh reservation before its field is read, so the map
// has an entry for it while it is being filled.
int reservation = identityMap.reserve();
gr.bribenor.com.clickdelivery.data.model.FoodLabelling result;
gr.bribenor.com.clickdelivery.data.model.FoodLabelling labelling = new gr.bribenor.com.clickdelivery.data.model.FoodLabelling();
identityMap.put(reservation, labelling);
// html is private, so it is set by reflection
InjectionUtil.setField(gr.bribenor.com.clickdelivery.data.model.FoodLabelling.class, labelling, "html", parcel.readString());
result = labelling;
// Stored under the written key as well, so a later occurrence of that key in the same parcel
// returns this same instance.
identityMap.put(identity, result);
return result;
}

@Override
public gr.bribenor.com.clickdelivery.data.model.FoodLabelling getParcel() {
return foodLabelling;
}
}
