/*
 * Converts an OrderStatus to and from an Android Parcel using Parceler's IdentityCollection, so an
 * instance written twice in one parcel is stored once and read back as one object. Fields go out
 * as delivery time, status, cancellation window, message, time and description, and read must
 * follow the same order.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderStatus$$Parcelable
    implements Parcelable, ParcelWrapper<OrderStatus>
{

  private OrderStatus orderStatus;

  public static final Creator<OrderStatus$$Parcelable> CREATOR = new Creator<OrderStatus$$Parcelable>() {


    @Override
    public OrderStatus$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level parcel gets its own IdentityCollection, so keys only have meaning within
      // it.
      return new OrderStatus$$Parcelable(gr.bribenor.com.clickdelivery.data.model.OrderStatus$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public OrderStatus$$Parcelable[] newArray(int size) {
      return new OrderStatus$$Parcelable[size];
    }
  };
  
  public OrderStatus$$Parcelable(OrderStatus wrapped) {
    orderStatus = wrapped;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    gr.bribenor.com.clickdelivery.data.model.OrderStatus$$Parcelable.write(orderStatus, parcel, flags, new IdentityCollection());
  }

  public static void write(OrderStatus source, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(source);
    if (identity != -1) {
      parcel .writeInt(identity);
    } else {
      parcel .writeInt(identityMap.put(source));
      parcel .writeInt(source.mDeliveryTime);
      if (source.mStatus == null) {
        // The enum goes out as its constant name, with a null string standing for a null status.
        parcel .writeString(null);
      } else {
        parcel .writeString(source.mStatus.name());
      }
      parcel .writeLong(source.mCancellationWindow);
      parcel .writeString(source.mMessage);
      // The Date goes through Java serialization, and read casts it back.
      parcel .writeSerializable(source.mTime);
      parcel .writeString(source.mDescription);
    }
  }

  public static OrderStatus read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key means the object is still being built, which signals a reference loop.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (OrderStatus) identityMap.get(identity);
    }
    OrderStatus result;
    int reservation = identityMap.reserve();
    OrderStatus created = new OrderStatus();
    identityMap.put(reservation, created);
    created.mDeliveryTime = parcel .readInt();
    String status = parcel .readString();
    // Enum.valueOf throws IllegalArgumentException if the stored name matches no Status constant,
    // for example after a constant is renamed.
    created.mStatus = status == null ? null : Enum.valueOf(OrderStatus.Status.class, status);
    created.mCancellationWindow = parcel .readLong();
    created.mMessage = parcel .readString();
    created.mTime = (Date) parcel .readSerializable();
    created.mDescription = parcel .readString();
    result = created;
    // Registering the object under the key read from the parcel lets later references to it return
    // this instance.
    identityMap.put(identity, result);
    return result;
  }

  @Override
  public OrderStatus getParcel() {
    return orderStatus;
  }
}
