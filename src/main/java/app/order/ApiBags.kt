/*
 * Gson-mapped bag count and amount, either null when absent.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class ApiBags(
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("amount")
    val amount: Double? = null,
)
