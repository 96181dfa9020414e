/*
 * Writes a RestaurantBasicInfoPanel into an Android Parcel and rebuilds it, getting and setting
 * its five fields by name through InjectionUtil. The static write lays out an identity int, then
 * chainName, restaurantIsChain, selectedAddress, isLoadedFromRestaurantsListing and restaurantId,
 * and read takes them back in that same order. writeToParcel and CREATOR call these with a fresh
 * IdentityCollection, while other wrappers pass in a shared one, so a panel they reach more than
 * once goes through the same map.
 */
package gr.bribenor.com.clickdelivery.data.mapper.restaurant

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `RestaurantBasicInfoPanel$$Parcelable`(
    private val restaurantBasicInfoPanel: RestaurantBasicInfoPanel?
) : Parcelable, ParcelWrapper<RestaurantBasicInfoPanel> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(restaurantBasicInfoPanel, dest, flags, IdentityCollection())
    }

    override fun getParcel(): RestaurantBasicInfoPanel? = restaurantBasicInfoPanel

    /**
     * Zero means the parcel holds no file descriptors that need special handling.
     */
    override fun describeContents(): Int = 0


    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<`RestaurantBasicInfoPanel$$Parcelable`> =
            object : Parcelable.Creator<`RestaurantBasicInfoPanel$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `RestaurantBasicInfoPanel$$Parcelable` {
                    return `RestaurantBasicInfoPanel$$Parcelable`(read(source, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`RestaurantBasicInfoPanel$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Reads one panel record. If the leading identity is already in identityMap, it returns
         * the earlier instance and reads no field data.
         */
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): RestaurantBasicInfoPanel? {
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as RestaurantBasicInfoPanel?
            }
            // Reserve the identity first so that a reference loop back to this instance is detected.
            val reservation = identityMap.reserve()
            val panel = RestaurantBasicInfoPanel()
            identityMap.put(reservation, panel)
            InjectionUtil.setField(RestaurantBasicInfoPanel::class.java, panel, "chainName", parcel.readString())
            // A negative marker stands for a null Boolean.
            val isChain = if (parcel.readInt() < 0) null else parcel.readInt() == 1
            InjectionUtil.setField(RestaurantBasicInfoPanel::class.java, panel, "restaurantIsChain", isChain)
            InjectionUtil.setField(RestaurantBasicInfoPanel::class.java, panel, "selectedAddress", parcel.readString())
            // Any stored int other than 1 reads back as false.
            val isLoaded = parcel.readInt() == 1
            InjectionUtil.setField(RestaurantBasicInfoPanel::class.java, panel, "isLoadedFromRestaurantsListing", isLoaded)
            // restaurantId is read last because write emits it last; moving either side shifts
            // every value that follows.
            InjectionUtil.setField(RestaurantBasicInfoPanel::class.java, panel, "restaurantId", parcel.readLong())
            identityMap.put(identity, panel)
            return panel
        }

        @JvmStatic
        fun write(panel: RestaurantBasicInfoPanel?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // A result of -1 marks a panel not yet written into this identityMap. Any other value
            // is the identity of an earlier copy and is written alone.
            val identity = identityMap.getKey(panel)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(panel))
                parcel.writeString(InjectionUtil.getField(String::class.java, RestaurantBasicInfoPanel::class.java, panel, "chainName"))
                if (InjectionUtil.getField(Boolean::class.javaObjectType, RestaurantBasicInfoPanel::class.java, panel, "restaurantIsChain") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (InjectionUtil.getField(Boolean::class.javaObjectType, RestaurantBasicInfoPanel::class.java, panel, "restaurantIsChain")) 1 else 0)
                }
                parcel.writeString(InjectionUtil.getField(String::class.java, RestaurantBasicInfoPanel::class.java, panel, "selectedAddress"))
                // isLoadedFromRestaurantsListing is a non-null Boolean, so it takes a single int
                // with no null marker, unlike restaurantIsChain above.
                parcel.writeInt(if (InjectionUtil.getField(Boolean::class.javaPrimitiveType, RestaurantBasicInfoPanel::class.java, panel, "isLoadedFromRestaurantsListing")) 1 else 0)
                parcel.writeLong(InjectionUtil.getField(Long::class.javaPrimitiveType, RestaurantBasicInfoPanel::class.java, panel, "restaurantId"))
            }
        }
    }
}
