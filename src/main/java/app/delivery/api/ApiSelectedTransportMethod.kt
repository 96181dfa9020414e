/*
 * Gson model of the chosen transport method, pairing the selected option with display text,
 * availability, badge and tooltip.
 */
package app.delivery.api

import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.shop.ApiBadge

/**
 * Short name and subtitle read snake_case JSON keys; other fields use property names.
 */
data class ApiSelectedTransportMethod(
    var option: ApiDeliveryMethodOption? = null,
    @SerializedName("short_name")
    var shortName: String? = null,
    @SerializedName("short_subtitle")
    var shortSubtitle: String? = null,
    var name: String? = null,
    var subtitle: String? = null,
    var enabled: Boolean? = null,
    var badge: ApiBadge? = null,
    var view: String? = null,
    var tooltip: ApiDeliveryOptionTooltip? = null
)
