/*
 * One filter: a key with its chosen values, sent as selected_values.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class FilterParam(
        val key: String,
        @SerializedName("selected_values") val selectedValues: List<String>
)
