/*
 * Describes the shop behind an order as Gson parses it: identity, contact numbers, tags,
 * coordinates, a static map URL string and an ApiShopVertical value. Each property is bound to its
 * JSON key by @SerializedName, so renaming a Kotlin property does not change parsing.
 */
package app.order

import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.shop.ApiShopVertical

/**
 * Every field defaults to null. tags is List<String?>?, so the list and each of its entries may be
 * null. Latitude and longitude are read separately, so one can be present without the other.
 */
data class OrderShop(
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("address")
    val address: String? = null,

    @SerializedName("logo")
    val logo: String? = null,

    @SerializedName("phone")
    val phone: String? = null,

    @SerializedName("customer_care_phone")
    val customerCarePhone: String? = null,

    @SerializedName("tags")
    val tags: List<String?>? = null,

    @SerializedName("latitude")
    val latitude: Double? = null,

    @SerializedName("longitude")
    val longitude: Double? = null,

    @SerializedName("static_map_url")
    val staticMapUrl: String? = null,

    @SerializedName("vertical")
    val vertical: ApiShopVertical? = null
) {
    // String form keeps the API model name
    override fun toString(): String =
        "ApiUserOrderShop(id=$id, name=$name, address=$address, logo=$logo, phone=$phone, customerCarePhone=$customerCarePhone, tags=$tags, latitude=$latitude, longitude=$longitude, staticMapUrl=$staticMapUrl, vertical=$vertical)"
}
