package app.delivery.api

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable with a null default, so a response may omit any of them.
 */
data class ApiTimeEstimation(
    val type: String? = null,
    val text: String? = null,
    @c_2("upper_bound_minutes")
    val upperBoundMinutes: Int? = null,
    @c_2("lower_bound_minutes")
    val lowerBoundMinutes: Int? = null,
    @c_2("from_hhmm_time")
    val fromΗhmmΤime: String? = null,
    @c_2("to_hhmm_time")
    val toΗhmmΤime: String? = null,
    val minutes: Int? = null,
    @c_2("hhmm_time")
    val hhmmΤime: String? = null
)
