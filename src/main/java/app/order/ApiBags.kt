package app.order

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable and default to null, so either may be absent.
 */
data class ApiBags(
    @c_2("count")
    val count: Int? = null,
    @c_2("amount")
    val amount: Double? = null,
)
