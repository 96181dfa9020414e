package app.recentorder

import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

/**
 * Every field defaults to null, so a partial payload still builds an instance.
 */
data class ApiUserRecentOrder(

        @c_2("id")
        val orderId: Long? = null,

        @c_2("status")
        val status: String? = null,

        @c_2("restaurant")
        val shop: ApiUserRecentOrderShop? = null,

        @c_2("created")
        val created: Date? = null
)
