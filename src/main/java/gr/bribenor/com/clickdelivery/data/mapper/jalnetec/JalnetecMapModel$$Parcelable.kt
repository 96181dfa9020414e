/*
 * Turns a JalnetecMapModel into Android Parcel data and back, getting and setting its fields by
 * name through InjectionUtil. writeToParcel and CREATOR each start a fresh IdentityCollection and
 * pass it to the static write and read. Other wrappers also call write and read directly with a
 * shared collection. Each record starts with an identity int, and an instance already handled in
 * the same collection is written as that int alone and read back as the same object.
 */
package gr.bribenor.com.clickdelivery.data.mapper.jalnetec

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcels a JalnetecMapModel by reflecting on its field names. read must take values in the order
 * write puts them: state name, remainingAmount, discount.
 */
open class `JalnetecMapModel$$Parcelable`(
        private val jalnetecMapModel: JalnetecMapModel?) : Parcelable, ParcelWrapper<JalnetecMapModel> {

    /**
     * Each top-level write gets its own identity map, so identities only match up within this one
     * parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(jalnetecMapModel, dest, flags, IdentityCollection())
    }

    override fun getParcel(): JalnetecMapModel? {
        return jalnetecMapModel
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`JalnetecMapModel$$Parcelable`> =
                object : Parcelable.Creator<`JalnetecMapModel$$Parcelable`> {
                    override fun createFromParcel(source: Parcel): `JalnetecMapModel$$Parcelable` {
                        return `JalnetecMapModel$$Parcelable`(read(source, IdentityCollection()))
                    }

                    override fun newArray(size: Int): Array<`JalnetecMapModel$$Parcelable`?> {
                        return arrayOfNulls(size)
                    }
                }

        /**
         * Returns the model at the current parcel position. If identityMap already holds an
         * instance under the same identity, it returns that instance instead.
         */
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): JalnetecMapModel? {
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as JalnetecMapModel?
            }
            // Reserve the identity first so that a reference loop back to this instance is detected.
            val reservation = identityMap.reserve()
            val model = JalnetecMapModel()
            // The bare instance is registered before any field is read, so it is already in
            // identityMap while the remaining values are read.
            identityMap.put(reservation, model)
            val stateName = parcel.readString()
            // A null name gives a null state. A name that matches no JalnetecState constant makes
            // valueOf throw IllegalArgumentException.
            val state = if (stateName == null) null else JalnetecState.valueOf(stateName)
            // Field names are string literals, so renaming a JalnetecMapModel property breaks this
            // read and the matching write at run time, not at compile time.
            InjectionUtil.setField(JalnetecMapModel::class.java, model, "jalnetecState", state)
            InjectionUtil.setField(JalnetecMapModel::class.java, model, "remainingAmount", parcel.readDouble())
            InjectionUtil.setField(JalnetecMapModel::class.java, model, "discount", parcel.readInt())
            identityMap.put(identity, model)
            return model
        }

        @JvmStatic
        fun write(model: JalnetecMapModel?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an instance not yet in identityMap, and only then are fields
            // written. For example, a new model with state NONE, remainingAmount 4.5 and discount
            // 10 becomes a new identity int, the string NONE, the double 4.5 and the int 10.
            val identity = identityMap.getKey(model)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(model))
                val state = InjectionUtil.getField(JalnetecState::class.java, JalnetecMapModel::class.java, model, "jalnetecState")
                parcel.writeString(state?.name)
                parcel.writeDouble(InjectionUtil.getField(Double::class.javaPrimitiveType, JalnetecMapModel::class.java, model, "remainingAmount"))
                parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, JalnetecMapModel::class.java, model, "discount"))
            }
        }
    }
}
