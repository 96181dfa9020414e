package address2

import com.google.gson.annotations.SerializedName as c_2

/**
 * aliases may be null as well as empty; callers must handle both.
 */
data class ApiArea(
    val longitude: Double? = null,
    val latitude: Double? = null,
    val city: String? = null,

    @field:c_2("area")
    val name: String? = null,

    @field:c_2("area_slug")
    val slug: String? = null,

    @field:c_2("is_served")
    val isServed: Boolean? = null,

    @field:c_2("aliases")
    val aliases: List<String>? = null
)
