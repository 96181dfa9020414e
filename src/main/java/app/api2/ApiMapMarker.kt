/*
 * Holds an optional map position and icon string; every field may be null.
 */
package app.api2

data class ApiMapMarker(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val icon: String? = null,
)
