/*
 * Gson model of a recent order, mapping the JSON keys id and restaurant to orderId and shop; every
 * field may be null.
 */
package app.recentorder

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ApiUserRecentOrder(

        @SerializedName("id")
        val orderId: Long? = null,

        @SerializedName("status")
        val status: String? = null,

        @SerializedName("restaurant")
        val shop: ApiUserRecentOrderShop? = null,

        @SerializedName("created")
        val created: Date? = null
)
