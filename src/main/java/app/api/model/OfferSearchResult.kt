/*
 * Holds one offer entry that Gson decodes from a search response, with each property read from the
 * key named in its SerializedName annotation.
 */
package app.api.model

import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.shop.ApiBadge
import com.bribenor.data.model.shop.product.ApiImages

/**
 * Every property is nullable with a null default, so a missing key leaves it null; restaurant_id
 * fills shopId, and calculated_price fills minimumPrice as a String.
 */
data class OfferSearchResult(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("mode")
    val mode: String? = null,
    @SerializedName("price")
    val price: Double? = null,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("badge")
    val badge: ApiBadge? = null,
    @SerializedName("restaurant_id")
    val shopId: Long? = null,
    @SerializedName("amount")
    val amount: Double? = null,
    @SerializedName("images")
    val images: ApiImages? = null,
    @SerializedName("calculated_price")
    val minimumPrice: String? = null,
    @SerializedName("show_discount")
    val showDiscount: Boolean? = null,
) {
    /**
     * Prints the fixed label ApiOfferSearchResult, then all properties in declaration order.
     */
    override fun toString(): String =
        "ApiOfferSearchResult(id=$id, title=$title, description=$description, tag=$tag, mode=$mode, " +
            "price=$price, logo=$logo, badge=$badge, shopId=$shopId, amount=$amount, images=$images, " +
            "minimumPrice=$minimumPrice, showDiscount=$showDiscount)"
}
