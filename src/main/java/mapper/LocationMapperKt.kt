package mapper

import app.location2.DomainLocation
import gr.bribenor.com.clickdelivery.data.model.ViewLocation

/**
 * Mappers that convert locations between the domain and view models.
 * */

fun ViewLocation.toDomainLocation(): DomainLocation =
    DomainLocation(latitude, longitude)

fun DomainLocation.toViewLocation(): ViewLocation =
    ViewLocation(lat, long)
