/*
 * Holds one delivery time estimate that Gson reads from JSON, mapping snake_case keys through
 * @SerializedName.
 */
package app.delivery.api

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so callers must handle any key the payload leaves
 * out.
 */
data class ApiTimeEstimation(
    val type: String? = null,
    val text: String? = null,
    @SerializedName("upper_bound_minutes")
    val upperBoundMinutes: Int? = null,
    @SerializedName("lower_bound_minutes")
    val lowerBoundMinutes: Int? = null,
    @SerializedName("from_hhmm_time")
    val fromΗhmmΤime: String? = null,
    @SerializedName("to_hhmm_time")
    val toΗhmmΤime: String? = null,
    val minutes: Int? = null,
    @SerializedName("hhmm_time")
    val hhmmΤime: String? = null
)
