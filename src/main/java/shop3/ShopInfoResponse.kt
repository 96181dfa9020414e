package shop3

import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.shop.ApiDeliveryCostInfo
import com.bribenor.data.model.shop.ApiShopInfoModel
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import gr.bribenor.com.clickdelivery.data.model.response.ErrorResponse
import shop.mapper.ShopMapper

class ShopInfoResponse(var data: ShopInfoData? = null) : ErrorResponse() {

    class AutoClosedInfo {
        @SerializedName("message")
        var message: String? = null

        @SerializedName("status")
        var status: String? = null
    }

    class RuntimeProperties {
        @SerializedName("hide_order_comments")
        var hideOrderComments: Boolean? = null

        @SerializedName("display_duplicate_orders")
        var duplicateOrdersCheckThreshold: Int? = null

        @SerializedName("hide_shop_address")
        var hideShopAddress: Boolean? = null

        @SerializedName("supports_product_recommendations")
        var supportsProductRecommendations: Boolean? = null

        @SerializedName("supports_pos_with_cash")
        var supportsPosWithCash: Boolean? = null

        @SerializedName("supports_search_with_suggestions")
        var supportsSearchSuggestions: Boolean? = null

        @SerializedName("should_inform_for_pos_unavailability")
        var shouldInformForPosUnavailability: Boolean? = null

        @SerializedName("display_delivery_methods_drawer")
        var displayDeliveryMethodsDrawer: Boolean? = null
    }

    class ShopMeta {
        @SerializedName("is_open")
        var isOpen: Boolean? = null

        @SerializedName("is_favorite")
        var isFavorite: Boolean? = null

        @SerializedName("is_serving")
        var isServing: Boolean? = null

        @SerializedName("minimum_order_value")
        var minimumOrderValue: Double? = null

        @SerializedName("has_minimum_order_tiers")
        var hasMinimumOrderTiers: Boolean? = null

        @SerializedName("joker_includes_delivery_fee")
        var jokerIncludesDeliveryFee: Boolean? = null

        @SerializedName("auto_closed")
        var autoClosed: AutoClosedInfo? = null

        @SerializedName("runtime_properties")
        var runtimeProperties: RuntimeProperties? = null

        @SerializedName("delivery_cost")
        var deliveryCost: ApiDeliveryCostInfo? = null

        @SerializedName("closing_at")
        var closingAt: String? = null
    }

    class ShopInfoData {
        @SerializedName("shop")
        var shop: ApiShopInfoModel? = null

        @SerializedName("meta")
        var meta: ShopMeta? = null
    }

    /**
     * Returns null when data or data.shop is absent, because every later assignment goes through
     * the null-safe shopInfo and is then skipped.
     */
    fun toDomainModel(): DomainShopInfo? {
        val shopInfo = data?.shop?.let { ShopMapper.toDomainModel(it) }
        // A missing meta object, or a missing flag within it, makes isFavorite, isOpen and
        // isServing false rather than null.
        shopInfo?.isFavorite = data?.meta?.isFavorite ?: false
        shopInfo?.isOpen = data?.meta?.isOpen ?: false
        shopInfo?.isServing = data?.meta?.isServing ?: false
        // The delivery cost is replaced only when meta has one and the mapper turns it into a
        // non-null value; otherwise the shop mapper's values for deliveryCost and
        // initialDeliveryCost stay.
        data?.meta?.deliveryCost?.let {
            val deliveryCost = ShopMapper.toDomainModel(it)
            if (deliveryCost != null) {
                shopInfo?.deliveryCost = deliveryCost
                // The initial cost is kept as a separate, unchanged copy
                shopInfo?.initialDeliveryCost = deliveryCost.copy()
            }
        }
        // The closed reason is written only when the mapped shop has a messages object; a missing
        // auto-close message becomes an empty string.
        shopInfo?.messages?.closedReason = data?.meta?.autoClosed?.message ?: ""
        // A missing minimum order value becomes 0.0, so callers see no minimum rather than null.
        shopInfo?.minimumOrder = data?.meta?.minimumOrderValue ?: 0.0
        shopInfo?.hasMinimumOrderTiers = data?.meta?.hasMinimumOrderTiers ?: false
        shopInfo?.jokerIncludesDeliveryFee = data?.meta?.jokerIncludesDeliveryFee ?: false
        shopInfo?.hideAddress = data?.meta?.runtimeProperties?.hideShopAddress
            ?: false
        // Unlike the other runtime flags, which default to false, order comments are hidden when
        // the property is missing.
        shopInfo?.hideOrderComments = data?.meta?.runtimeProperties?.hideOrderComments
            ?: true
        // shopState, closingAt and duplicateOrdersCheckThreshold take no default and stay null
        // when the server omits them.
        shopInfo?.shopState = data?.meta?.autoClosed?.status
        shopInfo?.supportsPosWithCash = data?.meta?.runtimeProperties?.supportsPosWithCash
            ?: false
        shopInfo?.shouldInformForPosUnavailability = data?.meta?.runtimeProperties?.shouldInformForPosUnavailability
            ?: false
        shopInfo?.supportsProductRecommendations = data?.meta?.runtimeProperties?.supportsProductRecommendations
            ?: false
        shopInfo?.supportsSearchSuggestions = data?.meta?.runtimeProperties?.supportsSearchSuggestions
            ?: false
        shopInfo?.closingAt = data?.meta?.closingAt
        shopInfo?.duplicateOrdersCheckThreshold =
            data?.meta?.runtimeProperties?.duplicateOrdersCheckThreshold
        shopInfo?.displayDeliveryMethodsDrawer =
            data?.meta?.runtimeProperties?.displayDeliveryMethodsDrawer ?: false

        return shopInfo
    }
}
