/*
 * Gson-mapped tier, and because every field has a default, missing JSON fields stay zero.
 */
package jalnetec

import com.google.gson.annotations.SerializedName

data class ApiJalnetecTier(
    @SerializedName("threshold")
    val threshold: Int = 0,
    @SerializedName("offer")
    val offer: Int = 0,
    @SerializedName("discount")
    val discount: Double = 0.0
)
