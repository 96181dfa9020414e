/*
 * Carries a JalnetecOffer across an Android Parcel using Parceler's IdentityCollection. The map
 * records each instance already handled in one pass, so an object met again is stored as its key
 * alone. CREATOR starts read with an empty map, and writeToParcel starts write with an empty map.
 * The restaurant and reservation writers and readers get that same map passed down, so
 * back-references resolve across the whole offer graph.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a JalnetecOffer so it can go into an Android Parcel. The restaurant is written before the
 * reservation, and read must take them in that same order.
 */
public class JalnetecOffer$$Parcelable
    implements Parcelable, ParcelWrapper<JalnetecOffer>
{
    /**
     * The offer given to the constructor; writeToParcel serialises it and getParcel hands it back
     * unchanged.
     */
    private JalnetecOffer jalnetecOffer;

    public static final Parcelable.Creator<JalnetecOffer$$Parcelable> CREATOR = new Parcelable.Creator<JalnetecOffer$$Parcelable>() {

        @Override
        @SuppressWarnings("unchecked")
        public JalnetecOffer$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh map per unparcel means keys only resolve within this one record, never
            // across separate parcels.
            return new JalnetecOffer$$Parcelable(JalnetecOffer$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public JalnetecOffer$$Parcelable[] newArray(int size) {
            return new JalnetecOffer$$Parcelable[size];
        }

    };

    public JalnetecOffer$$Parcelable(JalnetecOffer jalnetecOffer) {
        this.jalnetecOffer = jalnetecOffer;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(jalnetecOffer, parcel, flags, new IdentityCollection());
    }

    @SuppressWarnings("unchecked")
    public static void write(JalnetecOffer jalnetecOffer, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey yields -1 for an instance not yet written in this pass; any other value is its
        // existing key.
        int mark = identityMap.getKey(jalnetecOffer);
        if (mark != -1) {
            // A repeat writes just the key and no fields, which read recognises as a
            // back-reference.
            parcel.writeInt(mark);
            return;
        }
        // put registers the offer and returns its new key; writing that key first is what read
        // relies on to tell a new record from a repeat.
        parcel.writeInt(identityMap.put(jalnetecOffer));
        JalnetecOffer$Restaurant$$Parcelable.write(jalnetecOffer.mRestaurant, parcel, flags, identityMap);
        JalnetecOffer$Reservation$$Parcelable.write(jalnetecOffer.mReservation, parcel, flags, identityMap);
    }

    @SuppressWarnings("unchecked")
    public static JalnetecOffer read(Parcel parcel, IdentityCollection identityMap) {
        int index = parcel.readInt();
        // A key already in the map is a back-reference; if that slot is still only reserved, the
        // object it names is not built yet, so returning it would be wrong and the read fails
        // instead.
        if (identityMap.containsKey(index)) {
            if(identityMap.isReserved(index)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (JalnetecOffer) identityMap.get(index);
        }
        int id_ = identityMap.reserve();
        JalnetecOffer jalnetecOffer;
        jalnetecOffer = new JalnetecOffer();
        // The empty offer goes into the map before its children are read, so it is present while
        // the nested reads run.
        identityMap.put(id_, jalnetecOffer);
        JalnetecOffer.Restaurant restaurant = JalnetecOffer$Restaurant$$Parcelable.read(parcel, identityMap);
        jalnetecOffer.mRestaurant = restaurant;
        JalnetecOffer.Reservation reservation = JalnetecOffer$Reservation$$Parcelable.read(parcel, identityMap);
        jalnetecOffer.mReservation = reservation;
        // Also files the offer under the key taken from the parcel, which is what later
        // back-references carry.
        identityMap.put(index, jalnetecOffer);
        return jalnetecOffer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public JalnetecOffer getParcel() {
        return jalnetecOffer;
    }

}
