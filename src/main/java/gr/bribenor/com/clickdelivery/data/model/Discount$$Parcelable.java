/*
 * Carries a Discount through an Android Parcel with the Parceler library. Each record is an int
 * identity key, then the five constructor values, then the exclusion list, the mode name, the
 * minimum order value and the logo. writeToParcel and createFromParcel each start a fresh
 * IdentityCollection. A discount repeated within one pass becomes a key reference, and read
 * returns the same instance for it. The read and write orders must match value for value.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Discount$$Parcelable
    implements Parcelable, ParcelWrapper<Discount>
{

    private Discount discount$$0;
    public static final android.os.Parcelable.Creator<Discount$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Discount$$Parcelable>() {


        @Override
        public Discount$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Discount$$Parcelable(Discount$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Discount$$Parcelable[] newArray(int i)
        {
            return new Discount$$Parcelable[i];
        }

    }
;

    public Discount$$Parcelable(Discount discount)
    {
        discount$$0 = discount;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(discount$$0, parcel, i, new IdentityCollection());
    }

    public static Discount read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        Object value;
        Discount discount;
        int j;
        // A reserved key means this discount is still being built further up the same read, so the
        // loop stops with an exception. A filled key returns the existing object.
        if(identityMap.containsKey(i))
        {
            if(identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Discount)identityMap.get(i);
        }
        j = identityMap.reserve();
        // Discount has no no-argument constructor, so id, title, description, type and amount are
        // read first and passed in. Java evaluates arguments left to right, which keeps them in
        // write's order. The constructor's BUSINESS mode is replaced a few steps below by the mode
        // from the parcel.
        discount = new Discount(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readDouble());
        identityMap.put(j, discount);
        // -1 stands for a null list. Otherwise the count is followed by that many strings, so a
        // count of 3 reads three entries.
        j = parcel.readInt();
        if(j < 0)
            value = null;
        else
        {
            value = new ArrayList(j);
            for(int k = 0; k < j; k++)
                ((ArrayList) (value)).add(parcel.readString());

        }
        discount.mExclusions = ((ArrayList) (value));
        // The mode travels as its constant name, not its JSON name. AUTO is written as "AUTO" and
        // rebuilt with Enum.valueOf. A null mode travels as a null string and comes back null.
        value = parcel.readString();
        if(value != null)
            value = Enum.valueOf(Discount.DiscountMode.class, ((String) (value)));
        else
            value = null;
        discount.mMode = ((Discount.DiscountMode) (value));
        discount.mMinimumOrderValue = parcel.readDouble();
        discount.mLogo = parcel.readString();
        identityMap.put(i, discount);
        return discount;
    }

    public static void write(Discount discount, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(discount);
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        parcel.writeInt(identityMap.put(discount));
        // These five values must stay first and in this order, because read passes them straight
        // into the constructor.
        parcel.writeLong(discount.mId);
        parcel.writeString(discount.mTitle);
        parcel.writeString(discount.mDescription);
        parcel.writeString(discount.mType);
        parcel.writeDouble(discount.mAmount);
        if(discount.mExclusions == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(discount.mExclusions.size());
            String s;
            for(Iterator iterator = discount.mExclusions.iterator(); iterator.hasNext(); parcel.writeString(s))
                s = (String)iterator.next();

        }
        String mode;
        if(discount.mMode == null)
            mode = null;
        else
            mode = discount.mMode.name();
        parcel.writeString(mode);
        parcel.writeDouble(discount.mMinimumOrderValue);
        parcel.writeString(discount.mLogo);
    }

    @Override
    public Discount getParcel()
    {
        return discount$$0;
    }

}
