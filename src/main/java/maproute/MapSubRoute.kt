/*
 * Holds route points with heading, duration and distance as doubles.
 */
package maproute

import gr.bribenor.com.clickdelivery.data.model.ViewLocation

data class MapSubRoute(
    val subRoute: List<ViewLocation>,
    val heading: Double,
    val duration: Double,
    val distance: Double
)
