package address2

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable with a null default, so a partial address still constructs; callers must
 * null-check coordinates, isDefault and isServed.
 */
data class ApiAddress(
    val id: Long? = null,
    val street: String? = null,
    @field:c_2("street_number") val streetNumber: String? = null,
    val zip: String? = null,
    @field:c_2("region") val area: ApiArea? = null,
    val longitude: Double? = null,
    val latitude: Double? = null,
    val description: String? = null,
    val floor: String? = null,
    @field:c_2("doorbell_name") val doorbellName: String? = null,
    @field:c_2("landphone") val phone: String? = null,
    val details: String? = null,
    @field:c_2("is_default") val isDefault: Boolean? = null,
    @field:c_2("is_served") val isServed: Boolean? = null,
    @field:c_2("label") val label: String? = null,
    val hash: String? = null
)
