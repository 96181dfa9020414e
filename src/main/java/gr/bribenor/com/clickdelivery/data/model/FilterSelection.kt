package gr.bribenor.com.clickdelivery.data.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so it can be built without arguments.
 */
class FilterSelection (
    @c_2("key")
    var key: String? = null,
    @c_2("selected_values")
    var selectedValues: List<String> = emptyList()
)
