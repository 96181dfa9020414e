/*
 * Computes the distance in meters between two ViewLocations by copying their coordinates into
 * platform Location objects and calling Location.distanceTo; the provider names are only labels.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.location.Location
import gr.bribenor.com.clickdelivery.data.model.ViewLocation

fun ViewLocation.distanceTo(anotherViewLocation: ViewLocation): Float {
    val locationA = Location("locationA").apply {
        latitude = this@distanceTo.latitude
        longitude = this@distanceTo.longitude
    }

    val locationB = Location("locationB").apply {
        latitude = anotherViewLocation.latitude
        longitude = anotherViewLocation.longitude
    }

    return locationA.distanceTo(locationB)
}
