/*
 * Wraps a CartInfoMapModel so it can cross Android parcels, using Parceler's IdentityCollection so
 * each instance is written only once. write first puts an identity int, then the five doubles and
 * the product count, but only for an instance not yet in the collection. read takes the int back
 * and either returns the instance already built for it or builds a new one, setting its fields
 * through InjectionUtil. The field order in read must match write exactly, since the parcel stores
 * values only.
 */
package gr.bribenor.com.clickdelivery.data.mapper.cart

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `CartInfoMapModel$$Parcelable`(
        private var cartInfoMapModel: CartInfoMapModel
): Parcelable, ParcelWrapper<CartInfoMapModel> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A fresh collection per top-level write means identities are shared only within this one
        // parcel operation.
        write(cartInfoMapModel, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): CartInfoMapModel {
        return cartInfoMapModel
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`CartInfoMapModel$$Parcelable`> = object : Parcelable.Creator<`CartInfoMapModel$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `CartInfoMapModel$$Parcelable` {
                // Reading also starts a fresh collection, matching the one used when this wrapper
                // was written.
                return `CartInfoMapModel$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`CartInfoMapModel$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): CartInfoMapModel {
            val identity = parcel.readInt()
            // An instance already seen is reused; one still under construction means a loop
            if (context.containsKey(identity)) {
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get(identity) as CartInfoMapModel
            } else {
                val reservedKey = context.reserve()
                // Built through the all-defaults constructor, so every field starts at zero and is
                // then overwritten from the parcel below.
                val cartInfoMapModel0 = CartInfoMapModel()

                context.put(reservedKey, cartInfoMapModel0)
                InjectionUtil.setField(CartInfoMapModel::class.java, cartInfoMapModel0, "priceWithoutDiscount", parcel.readDouble())
                InjectionUtil.setField(CartInfoMapModel::class.java, cartInfoMapModel0, "bagsAmount", parcel.readDouble())
                InjectionUtil.setField(CartInfoMapModel::class.java, cartInfoMapModel0, "price", parcel.readDouble())
                InjectionUtil.setField(CartInfoMapModel::class.java, cartInfoMapModel0, "minimumCharge", parcel.readDouble())
                InjectionUtil.setField(CartInfoMapModel::class.java, cartInfoMapModel0, "csrAmount", parcel.readDouble())
                InjectionUtil.setField(CartInfoMapModel::class.java, cartInfoMapModel0, "productsCount", parcel.readInt())
                // Registering the object under the identity read from the parcel lets later
                // occurrences of that same int return this instance instead of a copy.
                context.put(identity, cartInfoMapModel0)
                return cartInfoMapModel0
            }
        }

        @JvmStatic
        fun write(model: CartInfoMapModel, parcel: Parcel, flags: Int, context: IdentityCollection) {
            val identity = context.getKey(model)
            // A key of -1 means the model has not been written yet in this operation. Otherwise
            // only its identity is written, and the reader reuses the instance it already built.
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // put assigns a new identity, which is written ahead of the fields so read can key
                // the rebuilt object by it.
                parcel.writeInt(context.put(model))
                parcel.writeDouble(InjectionUtil.getField(java.lang.Double.TYPE, CartInfoMapModel::class.java, model, "priceWithoutDiscount") as Double)
                parcel.writeDouble(InjectionUtil.getField(java.lang.Double.TYPE, CartInfoMapModel::class.java, model, "bagsAmount") as Double)
                parcel.writeDouble(InjectionUtil.getField(java.lang.Double.TYPE, CartInfoMapModel::class.java, model, "price") as Double)
                parcel.writeDouble(InjectionUtil.getField(java.lang.Double.TYPE, CartInfoMapModel::class.java, model, "minimumCharge") as Double)
                parcel.writeDouble(InjectionUtil.getField(java.lang.Double.TYPE, CartInfoMapModel::class.java, model, "csrAmount") as Double)
                // productsCount goes last as an int, matching the final readInt in read.
                parcel.writeInt((InjectionUtil.getField(Integer.TYPE, CartInfoMapModel::class.java, model, "productsCount") as Int))
            }
        }
    }
}
