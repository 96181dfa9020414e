/*
 * Writes and rebuilds Provisioning.Csr entries. The parent Provisioning wrapper calls write and
 * read once per list element, passing its shared IdentityCollection. Unlike the sibling wrappers,
 * read collects the seven strings and two lists first and only then calls the Csr constructor,
 * which takes them as arguments. mSelectedAmount and mIsChecked are set on the new object
 * afterwards. The order of fields in write and read must stay identical.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Provisioning$Csr$$Parcelable
    implements Parcelable, ParcelWrapper<Provisioning.Csr>
{

    private Provisioning.Csr csr$$0;

    public Provisioning$Csr$$Parcelable(Provisioning.Csr csr)
    {
        csr$$0 = csr;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(csr$$0, parcel, i, new IdentityCollection());
    }

    /**
     * A Csr already in identityMap is written as its key alone; a first occurrence writes its new
     * key followed by every field.
     */
    public static void write(Provisioning.Csr csr, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(csr);
        if(identity != -1)
            parcel.writeInt(identity);
        else
        {
            parcel.writeInt(identityMap.put(csr));
            parcel.writeString(csr.mId);
            parcel.writeString(csr.mTitle);
            parcel.writeString(csr.mSubtitle);
            parcel.writeString(csr.mInfoTitle);
            parcel.writeString(csr.mInfoSubtitle);
            parcel.writeString(csr.mCartTitle);
            parcel.writeString(csr.mLogo);
            // Each list element gets its own marker: -1 for a null Double, otherwise 1 then the
            // value. For example, [5.0, null] is written as 2, 1, 5.0, -1.
            if(csr.mAmounts == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(csr.mAmounts.size());
                for(Double amount : csr.mAmounts)
                {
                    if(amount == null)
                        parcel.writeInt(-1);
                    else
                    {
                        parcel.writeInt(1);
                        parcel.writeDouble(amount.doubleValue());
                    }
                }
            }
            if(csr.mPaymentMethods == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(csr.mPaymentMethods.size());
                for(Provisioning.Csr.PaymentMethod paymentMethod : csr.mPaymentMethods)
                    parcel.writeString(paymentMethod == null?null:paymentMethod.name());
            }
            // Same nullable-Double layout as each amount: -1 alone, or 1 then the double.
            if(csr.mSelectedAmount == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(1);
                parcel.writeDouble(csr.mSelectedAmount.doubleValue());
            }
            parcel.writeInt(csr.mIsChecked?1:0);
        }
    }

    /**
     * Mirrors write, but the object can only be built once every constructor argument has been
     * read from the parcel.
     */
    public static Provisioning.Csr read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // Already known instance: fail on one that is still being built, else reuse it
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Provisioning.Csr)identityMap.get(identity);
        }
        else
        {
            // The slot stays reserved until the constructor has run below; until then a lookup of
            // this key would hit the loop check.
            int reservation = identityMap.reserve();
            Double selectedAmount = null;
            ArrayList amounts = null;
            ArrayList paymentMethods = null;
            String id = parcel.readString();
            String title = parcel.readString();
            String subtitle = parcel.readString();
            String infoTitle = parcel.readString();
            String infoSubtitle = parcel.readString();
            String cartTitle = parcel.readString();
            String logo = parcel.readString();
            int amountsSize = parcel.readInt();
            if(amountsSize >= 0)
            {
                amounts = new ArrayList(amountsSize);
                for(int index = 0; index < amountsSize; index++)
                {
                    int amountFlag = parcel.readInt();
                    Double amount;
                    // Any negative flag yields null, matching the -1 marker; otherwise the next
                    // double is the value.
                    if(amountFlag < 0)
                        amount = null;
                    else
                        amount = Double.valueOf(parcel.readDouble());
                    amounts.add(amount);
                }
            }
            int paymentMethodsSize = parcel.readInt();
            if(paymentMethodsSize >= 0)
            {
                paymentMethods = new ArrayList(paymentMethodsSize);
                for(int index = 0; index < paymentMethodsSize; index++)
                {
                    String name = parcel.readString();
                    Provisioning.Csr.PaymentMethod paymentMethod;
                    if(name == null)
                        paymentMethod = null;
                    else
                        paymentMethod = Enum.valueOf(Provisioning.Csr.PaymentMethod.class, name);
                    paymentMethods.add(paymentMethod);
                }
            }
            Provisioning.Csr csr = new Provisioning.Csr(id, title, subtitle, infoTitle, infoSubtitle, cartTitle, logo, amounts, paymentMethods);
            // Only from here does the reserved slot hold the real instance.
            identityMap.put(reservation, csr);
            int selectedAmountFlag = parcel.readInt();
            // A negative flag leaves selectedAmount null, which replaces the field's initial 0d;
            // getSelectedAmount later turns that null into 0.0.
            if(selectedAmountFlag >= 0)
                selectedAmount = Double.valueOf(parcel.readDouble());
            csr.mSelectedAmount = selectedAmount;
            csr.mIsChecked = parcel.readInt() == 1;
            // Registers the instance under the writer's key for later references within this
            // parcel.
            identityMap.put(identity, csr);
            return csr;
        }
    }

    public Provisioning.Csr getParcel()
    {
        return csr$$0;
    }

    public static final Parcelable.Creator<Provisioning$Csr$$Parcelable> CREATOR = new Parcelable.Creator<Provisioning$Csr$$Parcelable>()
    {


        public Provisioning$Csr$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Provisioning$Csr$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Provisioning$Csr$$Parcelable[] newArray(int size)
        {
            return new Provisioning$Csr$$Parcelable[size];
        }
    };
}
