/*
 * Describes the area of an address as Gson-mapped JSON, nested under the region key of ApiAddress.
 */
package address2

import com.google.gson.annotations.SerializedName

/**
 * JSON keys area and area_slug fill name and slug.
 */
data class ApiArea(
    val longitude: Double? = null,
    val latitude: Double? = null,
    val city: String? = null,

    @field:SerializedName("area")
    val name: String? = null,

    @field:SerializedName("area_slug")
    val slug: String? = null,

    @field:SerializedName("is_served")
    val isServed: Boolean? = null,

    @field:SerializedName("aliases")
    val aliases: List<String>? = null
)
