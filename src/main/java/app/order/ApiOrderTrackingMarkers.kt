/*
 * Groups the optional rider, user and shop map markers for order tracking.
 */
package app.order

import app.api2.ApiMapMarker

data class ApiOrderTrackingMarkers(
    val rider: ApiMapMarker? = null,
    val user: ApiMapMarker? = null,
    val shop: ApiMapMarker? = null
)
