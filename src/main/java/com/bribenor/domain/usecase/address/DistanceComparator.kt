/*
 * Orders addresses by straight-line distance in metres from a fixed location, nearest first.
 */
package com.bribenor.domain.usecase.address

import android.location.Location
import com.bribenor.domain.model.address.DomainAddress

class DistanceComparator(private val currentLocation: Location) : Comparator<DomainAddress> {
    override fun compare(o1: DomainAddress, o2: DomainAddress): Int {
        val loc1 = Location("a").apply {
            latitude = o1.latitude
            longitude = o1.longitude
        }
        // Each comparison builds two Locations and compares their Float distances, so an address
        // 200 m away sorts before one 1500 m away.
        val distance1 = loc1.distanceTo(currentLocation)
        val loc2 = Location("a").apply {
            latitude = o2.latitude
            longitude = o2.longitude
        }
        val distance2 = loc2.distanceTo(currentLocation)
        return distance1.compareTo(distance2)
    }
}
