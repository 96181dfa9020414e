/*
 * Holds the shop-info API response as Gson reads it, with shop details and a meta block of flags
 * and pricing, and maps it onto the ShopInfoModel domain object.
 */
package gr.bribenor.com.clickdelivery.data.api.responses

import com.google.gson.annotations.SerializedName

import gr.bribenor.com.clickdelivery.data.api.ApiDeliveryCostInfo
import gr.bribenor.com.clickdelivery.data.api.ApiShopInfoModel
import gr.bribenor.com.clickdelivery.data.domain.ShopInfoModel
import gr.bribenor.com.clickdelivery.data.model.response.BasicResponse

class ApiShopInfoResponse(

    var data: Data? = null

) : BasicResponse() {

    class Data {

        @SerializedName("shop")
        var shop: ApiShopInfoModel? = null

        @SerializedName("meta")
        var meta: Meta? = null

    }

    class Meta {

        @SerializedName("minimum_order_value")
        var minimumOrderValue: Double? = null

        @SerializedName("is_open")
        var isOpen: Boolean? = null

        @SerializedName("has_minimum_order_tiers")
        var hasMinimumOrderTiers: Boolean? = null

        @SerializedName("is_serving")
        var isServing: Boolean? = null

        @SerializedName("auto_closed")
        var autoClosed: ApiAutoClosed? = null

        @SerializedName("joker_includes_delivery_fee")
        var jokerIncludesDeliveryFee: Boolean? = null

        @SerializedName("is_favorite")
        var isFavorite: Boolean? = null

        @SerializedName("delivery_cost")
        var deliveryCost: ApiDeliveryCostInfo? = null

    }

    class ApiAutoClosed {

        @SerializedName("message")
        var message: String? = null

    }

    /**
     * Returns null when data is null, when shop is null, or when the shop's own mapping yields
     * null. Otherwise the meta values overwrite the mapped model, with absent flags becoming false
     * and an absent minimum order becoming 0.0.
     */
    fun toDomainModel(): ShopInfoModel? {
        return data?.let {
            // This local shadows the data property, which is why the meta reads below go through
            // this.data.
            var data = data?.shop?.toDomainModel()
            // For a meta with isFavorite null and isOpen true, the model gets isFavorite false and
            // isOpen true.
            data?.isFavorite = this.data?.meta?.isFavorite ?: false
            data?.isOpen = this.data?.meta?.isOpen ?: false
            data?.isServing = this.data?.meta?.isServing ?: false
            // The delivery cost is only replaced when the response carries one
            this.data?.meta?.deliveryCost?.toDomainModel()?.let { data?.deliveryCost = it }
            // Nothing is set if the model has no messages object.
            data?.messages?.closedReason = this.data?.meta?.autoClosed?.message ?: ""
            data?.minimumOrder = this.data?.meta?.minimumOrderValue ?: 0.0
            data?.hasMinimumOrderTiers = this.data?.meta?.hasMinimumOrderTiers ?: false
            data?.jokerIncludesDeliveryFee = this.data?.meta?.jokerIncludesDeliveryFee ?: false
            data
        }

    }
}
