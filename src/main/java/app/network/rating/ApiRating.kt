/*
 * Models one rating as Gson reads it from JSON: the reviewer, order, scores, comment and rated
 * shop.
 */
package app.network.rating

import com.google.gson.annotations.SerializedName
import api.rating.ApiRatedShop
import java.util.Date

/**
 * Annotated fields take snake_case keys, overall_numeric fills overallDecimal beside the integer
 * overall, and every field defaults to null.
 */
data class ApiRating(
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("delivery_time") val deliveryTime: Int? = null,
    @SerializedName("overall_numeric") val overallDecimal: Double? = null,
    @SerializedName("can_be_edited") val isEditable: Boolean? = null,
    @SerializedName("order_id") val orderId: Long? = null,
    val created: Date? = null,
    val comment: String? = null,
    val quality: Int? = null,
    val service: Int? = null,
    val overall: Int? = null,
    val restaurant: ApiRatedShop? = null
)
