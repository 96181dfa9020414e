/*
 * Holds a restaurant's id, chain name, chosen address and chain flag, with Gson keys identical to
 * the property names.
 */
package app.domain.catalog

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * restaurantId defaults to -1 and selectedAddress to an empty string; restaurantIsChain is
 * nullable, so callers must handle null as well as false.
 */
data class RestaurantBasicInfo(
    @Expose @SerializedName("restaurantId") var restaurantId: Long = -1,
    @Expose @SerializedName("chainName") var chainName: String? = null,
    @Expose @SerializedName("selectedAddress") var selectedAddress: String = "",
    @Expose @SerializedName("restaurantIsChain") var restaurantIsChain: Boolean? = false
) {
    override fun toString(): String =
        "RestaurantBasicInfoPanel(restaurantId=$restaurantId, chainName=$chainName, " +
            "selectedAddress=$selectedAddress, restaurantIsChain=$restaurantIsChain)"
}
