/*
 * Carries a shop's cart delivery thresholds, the current cart value and its condition state, plus
 * optional JSON parameters.
 */
package app.domain.catalog

import org.json.JSONObject

data class DeliveryConditionsStateUpdated (
    val shopName: String,
    val shopId: Long,
    val cartFreeDeliveryValue: Double,
    val cartMinimumOrderValue: Double,
    val cartDeliveryConditionsState: String?,
    val cartValue: Double,
    val parameters: JSONObject? = null
)
