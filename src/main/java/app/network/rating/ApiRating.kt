package app.network.rating

import com.google.gson.annotations.SerializedName as c_2
import api.rating.ApiRatedShop
import java.util.Date

/**
 * Every field is nullable and defaults to null, so a partial rating still builds; readers must
 * handle nulls.
 */
data class ApiRating(
    @c_2("first_name") val firstName: String? = null,
    @c_2("delivery_time") val deliveryTime: Int? = null,
    @c_2("overall_numeric") val overallDecimal: Double? = null,
    @c_2("can_be_edited") val isEditable: Boolean? = null,
    @c_2("order_id") val orderId: Long? = null,
    val created: Date? = null,
    val comment: String? = null,
    val quality: Int? = null,
    val service: Int? = null,
    val overall: Int? = null,
    val restaurant: ApiRatedShop? = null
)
