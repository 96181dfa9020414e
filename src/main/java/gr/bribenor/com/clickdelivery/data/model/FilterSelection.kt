/*
 * Holds one filter's key together with the values chosen for it, read from and written to JSON
 * under the Gson names key and selected_values.
 */
package gr.bribenor.com.clickdelivery.data.model

import com.google.gson.annotations.SerializedName

class FilterSelection (
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("selected_values")
    var selectedValues: List<String> = emptyList()
)
