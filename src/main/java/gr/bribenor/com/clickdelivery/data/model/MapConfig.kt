/*
 * Bundles the starting camera target, zoom and UI switches for a Huawei map. It defaults to the
 * country map center from AppConfig at zoom 6, with POI, zoom and scroll gestures on and zoom
 * controls and the my-location button off.
 */
package gr.bribenor.com.clickdelivery.data.model

import gr.bribenor.com.clickdelivery.AppConfig
import gr.bribenor.com.clickdelivery.services.toLatLng
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MarkerOptions

data class MapConfig(
    val location: LatLng = AppConfig.GET_COUNTRY_MAP_CENTER_LOCATION().toLatLng(),
    val zoom: Float = 6.0f,
    val markerOptions: MarkerOptions? = null,
    val poiEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = false,
    val zoomGesturesEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = false,
    val scrollGesturesEnabled: Boolean = true
)
