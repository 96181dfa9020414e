package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.a;
import org.parceler.d_2;

/**
 * Parcel form of Messages: one nullable string after the leading int.
 */
public class Provisioning$Messages$$Parcelable
    implements Parcelable, d_2<Provisioning.Messages>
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
        write(messages$$0, parcel, i, new a());
    }

    public static void write(Provisioning.Messages messages, Parcel parcel, int i, a identityMap)
    {
        int identity = identityMap.c(messages);
        if(identity != -1)
            parcel.writeInt(identity);
        else
        {
            parcel.writeInt(identityMap.e(messages));
            // A null message stays null through the parcel, and getPasswordStrengthMessage turns
            // it into "".
            parcel.writeString(messages.mPasswordStrengthMessage);
        }
    }

    public static Provisioning.Messages read(Parcel parcel, a identityMap)
    {
        int identity = parcel.readInt();
        // Already known instance: fail on one that is still being built, else reuse it
        if(identityMap.a(identity))
        {
            if(identityMap.d(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Provisioning.Messages)identityMap.b(identity);
        }
        else
        {
            int reservation = identityMap.g();
            Provisioning.Messages messages = new Provisioning.Messages();
            identityMap.f(reservation, messages);
            messages.mPasswordStrengthMessage = parcel.readString();
            identityMap.f(identity, messages);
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
            return new Provisioning$Messages$$Parcelable(read(parcel, new a()));
        }

        public Provisioning$Messages$$Parcelable[] newArray(int size)
        {
            return new Provisioning$Messages$$Parcelable[size];
        }
    };
}
