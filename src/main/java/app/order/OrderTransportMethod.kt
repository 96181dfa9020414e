package app.order

import com.google.gson.annotations.SerializedName as c_2
import com.bribenor.data.model.shop.ApiBadge

/**
 * visible and enabled are nullable, so null is a third state beside true and false that callers
 * must handle.
 */
data class OrderTransportMethod(
    @c_2("key")
    val key: String? = null,

    @c_2("value")
    val value: String? = null,

    @c_2("subtitle")
    val subtitle: String? = null,

    @c_2("title")
    val title: String? = null,

    @c_2("visible")
    val visible: Boolean? = null,

    @c_2("enabled")
    val enabled: Boolean? = null,

    @c_2("badge")
    val badge: ApiBadge? = null
) {
    // String form keeps the API model name
    override fun toString(): String =
        "ApiUserOrderTransportMethod(key=$key, value=$value, subtitle=$subtitle, title=$title, visible=$visible, enabled=$enabled, badge=$badge)"
}
