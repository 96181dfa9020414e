/*
 * Parcels a RestaurantBottomPanelMapModel as one tree. It writes the panel state by name, then
 * hands each nested model to the static write or read of that model's wrapper. Every nested call
 * receives the same IdentityCollection, so the nested wrappers can recognise an instance already
 * handled in this parcel. writeToParcel and CREATOR start a new collection for each top-level
 * parcel, and fields are read and set through InjectionUtil by name.
 */
package gr.bribenor.com.clickdelivery.data.mapper.restaurant

import android.os.Parcel
import android.os.Parcelable
import app.domain.catalog.RestaurantPanelState as PanelState
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartInfoMapModel
import gr.bribenor.com.clickdelivery.data.mapper.cart.`CartInfoMapModel$$Parcelable`
import gr.bribenor.com.clickdelivery.data.mapper.jalnetec.JalnetecMapModel
import gr.bribenor.com.clickdelivery.data.mapper.jalnetec.`JalnetecMapModel$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcel layout: panel state name, then the jalnetec, cart and basic-info models, each in its own
 * wrapper's format. read must consume them in exactly this order.
 */
open class `RestaurantBottomPanelMapModel$$Parcelable`(
        private val restaurantBottomPanelMapModel: RestaurantBottomPanelMapModel?) : Parcelable, ParcelWrapper<RestaurantBottomPanelMapModel> {

    /**
     * A fresh IdentityCollection here makes identities restart for each top-level parcel of this
     * model.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(restaurantBottomPanelMapModel, dest, flags, IdentityCollection())
    }

    override fun getParcel(): RestaurantBottomPanelMapModel? {
        return restaurantBottomPanelMapModel
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<`RestaurantBottomPanelMapModel$$Parcelable`> =
                object : Parcelable.Creator<`RestaurantBottomPanelMapModel$$Parcelable`> {
                    override fun createFromParcel(source: Parcel): `RestaurantBottomPanelMapModel$$Parcelable` {
                        return `RestaurantBottomPanelMapModel$$Parcelable`(read(source, IdentityCollection()))
                    }

                    override fun newArray(size: Int): Array<`RestaurantBottomPanelMapModel$$Parcelable`?> {
                        return arrayOfNulls(size)
                    }
                }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): RestaurantBottomPanelMapModel? {
            // The leading int is this model's identity. If identityMap already holds it, the
            // earlier instance is returned and none of the nested records are read.
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as RestaurantBottomPanelMapModel?
            }
            // Reserve the identity first so that a reference loop back to this instance is detected.
            val reservation = identityMap.reserve()
            val model = RestaurantBottomPanelMapModel()
            identityMap.put(reservation, model)
            val stateName = parcel.readString()
            // A null name, written for a null state, gives null. An unknown name makes valueOf
            // throw IllegalArgumentException.
            val state = if (stateName == null) null else PanelState.valueOf(stateName)
            InjectionUtil.setField(RestaurantBottomPanelMapModel::class.java, model, "restaurantPanelState", state)
            // The jalnetec read consumes an identity int and, for a new instance, a string, a
            // double and an int. Reading out of order would hand those values to the cart reader.
            InjectionUtil.setField(RestaurantBottomPanelMapModel::class.java, model, "jalnetecMapModel",
                    `JalnetecMapModel$$Parcelable`.read(parcel, identityMap))
            InjectionUtil.setField(RestaurantBottomPanelMapModel::class.java, model, "cartInfoMapModel",
                    `CartInfoMapModel$$Parcelable`.read(parcel, identityMap))
            InjectionUtil.setField(RestaurantBottomPanelMapModel::class.java, model, "restaurantBasicInfo",
                    `RestaurantBasicInfoPanel$$Parcelable`.read(parcel, identityMap))
            // The finished model is stored under the identity read from the parcel, so a later
            // record carrying that identity returns this instance.
            identityMap.put(identity, model)
            return model
        }

        @JvmStatic
        fun write(model: RestaurantBottomPanelMapModel?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // Nested writes get this same identityMap, so a nested model already written earlier
            // in this parcel is emitted as its identity alone, as the jalnetec and basic-info
            // wrappers show.
            val identity = identityMap.getKey(model)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(model))
                // state?.name writes null for a null state, and read turns that back into null.
                val state = InjectionUtil.getField(PanelState::class.java, RestaurantBottomPanelMapModel::class.java, model, "restaurantPanelState")
                parcel.writeString(state?.name)
                `JalnetecMapModel$$Parcelable`.write(InjectionUtil.getField(JalnetecMapModel::class.java,
                        RestaurantBottomPanelMapModel::class.java, model, "jalnetecMapModel"), parcel, flags, identityMap)
                `CartInfoMapModel$$Parcelable`.write(InjectionUtil.getField(CartInfoMapModel::class.java,
                        RestaurantBottomPanelMapModel::class.java, model, "cartInfoMapModel"), parcel, flags, identityMap)
                // Basic info is written last, so its record ends this model's data, and anything
                // after it in the parcel belongs to the caller.
                `RestaurantBasicInfoPanel$$Parcelable`.write(InjectionUtil.getField(RestaurantBasicInfoPanel::class.java,
                        RestaurantBottomPanelMapModel::class.java, model, "restaurantBasicInfo"), parcel, flags, identityMap)
            }
        }
    }
}
