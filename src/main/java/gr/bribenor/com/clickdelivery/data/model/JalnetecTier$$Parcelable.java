/*
 * Carries a JalnetecTier across a Parcel as its identity key followed by color, offer, threshold,
 * discount and visible. mColor is sent along with the JSON-mapped fields, so a color already set
 * by setColorFromIndex survives the round trip. read must consume the values in the same order
 * write emits them. Like the other wrappers, a tier met twice in one pass is written once and then
 * referenced by key through the shared IdentityCollection.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class JalnetecTier$$Parcelable
    implements Parcelable, ParcelWrapper<JalnetecTier>
{
    /**
     * The tier passed to the constructor and returned by getParcel.
     */
    private JalnetecTier jalnetecTier;

    public static final Parcelable.Creator<JalnetecTier$$Parcelable> CREATOR = new Parcelable.Creator<JalnetecTier$$Parcelable>() {

        @Override
        @SuppressWarnings("unchecked")
        public JalnetecTier$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel begins with an empty identity map, so keys are local to that record.
            return new JalnetecTier$$Parcelable(JalnetecTier$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public JalnetecTier$$Parcelable[] newArray(int size) {
            return new JalnetecTier$$Parcelable[size];
        }

    };

    public JalnetecTier$$Parcelable(JalnetecTier jalnetecTier) {
        this.jalnetecTier = jalnetecTier;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(jalnetecTier, parcel, flags, new IdentityCollection());
    }

    @SuppressWarnings("unchecked")
    public static void write(JalnetecTier jalnetecTier, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this tier has not been written in the current pass.
        int mark = identityMap.getKey(jalnetecTier);
        if (mark != -1) {
            // A repeat writes only its key, which read resolves to the instance already built.
            parcel.writeInt(mark);
            return;
        }
        parcel.writeInt(identityMap.put(jalnetecTier));
        int color = jalnetecTier.mColor;
        parcel.writeInt(color);
        int offer = jalnetecTier.mOffer;
        parcel.writeInt(offer);
        int threshold = jalnetecTier.mThreshold;
        parcel.writeInt(threshold);
        parcel.writeDouble(jalnetecTier.mDiscount);
        // Parcel has no plain boolean write here, so visible is stored as 1 for true and 0 for
        // false.
        parcel.writeInt(jalnetecTier.mVisible ? 1 : 0);
    }

    @SuppressWarnings("unchecked")
    public static JalnetecTier read(Parcel parcel, IdentityCollection identityMap) {
        int index = parcel.readInt();
        // A known key is a back-reference; a slot still only reserved means the tier is mid-build,
        // so the read throws rather than return a half-made object.
        if (identityMap.containsKey(index)) {
            if(identityMap.isReserved(index)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (JalnetecTier) identityMap.get(index);
        }
        int id_ = identityMap.reserve();
        JalnetecTier jalnetecTier;
        jalnetecTier = new JalnetecTier();
        // The empty tier is stored before its fields are read, so the map holds it for the rest of
        // the read.
        identityMap.put(id_, jalnetecTier);
        int color = parcel.readInt();
        jalnetecTier.mColor = color;
        int offer = parcel.readInt();
        jalnetecTier.mOffer = offer;
        int threshold = parcel.readInt();
        jalnetecTier.mThreshold = threshold;
        double discount = parcel.readDouble();
        jalnetecTier.mDiscount = discount;
        // Only exactly 1 reads back as true; 0 or any other int gives false.
        boolean visible = parcel.readInt() == 1;
        jalnetecTier.mVisible = visible;
        // Also filed under the parcel's key so later references in the record resolve to it.
        identityMap.put(index, jalnetecTier);
        return jalnetecTier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public JalnetecTier getParcel() {
        return jalnetecTier;
    }

}
