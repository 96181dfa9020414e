package app.delivery.api

import com.google.gson.annotations.SerializedName as c_2
import com.bribenor.data.model.shop.ApiBadge

/**
 * Every field is nullable; enabled stays null, not false, when absent, so compare with true.
 */
data class ApiSelectedTransportMethod(
    var option: ApiDeliveryMethodOption? = null,
    @c_2("short_name")
    var shortName: String? = null,
    @c_2("short_subtitle")
    var shortSubtitle: String? = null,
    var name: String? = null,
    var subtitle: String? = null,
    var enabled: Boolean? = null,
    var badge: ApiBadge? = null,
    var view: String? = null,
    var tooltip: ApiDeliveryOptionTooltip? = null
)
