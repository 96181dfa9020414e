/*
 * Builds the delivery-cost-tiers request body, whose view defaults to the enum's endpoint value.
 * generateRequest wraps the shop id and coordinates in Data, and Gson writes the shop id under the
 * JSON key shop_id.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ApiDeliveryTiersCostRequest(
        private val view: String = DeliveryTiersCostEndpoint.DELIVERY_COST_TIERS.value,
        val data: Data? = null
) {

    companion object {

        /**
         * Leaves view at its default, so only the data has to be supplied.
         */
        fun generateRequest(
            shopId: Long,
            latitude: Double,
            longitude: Double
        ): ApiDeliveryTiersCostRequest =
            ApiDeliveryTiersCostRequest(data = Data(shopId, latitude, longitude))
    }

    data class Data(
            @SerializedName("shop_id") val shopId: Long,
            val latitude: Double,
            val longitude: Double)

    enum class DeliveryTiersCostEndpoint(val value: String) {
        DELIVERY_COST_TIERS("shop_profile.delivery_cost_tiers")
    }
}
