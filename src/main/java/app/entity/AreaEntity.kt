/*
 * Describes an area with its coordinates, city, served flag and alias names.
 */
package app.entity

/**
 * Every field may be null.
 */
data class AreaEntity (
    val longitude: Double? = null,
    val latitude: Double? = null,
    val city: String? = null,
    val name: String? = null,
    val slug: String? = null,
    val isServed: Boolean? = null,
    val aliases: List<String>? = null
)
