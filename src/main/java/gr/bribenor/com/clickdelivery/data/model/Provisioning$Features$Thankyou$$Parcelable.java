/*
 * Writes and rebuilds Provisioning.Features.Thankyou, which holds the same two nullable Boolean
 * flags as Checkout, inside the Features parcel stream. Each flag is a marker int, -1 for null,
 * followed by a 1 or 0 value only when it is set. Features writes Thankyou before Checkout, so the
 * two layouts must stay aligned with that order.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Provisioning$Features$Thankyou$$Parcelable
    implements Parcelable, ParcelWrapper<Provisioning.Features.Thankyou>
{

    private Provisioning.Features.Thankyou thankyou$$0;

    public Provisioning$Features$Thankyou$$Parcelable(Provisioning.Features.Thankyou thankyou)
    {
        thankyou$$0 = thankyou;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(thankyou$$0, parcel, i, new IdentityCollection());
    }

    /**
     * A repeated Thankyou is written as its key alone; a first occurrence writes its key followed
     * by both flag encodings.
     */
    public static void write(Provisioning.Features.Thankyou thankyou, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(thankyou);
        if(identity != -1)
            parcel.writeInt(identity);
        else
        {
            parcel.writeInt(identityMap.put(thankyou));
            // A null flag writes only -1; TRUE writes 1, 1 and FALSE writes 1, 0.
            if(thankyou.mShowChat == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(1);
                parcel.writeInt(thankyou.mShowChat.booleanValue()?1:0);
            }
            if(thankyou.mShowCcPhone == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(1);
                parcel.writeInt(thankyou.mShowCcPhone.booleanValue()?1:0);
            }
        }
    }

    /**
     * Reads the identity key, then either returns the known instance or builds a new one and reads
     * both flags.
     */
    public static Provisioning.Features.Thankyou read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // Already known instance: fail on one that is still being built, else reuse it
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Provisioning.Features.Thankyou)identityMap.get(identity);
        }
        else
        {
            int reservation = identityMap.reserve();
            Provisioning.Features.Thankyou thankyou = new Provisioning.Features.Thankyou();
            // The instance is placed in its slot before the flags are read, matching the other
            // readers.
            identityMap.put(reservation, thankyou);
            Boolean showChat = null;
            // A negative marker gives null without consuming a value int.
            if(parcel.readInt() < 0)
                showChat = null;
            else
                showChat = Boolean.valueOf(parcel.readInt() == 1);
            thankyou.mShowChat = showChat;
            Boolean showCcPhone = null;
            // The second readInt runs only for a non-negative marker, so a null flag takes one int
            // and a set flag takes two.
            if(parcel.readInt() >= 0)
                showCcPhone = Boolean.valueOf(parcel.readInt() == 1);
            thankyou.mShowCcPhone = showCcPhone;
            // Registers the instance under the writer's key for later references.
            identityMap.put(identity, thankyou);
            return thankyou;
        }
    }

    public Provisioning.Features.Thankyou getParcel()
    {
        return thankyou$$0;
    }

    public static final Parcelable.Creator<Provisioning$Features$Thankyou$$Parcelable> CREATOR = new Parcelable.Creator<Provisioning$Features$Thankyou$$Parcelable>()
    {


        public Provisioning$Features$Thankyou$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Provisioning$Features$Thankyou$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Provisioning$Features$Thankyou$$Parcelable[] newArray(int size)
        {
            return new Provisioning$Features$Thankyou$$Parcelable[size];
        }
    };
}
