/*
 * Writes and rebuilds Provisioning.Messages, a single nullable string, within the Provisioning
 * parcel stream. Like its siblings, it writes an identity key first. A Messages instance reachable
 * twice in one parcel is therefore written once and read back as one object.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Provisioning$Messages$$Parcelable
    implements Parcelable, ParcelWrapper<Provisioning.Messages>
{

    private Provisioning.Messages messages$$0;

    public Provisioning$Messages$$Parcelable(Provisioning.Messages messages)
    {
        messages$$0 = messages;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(messages$$0, parcel, i, new IdentityCollection());
    }

    /**
     * Writes the key alone for a known instance; otherwise writes the new key and then the string.
     */
    public static void write(Provisioning.Messages messages, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(messages);
        if(identity != -1)
            parcel.writeInt(identity);
        else
        {
            parcel.writeInt(identityMap.put(messages));
            // Parcel.writeString accepts null, and readString returns it as null, so a missing
            // message survives the round trip.
            parcel.writeString(messages.mPasswordStrengthMessage);
        }
    }

    /**
     * Reads the key, then either reuses the known instance or builds one and reads its string.
     */
    public static Provisioning.Messages read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // Already known instance: fail on one that is still being built, else reuse it
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Provisioning.Messages)identityMap.get(identity);
        }
        else
        {
            int reservation = identityMap.reserve();
            // Messages is built with its no-argument constructor and filled field by field.
            Provisioning.Messages messages = new Provisioning.Messages();
            identityMap.put(reservation, messages);
            messages.mPasswordStrengthMessage = parcel.readString();
            // Registers the instance under the writer's key.
            identityMap.put(identity, messages);
            return messages;
        }
    }

    public Provisioning.Messages getParcel()
    {
        return messages$$0;
    }

    public static final Parcelable.Creator<Provisioning$Messages$$Parcelable> CREATOR = new Parcelable.Creator<Provisioning$Messages$$Parcelable>()
    {


        public Provisioning$Messages$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Provisioning$Messages$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Provisioning$Messages$$Parcelable[] newArray(int size)
        {
            return new Provisioning$Messages$$Parcelable[size];
        }
    };
}
