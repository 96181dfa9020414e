/*
 * Writes and rebuilds Provisioning.Features.Checkout, which holds two nullable Boolean flags,
 * inside the Features parcel stream. Each flag takes one int when null and two when set. read must
 * consume exactly the markers that write produced, or every later value in the parcel is misread.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Provisioning$Features$Checkout$$Parcelable
    implements Parcelable, ParcelWrapper<Provisioning.Features.Checkout>
{

    private Provisioning.Features.Checkout checkout$$0;

    public Provisioning$Features$Checkout$$Parcelable(Provisioning.Features.Checkout checkout)
    {
        checkout$$0 = checkout;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(checkout$$0, parcel, i, new IdentityCollection());
    }

    /**
     * A repeated Checkout is written as its key alone; otherwise its key and both flags are
     * written.
     */
    public static void write(Provisioning.Features.Checkout checkout, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(checkout);
        if(identity != -1)
            parcel.writeInt(identity);
        else
        {
            parcel.writeInt(identityMap.put(checkout));
            // For example, mShowChat TRUE is written as 1, 1 and null as -1 alone; mShowCcPhone
            // below uses the same layout.
            if(checkout.mShowChat == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(1);
                parcel.writeInt(checkout.mShowChat.booleanValue()?1:0);
            }
            if(checkout.mShowCcPhone == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(1);
                parcel.writeInt(checkout.mShowCcPhone.booleanValue()?1:0);
            }
        }
    }

    /**
     * Mirrors write: reads the identity key, then either reuses a known instance or builds a new
     * one and reads both flags.
     */
    public static Provisioning.Features.Checkout read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // Already known instance: fail on one that is still being built, else reuse it
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Provisioning.Features.Checkout)identityMap.get(identity);
        }
        else
        {
            int reservation = identityMap.reserve();
            Provisioning.Features.Checkout checkout = new Provisioning.Features.Checkout();
            // Registered before its flags are read, in the same way as the sibling readers.
            identityMap.put(reservation, checkout);
            Boolean showChat = null;
            // A negative marker means null, and no value int follows it.
            if(parcel.readInt() < 0)
                showChat = null;
            else
                showChat = Boolean.valueOf(parcel.readInt() == 1);
            checkout.mShowChat = showChat;
            Boolean showCcPhone = null;
            // Reads the value int only when the marker is non-negative; 1 becomes TRUE and
            // anything else FALSE.
            if(parcel.readInt() >= 0)
                showCcPhone = Boolean.valueOf(parcel.readInt() == 1);
            checkout.mShowCcPhone = showCcPhone;
            // Registers the finished instance under the writer's key.
            identityMap.put(identity, checkout);
            return checkout;
        }
    }

    public Provisioning.Features.Checkout getParcel()
    {
        return checkout$$0;
    }

    public static final Parcelable.Creator<Provisioning$Features$Checkout$$Parcelable> CREATOR = new Parcelable.Creator<Provisioning$Features$Checkout$$Parcelable>()
    {


        public Provisioning$Features$Checkout$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Provisioning$Features$Checkout$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Provisioning$Features$Checkout$$Parcelable[] newArray(int size)
        {
            return new Provisioning$Features$Checkout$$Parcelable[size];
        }
    };
}
