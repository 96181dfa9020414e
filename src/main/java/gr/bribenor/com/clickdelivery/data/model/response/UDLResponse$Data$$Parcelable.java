/*
 * Carries UDLResponse.Data through an Android Parcel in the Parceler wrapper format. write stores
 * an integer identity followed by the path and scheme strings, and read restores them in that
 * order. When read meets an instance already seen in the same parcel, it returns that one instead
 * of building a second. UDLResponse$$Parcelable calls these static methods with its own identity
 * map, while CREATOR and writeToParcel start new ones.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

public class UDLResponse$Data$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<UDLResponse.Data>
{

    private UDLResponse.Data data;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<UDLResponse$Data$$Parcelable> CREATOR = new Creator<UDLResponse$Data$$Parcelable>() {


        public UDLResponse$Data$$Parcelable createFromParcel(Parcel parcel) {
            return new UDLResponse$Data$$Parcelable(UDLResponse$Data$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        public UDLResponse$Data$$Parcelable[] newArray(int size) {
            return new UDLResponse$Data$$Parcelable[size] ;
        }

    }
    ;

    public UDLResponse$Data$$Parcelable(UDLResponse.Data data) {
        this.data = data;
    }

    public static UDLResponse.Data read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An instance already met in this parcel is reused; one still being built means a cycle
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((UDLResponse.Data) identityMap .get(identity));
        }
        UDLResponse.Data result;
        int reservation = identityMap .reserve();
        // Uses the package-private no-argument constructor, which this class can reach because it
        // shares the package.
        UDLResponse.Data data = new UDLResponse.Data();
        identityMap .put(reservation, data);
        // Path is read before scheme, mirroring write; a null string written by writeString comes
        // back as null.
        data.mPath = parcel.readString();
        data.mScheme = parcel.readString();
        result = data;
        // Maps the identity read at the start to the finished object.
        identityMap .put(identity, result);
        return result;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(data, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(UDLResponse.Data data, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // A key of -1 means this object has not been written yet.
        int identity = identityMap .getKey(data);
        // An instance already written is stored by its identity only
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap .put(data);
            parcel.writeInt(identity);
            // A repeat writes only its identity, so these two strings appear once per distinct
            // object.
            parcel .writeString(data .mPath);
            parcel .writeString(data .mScheme);
        }
    }

    public int describeContents() {
        return  0;
    }

    public UDLResponse.Data getParcel() {
        return data;
    }

}
