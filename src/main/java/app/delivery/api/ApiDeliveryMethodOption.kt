/*
 * Gson model of one delivery option with display and badge data.
 */
package app.delivery.api

import com.bribenor.data.model.shop.ApiBadge

/**
 * Only key has no default, so code constructing this must supply it.
 */
data class ApiDeliveryMethodOption(
    var key: String,
    var title: String? = null,
    var value: String? = null,
    var enabled: Boolean? = null,
    var badge: ApiBadge? = null,
    var view: String? = null
)
