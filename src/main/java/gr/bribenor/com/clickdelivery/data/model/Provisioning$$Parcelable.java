/*
 * Flattens a Provisioning object graph into an Android Parcel and rebuilds it from one. The
 * Features, Csr, Messages and Reminder parts are handed to their sibling wrappers, and a single
 * IdentityCollection is passed through every nested call. writeToParcel and the CREATOR each start
 * a fresh collection, so instances are shared only within one parcel. The parcel carries no field
 * names, so write and read must visit fields in exactly the same order; a field added on one side
 * must go at the same position on the other. A null list or map is written as a size of -1, and a
 * boolean as 1 or 0.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

public class Provisioning$$Parcelable
    implements Parcelable, ParcelWrapper<Provisioning>
{

    /**
     * Wrapped instance; writeToParcel writes it and getParcel returns it unchanged.
     */
    private Provisioning provisioning$$0;

    public Provisioning$$Parcelable(Provisioning provisioning)
    {
        provisioning$$0 = provisioning;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(provisioning$$0, parcel, i, new IdentityCollection());
    }

    /**
     * On the first encounter with an object, records it in identityMap and writes its new key
     * followed by all fields. On a repeat, writes only the earlier key, so the reader hands back
     * the same instance instead of building a copy.
     */
    public static void write(Provisioning provisioning, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // A result of -1 means this object has not yet been written into the current parcel.
        int identity = identityMap.getKey(provisioning);
        if(identity != -1)
            parcel.writeInt(identity);
        else
        {
            parcel.writeInt(identityMap.put(provisioning));
            // Features must come first because read expects it first; the nested writer runs its
            // own identity check.
            Provisioning$Features$$Parcelable.write(provisioning.mFeatures, parcel, i, identityMap);
            // Map layout: -1 for null, otherwise the entry count followed by each key and value
            // string. This keeps an empty map (count 0) distinct from a null one after a round
            // trip.
            if(provisioning.mImages == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(provisioning.mImages.size());
                for(Map.Entry entry : provisioning.mImages.entrySet())
                {
                    parcel.writeString((String)entry.getKey());
                    parcel.writeString((String)entry.getValue());
                }
            }
            parcel.writeInt(provisioning.mIsCreditCardEnabled?1:0);
            if(provisioning.mCsr == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(provisioning.mCsr.size());
                for(Provisioning.Csr csr : provisioning.mCsr)
                    Provisioning$Csr$$Parcelable.write(csr, parcel, i, identityMap);
            }
            if(provisioning.orderAttributes == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(provisioning.orderAttributes.size());
                // OrderAttribute goes through its own Parcelable, outside the identity collection.
                // An attribute reachable twice is written twice and read back as two separate
                // objects.
                for(OrderAttribute orderAttribute : provisioning.orderAttributes)
                    parcel.writeParcelable(orderAttribute, i);
            }
            parcel.writeInt(provisioning.mIsPaypalEnabled?1:0);
            parcel.writeString(provisioning.mId);
            Provisioning$Messages$$Parcelable.write(provisioning.mMessages, parcel, i, identityMap);
            if(provisioning.mReminders == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(provisioning.mReminders.size());
                for(Provisioning.Reminder reminder : provisioning.mReminders)
                    Provisioning$Reminder$$Parcelable.write(reminder, parcel, i, identityMap);
            }
            parcel.writeInt(provisioning.mIsGoogleEnabled?1:0);
            parcel.writeInt(provisioning.mChatEnabled?1:0);
            parcel.writeInt(provisioning.mIsJokerEnabled?1:0);
            parcel.writeInt(provisioning.mIsFacebookEnabled?1:0);
            // A plain int with no null marker, so read takes it back with a single readInt.
            parcel.writeInt(provisioning.mReviewDaysThreshold);
            parcel.writeInt(provisioning.mCancelOrderEnabled?1:0);
            // Written as a long, so read must call readLong at this same position or every later
            // value shifts.
            parcel.writeLong(provisioning.mCancelOrderTimeout);
        }
    }

    /**
     * Rebuilds a Provisioning starting at the parcel's current position and consumes exactly the
     * values that write produced, in the same order.
     */
    public static Provisioning read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // Already known instance: fail on one that is still being built, else reuse it
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Provisioning)identityMap.get(identity);
        }
        else
        {
            // The empty instance is put into the reserved slot before any field is read. From then
            // on the slot is no longer marked as reserved while the nested readers below run.
            int reservation = identityMap.reserve();
            Provisioning provisioning = new Provisioning();
            identityMap.put(reservation, provisioning);
            provisioning.mFeatures = Provisioning$Features$$Parcelable.read(parcel, identityMap);
            HashMap images = null;
            // A negative count restores null and 0 gives an empty map; the map's capacity is
            // computed from the count by MapsUtil.
            int imagesSize = parcel.readInt();
            if(imagesSize >= 0)
            {
                images = new HashMap(MapsUtil.initialHashMapCapacity(imagesSize));
                for(int index = 0; index < imagesSize; index++)
                    images.put(parcel.readString(), parcel.readString());
            }
            provisioning.mImages = images;
            // Any stored value other than 1 reads as false.
            provisioning.mIsCreditCardEnabled = parcel.readInt() == 1;
            ArrayList csrs = null;
            int csrsSize = parcel.readInt();
            if(csrsSize >= 0)
            {
                csrs = new ArrayList(csrsSize);
                for(int index = 0; index < csrsSize; index++)
                    csrs.add(Provisioning$Csr$$Parcelable.read(parcel, identityMap));
            }
            provisioning.mCsr = csrs;
            ArrayList orderAttributes = null;
            int orderAttributesSize = parcel.readInt();
            if(orderAttributesSize >= 0)
            {
                orderAttributes = new ArrayList(orderAttributesSize);
                for(int index = 0; index < orderAttributesSize; index++)
                {
                    // readParcelable needs a class loader to find OrderAttribute's creator; this
                    // class's own loader is used.
                    Class<?> parcelableClass = Provisioning$$Parcelable.class;
                    ClassLoader loader = parcelableClass.getClassLoader();
                    OrderAttribute orderAttribute = parcel.readParcelable(loader);
                    orderAttributes.add(orderAttribute);
                }
            }
            provisioning.orderAttributes = orderAttributes;
            provisioning.mIsPaypalEnabled = parcel.readInt() == 1;
            provisioning.mId = parcel.readString();
            provisioning.mMessages = Provisioning$Messages$$Parcelable.read(parcel, identityMap);
            ArrayList reminders = null;
            int remindersSize = parcel.readInt();
            if(remindersSize >= 0)
            {
                reminders = new ArrayList(remindersSize);
                for(int index = 0; index < remindersSize; index++)
                    reminders.add(Provisioning$Reminder$$Parcelable.read(parcel, identityMap));
            }
            provisioning.mReminders = reminders;
            provisioning.mIsGoogleEnabled = parcel.readInt() == 1;
            provisioning.mChatEnabled = parcel.readInt() == 1;
            provisioning.mIsJokerEnabled = parcel.readInt() == 1;
            provisioning.mIsFacebookEnabled = parcel.readInt() == 1;
            provisioning.mReviewDaysThreshold = parcel.readInt();
            provisioning.mCancelOrderEnabled = parcel.readInt() == 1;
            provisioning.mCancelOrderTimeout = parcel.readLong();
            // Registers the finished object under the key read from the parcel, so a later
            // occurrence of that key returns this instance.
            identityMap.put(identity, provisioning);
            return provisioning;
        }
    }

    public Provisioning getParcel()
    {
        return provisioning$$0;
    }

    public static final Parcelable.Creator<Provisioning$$Parcelable> CREATOR = new Parcelable.Creator<Provisioning$$Parcelable>()
    {


        // Each top-level unparcel starts an empty IdentityCollection, so keys can match only
        // objects from this same parcel.
        public Provisioning$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Provisioning$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Provisioning$$Parcelable[] newArray(int size)
        {
            return new Provisioning$$Parcelable[size];
        }
    };
}
