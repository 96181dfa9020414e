/*
 * Carries a JalnetecOffer.Reservation across a Parcel as its identity key followed by status text,
 * status, code and rank. read must take these in exactly the order write puts them, or every later
 * value shifts. It shares the IdentityCollection scheme of the offer wrapper: a reservation seen
 * twice in one pass is written once, and its second appearance becomes just its key.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class JalnetecOffer$Reservation$$Parcelable
    implements Parcelable, ParcelWrapper<JalnetecOffer.Reservation>
{
    /**
     * The reservation passed to the constructor and returned by getParcel.
     */
    private JalnetecOffer.Reservation reservation;

    public static final Parcelable.Creator<JalnetecOffer$Reservation$$Parcelable> CREATOR = new Parcelable.Creator<JalnetecOffer$Reservation$$Parcelable>() {

        @Override
        @SuppressWarnings("unchecked")
        public JalnetecOffer$Reservation$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel uses a new identity map, so keys never carry over between parcels.
            return new JalnetecOffer$Reservation$$Parcelable(JalnetecOffer$Reservation$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public JalnetecOffer$Reservation$$Parcelable[] newArray(int size) {
            return new JalnetecOffer$Reservation$$Parcelable[size];
        }

    };

    public JalnetecOffer$Reservation$$Parcelable(JalnetecOffer.Reservation reservation) {
        this.reservation = reservation;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(reservation, parcel, flags, new IdentityCollection());
    }

    @SuppressWarnings("unchecked")
    public static void write(JalnetecOffer.Reservation reservation, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this reservation is new in the current pass.
        int mark = identityMap.getKey(reservation);
        if (mark != -1) {
            // Only the key is written for a repeat; read turns it back into the same instance.
            parcel.writeInt(mark);
            return;
        }
        parcel.writeInt(identityMap.put(reservation));
        // Parcel strings may be null, so a missing status text survives the round trip as null.
        parcel.writeString(reservation.mStatusText);
        parcel.writeInt(reservation.mStatus);
        parcel.writeLong(reservation.mCode);
        parcel.writeInt(reservation.mRank);
    }

    @SuppressWarnings("unchecked")
    public static JalnetecOffer.Reservation read(Parcel parcel, IdentityCollection identityMap) {
        int index = parcel.readInt();
        // A known key is a back-reference; a slot that is reserved but not yet filled means the
        // object is still being built, which is reported as a loop.
        if (identityMap.containsKey(index)) {
            if(identityMap.isReserved(index)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (JalnetecOffer.Reservation) identityMap.get(index);
        }
        int id_ = identityMap.reserve();
        JalnetecOffer.Reservation reservation;
        reservation = new JalnetecOffer.Reservation();
        // The blank reservation is stored before its fields are read, so the map holds it during
        // the rest of the read.
        identityMap.put(id_, reservation);
        // Reads follow write's order: string, int, long, int. Changing one side alone misaligns
        // everything after it.
        String statusText = parcel.readString();
        reservation.mStatusText = statusText;
        int status = parcel.readInt();
        reservation.mStatus = status;
        long code = parcel.readLong();
        reservation.mCode = code;
        int rank = parcel.readInt();
        reservation.mRank = rank;
        // Recording it under the parcel's key lets later references in the same record resolve to
        // this instance.
        identityMap.put(index, reservation);
        return reservation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public JalnetecOffer.Reservation getParcel() {
        return reservation;
    }

}
