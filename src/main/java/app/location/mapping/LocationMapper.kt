package app.location.mapping

import app.location2.DomainLocation

/**
 * A location exists only when both coordinates are present.
 */
object LocationMapper {
    fun generateDomainLocation(latitude: Double?, longitude: Double?): DomainLocation? =
        if (latitude != null && longitude != null) DomainLocation(latitude, longitude) else null
}
