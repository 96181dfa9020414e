/*
 * Parsed addon icon, whose URL comes from the JSON key icon_url.
 */
package addon.api

import com.google.gson.annotations.SerializedName

data class ApiAddonIcon(
    @SerializedName("icon_url")
    val url: String? = null,
    val placement: String? = null
)
