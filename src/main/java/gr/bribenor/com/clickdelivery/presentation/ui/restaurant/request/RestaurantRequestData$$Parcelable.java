/*
 * Converts a RestaurantRequestData to and from an Android Parcel, using Parceler's identity
 * tracking. writeToParcel and CREATOR each start a fresh IdentityCollection and delegate to the
 * static write and read. Those two must walk the fields in exactly the same order: an identity
 * int, the nullable id, four strings, then two nullable booleans. An object already seen in the
 * same pass is written, and read back, as its identity key alone.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.request;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RestaurantRequestData$$Parcelable implements Parcelable, ParcelWrapper<RestaurantRequestData> {

  private RestaurantRequestData restaurantRequestData;

  public RestaurantRequestData$$Parcelable(RestaurantRequestData restaurantRequestData) {
    this.restaurantRequestData = restaurantRequestData;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(restaurantRequestData, parcel, flags, new IdentityCollection());
  }

  public static void write(RestaurantRequestData object, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an object not yet recorded. Any other value means only that key is
    // written and the fields are skipped.
    int identity = identityMap.getKey(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(object));
    // Nullable wrappers use a marker int: -1 for null, or 1 followed by the value. For example, an
    // id of 42 is written as int 1 and then long 42.
    if(object.mId == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeLong(object.mId);
    }
    parcel.writeString(object.mSlug);
    parcel.writeString(object.mLatitude);
    parcel.writeString(object.mLongitude);
    parcel.writeString(object.mBusinessSlug);
    if(object.mIsChainModel == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      // Booleans are stored as ints, so a true chain flag becomes 1, 1 and a null one becomes -1
      // alone.
      parcel.writeInt(object.mIsChainModel ? 1 : 0);
    }
    if(object.mLoadUserOrders == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(object.mLoadUserOrders ? 1 : 0);
    }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public RestaurantRequestData getParcel() {
    return restaurantRequestData;
  }

  public static final Creator<RestaurantRequestData$$Parcelable> CREATOR = new Creator<RestaurantRequestData$$Parcelable>() {

    @Override
    public RestaurantRequestData$$Parcelable createFromParcel(Parcel parcel) {
      return new RestaurantRequestData$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public RestaurantRequestData$$Parcelable[] newArray(int size) {
      return new RestaurantRequestData$$Parcelable[size];
    }
  };

  public static RestaurantRequestData read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    RestaurantRequestData object;
    // A known identity returns the stored instance. A reserved but unfilled slot means that object
    // is still being built, so the read stops with ParcelerRuntimeException.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (RestaurantRequestData)identityMap.get(identity);
    }
    // Reserved before any fields are read, so a nested read of the same identity can detect the
    // loop.
    int pos = identityMap.reserve();
    Long mId;
    // Any negative marker means null, matching the -1 that write emits.
    if(parcel.readInt() < 0) {
      mId = null;
    } else {
      mId = parcel.readLong();
    }
    String mSlug = parcel.readString();
    String mLatitude = parcel.readString();
    String mLongitude = parcel.readString();
    String mBusinessSlug = parcel.readString();
    Boolean mIsChainModel;
    if(parcel.readInt() < 0) {
      mIsChainModel = null;
    } else {
      mIsChainModel = parcel.readInt() == 1;
    }
    Boolean mLoadUserOrders;
    if(parcel.readInt() < 0) {
      mLoadUserOrders = null;
    } else {
      mLoadUserOrders = parcel.readInt() == 1;
    }
    // Built through the package-private all-fields constructor. The object is then stored under
    // both the reserved slot and the identity read from the parcel.
    object = new RestaurantRequestData(mId, mSlug, mLatitude, mLongitude, mBusinessSlug, mIsChainModel, mLoadUserOrders);
    identityMap.put(pos, object);
    identityMap.put(identity, object);
    return object;
  }

}
