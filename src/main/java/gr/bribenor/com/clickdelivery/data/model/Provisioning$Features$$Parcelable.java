/*
 * Writes and rebuilds Provisioning.Features within the Provisioning parcel stream. Thankyou goes
 * first, then the nullable gamification flag, then Checkout. Each nested object is handled by its
 * own wrapper with the shared IdentityCollection, and read visits the three in the same order.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Provisioning$Features$$Parcelable
    implements Parcelable, ParcelWrapper<Provisioning.Features>
{

    private Provisioning.Features features$$0;

    public Provisioning$Features$$Parcelable(Provisioning.Features features)
    {
        features$$0 = features;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(features$$0, parcel, i, new IdentityCollection());
    }

    /**
     * Writes an identity key first; on a repeat, the key is the only thing written.
     */
    public static void write(Provisioning.Features features, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(features);
        if(identity != -1)
            parcel.writeInt(identity);
        else
        {
            parcel.writeInt(identityMap.put(features));
            Provisioning$Features$Thankyou$$Parcelable.write(features.mThankyou, parcel, i, identityMap);
            // Nullable Boolean layout: -1 for null, otherwise 1 followed by 1 or 0. For example,
            // FALSE becomes 1, 0 and null becomes a single -1.
            if(features.mGamification == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(1);
                parcel.writeInt(features.mGamification.booleanValue()?1:0);
            }
            Provisioning$Features$Checkout$$Parcelable.write(features.mCheckout, parcel, i, identityMap);
        }
    }

    /**
     * Rebuilds Features and its two nested objects, reusing any instance whose key has already
     * been read in this parcel.
     */
    public static Provisioning.Features read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // Already known instance: fail on one that is still being built, else reuse it
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Provisioning.Features)identityMap.get(identity);
        }
        else
        {
            int reservation = identityMap.reserve();
            Provisioning.Features features = new Provisioning.Features();
            // The instance is registered before Thankyou and Checkout are read, so their readers
            // see this key as filled rather than reserved.
            identityMap.put(reservation, features);
            features.mThankyou = Provisioning$Features$Thankyou$$Parcelable.read(parcel, identityMap);
            Boolean gamification = null;
            // The first int is the null marker; the second, read only when the marker is
            // non-negative, is the value. Both reads must stay in this order.
            if(parcel.readInt() >= 0)
                gamification = Boolean.valueOf(parcel.readInt() == 1);
            features.mGamification = gamification;
            features.mCheckout = Provisioning$Features$Checkout$$Parcelable.read(parcel, identityMap);
            // Registers the instance under the writer's key for later references.
            identityMap.put(identity, features);
            return features;
        }
    }

    public Provisioning.Features getParcel()
    {
        return features$$0;
    }

    public static final Parcelable.Creator<Provisioning$Features$$Parcelable> CREATOR = new Parcelable.Creator<Provisioning$Features$$Parcelable>()
    {


        public Provisioning$Features$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Provisioning$Features$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Provisioning$Features$$Parcelable[] newArray(int size)
        {
            return new Provisioning$Features$$Parcelable[size];
        }
    };
}
