package api.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * One filter key with its picked values; an empty list is not rejected.
 */
data class FilterParam(
        val key: String,
        @c_2("selected_values") val selectedValues: List<String>
)
