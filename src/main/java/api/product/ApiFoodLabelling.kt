/*
 * Holds a food label's "render" markup and description, both optional.
 */
package api.product

import com.google.gson.annotations.SerializedName

data class ApiFoodLabelling(
    @SerializedName("render") val html: String? = null,
    @SerializedName("description") val description: String? = null
)
