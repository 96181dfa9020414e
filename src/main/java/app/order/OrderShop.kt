package app.order

import com.google.gson.annotations.SerializedName as c_2
import com.bribenor.data.model.shop.ApiShopVertical

/**
 * Every field defaults to null. latitude and longitude are nullable separately, so check both
 * before using them; tags, and each tag inside, may also be null.
 */
data class OrderShop(
    @c_2("id")
    val id: Long? = null,

    @c_2("name")
    val name: String? = null,

    @c_2("address")
    val address: String? = null,

    @c_2("logo")
    val logo: String? = null,

    @c_2("phone")
    val phone: String? = null,

    @c_2("customer_care_phone")
    val customerCarePhone: String? = null,

    @c_2("tags")
    val tags: List<String?>? = null,

    @c_2("latitude")
    val latitude: Double? = null,

    @c_2("longitude")
    val longitude: Double? = null,

    @c_2("static_map_url")
    val staticMapUrl: String? = null,

    @c_2("vertical")
    val vertical: ApiShopVertical? = null
) {
    // String form keeps the API model name
    override fun toString(): String =
        "ApiUserOrderShop(id=$id, name=$name, address=$address, logo=$logo, phone=$phone, customerCarePhone=$customerCarePhone, tags=$tags, latitude=$latitude, longitude=$longitude, staticMapUrl=$staticMapUrl, vertical=$vertical)"
}
