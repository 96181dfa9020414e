/*
 * Moves a PaymentMethodsModel through an Android Parcel by reading and writing its four fields
 * reflectively. writeToParcel hands the wrapped model to write, and CREATOR wraps read's result in
 * a new wrapper, each with a fresh IdentityCollection. That collection maps integer identities to
 * instances, so a model already written goes out as its identity alone and read hands back the
 * instance already built for it. write and read must keep the same field order: flag, icon,
 * payment method name, title.
 */
package gr.bribenor.com.clickdelivery.data.model.payment

import android.os.Parcel
import android.os.Parcelable

import gr.bribenor.com.clickdelivery.data.model.Cart

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper that writes and reads the fields of [PaymentMethodsModel] by reflection.
 */
class `PaymentMethodsModel$$Parcelable`(private val paymentMethodsModel: PaymentMethodsModel?) : Parcelable, ParcelWrapper<PaymentMethodsModel> {

    /**
     * Returns the model given to the constructor, which may be null.
     */
    override fun getParcel(): PaymentMethodsModel? {
        return paymentMethodsModel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(paymentMethodsModel, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`PaymentMethodsModel$$Parcelable`> = object : Parcelable.Creator<`PaymentMethodsModel$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `PaymentMethodsModel$$Parcelable` {
                // Each parcel read starts its own IdentityCollection, so identities are shared
                // only within this one read.
                return `PaymentMethodsModel$$Parcelable`(`PaymentMethodsModel$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`PaymentMethodsModel$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): PaymentMethodsModel {
            var paymentMethodsModel: PaymentMethodsModel

            // The leading identity picks the branch: a known one resolves to the instance already
            // built, while an unknown one starts a new model whose fields follow in the parcel.
            val identity = parcel.readInt()
            if (identityCollection.containsKey(identity)) {
                // An identity still marked reserved belongs to an instance whose fields are not
                // yet filled, so it cannot be handed back.
                if (identityCollection.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                paymentMethodsModel = identityCollection.get(identity) as PaymentMethodsModel
            } else {
                // The reservation is filled with the empty model before any field is read, and the
                // model is registered again under the parcel identity once all fields are set.
                val id = identityCollection.reserve()
                paymentMethodsModel = PaymentMethodsModel()
                identityCollection.put(id, paymentMethodsModel)
                // Booleans travel as ints: 1 reads as true and any other value as false.
                InjectionUtil.setField(PaymentMethodsModel::class.java, paymentMethodsModel, "isEnablePaymentMethod", parcel.readInt() == 1)
                // A negative marker stands for a null value
                InjectionUtil.setField(PaymentMethodsModel::class.java, paymentMethodsModel, "icon", if (parcel.readInt() < 0) null else parcel.readInt())

                // The enum travels by name and is rebuilt with valueOf, which throws
                // IllegalArgumentException for a name that matches no Cart.PaymentMethod constant.
                val paymentMethodName = parcel.readString()
                InjectionUtil.setField(PaymentMethodsModel::class.java, paymentMethodsModel, "paymentMethod",
                        if (paymentMethodName == null) null else Cart.PaymentMethod.valueOf(paymentMethodName))
                // Uses the same marker scheme as icon: -1 alone gives null, while 1 followed by 7
                // gives 7.
                InjectionUtil.setField(PaymentMethodsModel::class.java, paymentMethodsModel, "title", if (parcel.readInt() < 0) null else parcel.readInt())
                identityCollection.put(identity, paymentMethodsModel)
            }
            return paymentMethodsModel
        }

        @JvmStatic
        fun write(paymentMethodsModel: PaymentMethodsModel?, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // getKey returns -1 for an instance not yet in the collection; for any other result
            // only the identity is written and no fields follow.
            val identity = identityCollection.getKey(paymentMethodsModel)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // put registers the model and returns the identity that read will later look up.
                parcel.writeInt(identityCollection.put(paymentMethodsModel))
                parcel.writeInt(if (InjectionUtil.getField(Boolean::class.java, PaymentMethodsModel::class.java, paymentMethodsModel, "isEnablePaymentMethod") as Boolean) 1 else 0)
                // A nullable int is written as a -1 marker alone, or as 1 followed by the value.
                if (InjectionUtil.getField(Int::class.javaObjectType, PaymentMethodsModel::class.java, paymentMethodsModel, "icon") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, PaymentMethodsModel::class.java, paymentMethodsModel, "icon") as Int)
                }
                val paymentMethod = InjectionUtil.getField(Cart.PaymentMethod::class.java, PaymentMethodsModel::class.java, paymentMethodsModel, "paymentMethod") as Cart.PaymentMethod?

                parcel.writeString(paymentMethod?.name)
                if (InjectionUtil.getField(Int::class.javaObjectType, PaymentMethodsModel::class.java, paymentMethodsModel, "title") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, PaymentMethodsModel::class.java, paymentMethodsModel, "title") as Int)
                }
            }
        }
    }
}
