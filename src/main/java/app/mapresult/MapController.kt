package app.mapresult

import com.huawei.hms.maps.MapView
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.services.applyMapStyle
import gr.bribenor.com.clickdelivery.services.scrollBy
import gr.bribenor.com.clickdelivery.services.toLatLngZoomCameraUpdate
import javax.inject.Inject

/**
 * The static map preview of the take-away shop (TakeAwayFragment) and of the delivery address
 * (AddressDetailsFragment). Missing from the tree: written from those two callers. The map is
 * styled like the app's other maps, centred on the location at the address zoom level the
 * address screens use (18), shifted by the caller's vertical offset so the pin clears the overlay
 * above it, takes no gestures, and a tap on it runs onMapClicked (the callers open the maps app).
 */
class MapController @Inject constructor() {

    fun setupMap(
        mapView: MapView?,
        latitude: Double,
        longitude: Double,
        yAxisScrollOffset: Float,
        onMapClicked: () -> Unit
    ) {
        mapView?.getMapAsync { map ->
            map.applyMapStyle(mapView.context)
            map.uiSettings.setAllGesturesEnabled(false)
            map.moveCamera(ViewLocation(latitude, longitude).toLatLngZoomCameraUpdate(MAP_CAMERA_ZOOM_LEVEL))
            map.scrollBy(0f, yAxisScrollOffset)
            map.setOnMapClickListener { onMapClicked() }
        }
    }

    companion object {
        private const val MAP_CAMERA_ZOOM_LEVEL = 18f
    }
}
