/*
 * Serializable immutable coordinate value; altitude and accuracy default to null when omitted.
 */
package app.location2

import java.io.Serializable

data class DomainLocation(
    val lat: Double,
    val long: Double,
    val altitude: Double? = null,
    val accuracy: Double? = null) : Serializable
