/*
 * Converts a JalnetecResponse to and from an Android Parcel. The CREATOR rebuilds an instance
 * through read, and writeToParcel hands off to write; each starts a fresh IdentityCollection, so
 * repeated references are tracked only within one parcel. write emits an identity key and then
 * either stops, for an object already written, or streams the nested Jalnetec, the error data, and
 * the status, provisioning, message and error code values. read consumes that same sequence and
 * rebuilds the object.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Jalnetec$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of JalnetecResponse; read must take fields in exactly the order write puts them, since
 * the parcel is positional.
 */
public class JalnetecResponse$$Parcelable
    implements Parcelable, ParcelWrapper<JalnetecResponse>
{

    private JalnetecResponse jalnetecResponse;
    /**
     * Android looks this static CREATOR field up by name to rebuild the wrapper from a parcel.
     */
    public static final android.os.Parcelable.Creator<JalnetecResponse$$Parcelable> CREATOR = new android.os.Parcelable.Creator<JalnetecResponse$$Parcelable>() {

        @Override
        public JalnetecResponse$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read gets its own IdentityCollection, so keys in the parcel are
            // resolved only against objects from this same parcel.
            return new JalnetecResponse$$Parcelable(JalnetecResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public JalnetecResponse$$Parcelable[] newArray(int i)
        {
            return new JalnetecResponse$$Parcelable[i];
        }

    };

    public JalnetecResponse$$Parcelable(JalnetecResponse pinataresponse)
    {
        jalnetecResponse = pinataresponse;
    }

    @Override
    public int describeContents()
    {
        // Zero means the parcel carries no file descriptors or other specially flagged contents.
        return 0;
    }

    @Override
    public JalnetecResponse getParcel()
    {
        return jalnetecResponse;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // The flags value i is passed unchanged to every nested write.
        write(jalnetecResponse, parcel, i, new IdentityCollection());
    }

    /**
     * Reads the identity key first. If the map already holds a finished object for that key, the
     * shared instance is returned and no more data is read. If the key is only reserved, the
     * object is still being built further up the call chain, so reading it again would loop, and
     * an exception is thrown.
     */
    public static JalnetecResponse read(Parcel parcel, IdentityCollection identityMap)
    {
        int i;
        i = parcel.readInt();
        if (identityMap.containsKey(i))
        {
            if (identityMap.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (JalnetecResponse)identityMap.get(i);
        }
        // The empty instance takes a reserved slot before any field is read, so nested reads run
        // with this object already registered.
        int j = identityMap.reserve();
        JalnetecResponse pinataresponse = new JalnetecResponse();
        identityMap.put(j, pinataresponse);
        pinataresponse.mJalnetec = Jalnetec$$Parcelable.read(parcel, identityMap);
        pinataresponse.mErrorData = (new ErrorDataParcelConverter()).fromParcel(parcel);
        // The inherited BasicResponse fields follow mJalnetec and the error data, in the same order
        // as write.
        pinataresponse.mStatus = parcel.readString();
        pinataresponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identityMap);
        pinataresponse.mMessage = parcel.readString();
        pinataresponse.mErrorCode = parcel.readString();
        // Storing the finished object under the parcel's key makes any later occurrence of that
        // key return this same instance.
        identityMap.put(i, pinataresponse);
        return pinataresponse;
    }

    public static void write(JalnetecResponse pinataresponse, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // getKey returns -1 for an object not yet written in this pass. Any other value means it
        // was written earlier, so only its key is emitted and read returns the shared instance.
        int j = identityMap.getKey(pinataresponse);
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            // put assigns the next key and records the object before its fields are written, so a
            // nested reference back to it emits just the key.
            parcel.writeInt(identityMap.put(pinataresponse));
            // A new ErrorDataParcelConverter is created for each call. It writes the error data
            // between the Jalnetec and the status string.
            Jalnetec$$Parcelable.write(pinataresponse.mJalnetec, parcel, i, identityMap);
            (new ErrorDataParcelConverter()).toParcel(pinataresponse.mErrorData, parcel);
            parcel.writeString(pinataresponse.mStatus);
            Provisioning$$Parcelable.write(pinataresponse.mProvisioning, parcel, i, identityMap);
            parcel.writeString(pinataresponse.mMessage);
            parcel.writeString(pinataresponse.mErrorCode);
            return;
        }
    }
}
