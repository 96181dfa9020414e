/*
 * Immutable coordinate pair whose data class equality compares latitude and longitude.
 */
package app.location

data class LocationEntity(val latitude: Double, val longitude: Double)
