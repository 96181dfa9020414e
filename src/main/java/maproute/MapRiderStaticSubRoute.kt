/*
 * Holds a location, a list of route points and a heading.
 */
package maproute

import gr.bribenor.com.clickdelivery.data.model.ViewLocation

data class MapRiderStaticSubRoute(
    val location: ViewLocation,
    val subRoute: List<ViewLocation>,
    val heading: Double
)
