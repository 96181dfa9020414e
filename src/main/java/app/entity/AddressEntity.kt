/*
 * Models one address as an immutable value, nesting its area as an AreaEntity.
 */
package app.entity

/**
 * All fifteen properties are nullable, default to null, and take part in equals and copy.
 */
data class AddressEntity (
    val id: Long? = null,
    val street: String? = null,
    val streetNumber: String? = null,
    val zip: String? = null,
    val area: AreaEntity? = null,
    val longitude: Double? = null,
    val latitude: Double? = null,
    val description: String? = null,
    val floor: String? = null,
    val doorbellName: String? = null,
    val phone: String? = null,
    val details: String? = null,
    val isDefault: Boolean? = null,
    val isServed: Boolean? = null,

    val label: String? = null
)
