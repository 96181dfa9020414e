/*
 * Describes one product line of an order as Gson maps it from JSON: quantity, offer flags, prices,
 * images, badge, and any items it replaced. Several property names differ from their JSON keys, so
 * only the @SerializedName values must match the payload. Most fields default to null.
 */
package app.order

import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.shop.ApiBadge

data class UserOrderProduct(
    @SerializedName("item_code") val itemCode: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("quantity") val quantity: Int? = null,
    @SerializedName("comment") val comment: String? = null,
    @SerializedName("customisation") val customisation: String? = null,
    @SerializedName("in_shortage") val inShortage: Boolean? = null,
    @SerializedName("is_offer") val isOffer: Boolean? = null,
    @SerializedName("offer_discount") val offerDiscount: Boolean? = null,
    @SerializedName("offer_bundle") val offerBundle: Int? = null,
    @SerializedName("unit_price") val price: Double? = null,
    @SerializedName("full_price") val priceWithoutDiscount: Double? = null,
    @SerializedName("metric_unit_description") val metricDescription: String? = null,
    @SerializedName("size_info") val sizeInfo: String? = null,
    @SerializedName("images") val images: OrderProductImage? = null,
    @SerializedName("badge") val badge: ApiBadge? = null,
    @SerializedName("is_delivery_fee_discount") val isDeliveryFeeDiscount: Boolean? = false,
    @SerializedName("replacement_of") val replacedProducts: List<OrderReplacedItem>? = null,
    @SerializedName("tracking_product_id") val trackingProductId: String? = null,
    @SerializedName("show_discount") val showDiscount: Boolean? = false
) {
    /**
     * Prints every field under the ApiUserOrderProduct label, and nested images, badge and
     * replacedProducts appear through their own toString.
     */
    override fun toString(): String =
        "ApiUserOrderProduct(itemCode=$itemCode, name=$name, quantity=$quantity, comment=$comment, " +
            "customisation=$customisation, inShortage=$inShortage, isOffer=$isOffer, " +
            "offerDiscount=$offerDiscount, offerBundle=$offerBundle, price=$price, " +
            "priceWithoutDiscount=$priceWithoutDiscount, metricDescription=$metricDescription, " +
            "sizeInfo=$sizeInfo, images=$images, badge=$badge, isDeliveryFeeDiscount=$isDeliveryFeeDiscount, " +
            "replacedProducts=$replacedProducts, trackingProductId=$trackingProductId, showDiscount=$showDiscount)"
}
