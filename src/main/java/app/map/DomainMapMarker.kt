/*
 * Serializable value pairing a location with an optional icon URL.
 */
package app.map

import app.location2.DomainLocation
import java.io.Serializable

data class DomainMapMarker(
    val domainLocation: DomainLocation,
    val iconUrl: String? = null,
): Serializable
