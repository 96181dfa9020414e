/*
 * Describes one transport option of an order: its key, value, display text, two flags and an
 * optional ApiBadge, filled by Gson from the keys named in @SerializedName.
 */
package app.order

import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.shop.ApiBadge

/**
 * visible and enabled are Boolean? and can be null as well as true or false, so a check such as
 * visible == true treats null like false.
 */
data class OrderTransportMethod(
    @SerializedName("key")
    val key: String? = null,

    @SerializedName("value")
    val value: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("visible")
    val visible: Boolean? = null,

    @SerializedName("enabled")
    val enabled: Boolean? = null,

    @SerializedName("badge")
    val badge: ApiBadge? = null
) {
    // String form keeps the API model name
    override fun toString(): String =
        "ApiUserOrderTransportMethod(key=$key, value=$value, subtitle=$subtitle, title=$title, visible=$visible, enabled=$enabled, badge=$badge)"
}
