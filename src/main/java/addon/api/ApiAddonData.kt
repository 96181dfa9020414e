/*
 * Describes an addon's parsed content; Gson fills it by field name, except for two renamed JSON
 * keys.
 */
package addon.api

import com.google.gson.annotations.SerializedName

/**
 * Every field is optional and defaults to null.
 */
data class ApiAddonData(
    val tag: String? = null,
    val icon: String? = null,
    val title: ApiAddonText? = null,
    val value: ApiAddonText? = null,

    val description: ApiAddonText? = null,
    @SerializedName("additional_info")
    val valueDescription: ApiAddonText? = null,
    @SerializedName("value_layout")
    val valueLayout: String? = null
)
