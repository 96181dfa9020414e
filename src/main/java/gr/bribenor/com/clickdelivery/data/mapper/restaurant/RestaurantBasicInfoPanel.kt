/*
 * Holds restaurantId (default -1), chainName, selectedAddress, restaurantIsChain and
 * isLoadedFromRestaurantsListing. Gson maps them by their serialized names, and the parcel wrapper
 * reads and writes them by field name.
 */
package gr.bribenor.com.clickdelivery.data.mapper.restaurant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RestaurantBasicInfoPanel(
    @SerializedName("restaurantId")
    @Expose
    var restaurantId: Long = -1,

    @SerializedName("chainName")
    @Expose
    var chainName: String? = null,

    @SerializedName("selectedAddress")
    @Expose
    var selectedAddress: String = "",

    @SerializedName("restaurantIsChain")
    @Expose
    var restaurantIsChain: Boolean? = false,

    @SerializedName("isLoadedFromRestaurantsListing")
    @Expose
    var isLoadedFromRestaurantsListing: Boolean = true
)
