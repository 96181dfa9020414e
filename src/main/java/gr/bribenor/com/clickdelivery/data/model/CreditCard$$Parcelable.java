/*
 * Carries a CreditCard through an Android Parcel with the Parceler library. Each record is an int
 * identity key, followed by the hashcode and logo strings, the default flag as 1 or 0, and then
 * the type, id, number and expiry strings. writeToParcel and createFromParcel each start a fresh
 * IdentityCollection. A card repeated within one pass is written only as its key, and read returns
 * the instance it built first.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CreditCard$$Parcelable
    implements Parcelable, ParcelWrapper<CreditCard>
{

    private CreditCard creditCard$$0;
    public static final android.os.Parcelable.Creator<CreditCard$$Parcelable> CREATOR = new android.os.Parcelable.Creator<CreditCard$$Parcelable>() {


        @Override
        public CreditCard$$Parcelable createFromParcel(Parcel parcel)
        {
            return new CreditCard$$Parcelable(CreditCard$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public CreditCard$$Parcelable[] newArray(int i)
        {
            return new CreditCard$$Parcelable[i];
        }

    }
;

    public CreditCard$$Parcelable(CreditCard creditcard)
    {
        creditCard$$0 = creditcard;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(creditCard$$0, parcel, i, new IdentityCollection());
    }

    public static CreditCard read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        CreditCard creditcard;
        int j;
        // A reserved key means the card is still being built higher up this read, which is a loop
        // read cannot finish. A filled key returns the existing card.
        if(identityMap.containsKey(i))
        {
            if(identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (CreditCard)identityMap.get(i);
        }
        // The empty card takes its slot before its fields are read, matching the other records in
        // this package.
        j = identityMap.reserve();
        creditcard = new CreditCard();
        identityMap.put(j, creditcard);
        // Fields are read in write's order. Swapping any pair would shift every later value, for
        // example placing the logo into the hashcode.
        creditcard.mHashcode = parcel.readString();
        creditcard.mCardLogo = parcel.readString();
        boolean flag;
        // Any value other than 1 becomes false, matching write's 1 or 0.
        if(parcel.readInt() == 1)
            flag = true;
        else
            flag = false;
        creditcard.mIsDefault = flag;
        creditcard.mCardType = parcel.readString();
        creditcard.mId = parcel.readString();
        creditcard.mCardNumber = parcel.readString();
        creditcard.mExpirationDate = parcel.readString();
        identityMap.put(i, creditcard);
        return creditcard;
    }

    public static void write(CreditCard creditcard, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // -1 from getKey means the card has not been written in this pass.
        int j = identityMap.getKey(creditcard);
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        parcel.writeInt(identityMap.put(creditcard));
        parcel.writeString(creditcard.mHashcode);
        parcel.writeString(creditcard.mCardLogo);
        int k;
        if(creditcard.mIsDefault)
            k = 1;
        else
            k = 0;
        parcel.writeInt(k);
        parcel.writeString(creditcard.mCardType);
        parcel.writeString(creditcard.mId);
        parcel.writeString(creditcard.mCardNumber);
        parcel.writeString(creditcard.mExpirationDate);
    }

    @Override
    public CreditCard getParcel()
    {
        return creditCard$$0;
    }

}
