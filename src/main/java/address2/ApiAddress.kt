/*
 * Holds an address exchanged as JSON through Gson, nesting its area as an ApiArea.
 */
package address2

import com.google.gson.annotations.SerializedName

data class ApiAddress(
    val id: Long? = null,
    val street: String? = null,
    @field:SerializedName("street_number") val streetNumber: String? = null,
    val zip: String? = null,
    @field:SerializedName("region") val area: ApiArea? = null,
    val longitude: Double? = null,
    val latitude: Double? = null,
    val description: String? = null,
    val floor: String? = null,
    @field:SerializedName("doorbell_name") val doorbellName: String? = null,
    @field:SerializedName("landphone") val phone: String? = null,
    val details: String? = null,
    @field:SerializedName("is_default") val isDefault: Boolean? = null,
    @field:SerializedName("is_served") val isServed: Boolean? = null,
    @field:SerializedName("label") val label: String? = null,
    val hash: String? = null
)
