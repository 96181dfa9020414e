/*
 * Serializable wrapper around one location, which may be null when none is available.
 */
package app.location2

import java.io.Serializable

data class LocationResultModel(

    val location: DomainLocation?,

    ) : Serializable
