/*
 * Writes and rebuilds Provisioning.Reminder for each element of the parent's reminders list. Each
 * Reminder carries five strings and the exclusions list and is keyed through the shared
 * IdentityCollection. In both write and read, exclusions sits between the title and the logo;
 * moving it on one side only would misread every later string.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Provisioning$Reminder$$Parcelable
    implements Parcelable, ParcelWrapper<Provisioning.Reminder>
{

    private Provisioning.Reminder reminder$$0;

    public Provisioning$Reminder$$Parcelable(Provisioning.Reminder reminder)
    {
        reminder$$0 = reminder;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(reminder$$0, parcel, i, new IdentityCollection());
    }

    /**
     * A repeated Reminder is written as its key alone; otherwise the key, the three strings, the
     * exclusions list and the last two strings follow in that order.
     */
    public static void write(Provisioning.Reminder reminder, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(reminder);
        if(identity != -1)
            parcel.writeInt(identity);
        else
        {
            parcel.writeInt(identityMap.put(reminder));
            parcel.writeString(reminder.mItemsTitle);
            parcel.writeString(reminder.mSubtitle);
            parcel.writeString(reminder.mTitle);
            // List layout: -1 for null, otherwise the count followed by each string. A null
            // element is written as a null string and read back as null.
            if(reminder.exclusions == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(reminder.exclusions.size());
                for(String exclusion : reminder.exclusions)
                    parcel.writeString(exclusion);
            }
            parcel.writeString(reminder.mLogo);
            parcel.writeString(reminder.mTag);
        }
    }

    /**
     * Reads the identity key, then either reuses the known instance or fills a new Reminder in the
     * same field order that write uses.
     */
    public static Provisioning.Reminder read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // Already known instance: fail on one that is still being built, else reuse it
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Provisioning.Reminder)identityMap.get(identity);
        }
        else
        {
            int reservation = identityMap.reserve();
            Provisioning.Reminder reminder = new Provisioning.Reminder();
            // Registered before its fields are read, like the sibling readers.
            identityMap.put(reservation, reminder);
            reminder.mItemsTitle = parcel.readString();
            reminder.mSubtitle = parcel.readString();
            reminder.mTitle = parcel.readString();
            ArrayList exclusions = null;
            int exclusionsSize = parcel.readInt();
            // A negative count restores null and 0 gives an empty list; Provisioning.getReminders
            // treats both as having no exclusions.
            if(exclusionsSize < 0)
                exclusions = null;
            else
            {
                exclusions = new ArrayList(exclusionsSize);
                for(int index = 0; index < exclusionsSize; index++)
                    exclusions.add(parcel.readString());
            }
            reminder.exclusions = exclusions;
            reminder.mLogo = parcel.readString();
            reminder.mTag = parcel.readString();
            // Registers the instance under the writer's key.
            identityMap.put(identity, reminder);
            return reminder;
        }
    }

    public Provisioning.Reminder getParcel()
    {
        return reminder$$0;
    }

    public static final Parcelable.Creator<Provisioning$Reminder$$Parcelable> CREATOR = new Parcelable.Creator<Provisioning$Reminder$$Parcelable>()
    {


        public Provisioning$Reminder$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Provisioning$Reminder$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Provisioning$Reminder$$Parcelable[] newArray(int size)
        {
            return new Provisioning$Reminder$$Parcelable[size];
        }
    };
}
