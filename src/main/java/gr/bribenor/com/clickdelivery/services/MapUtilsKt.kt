/*
 * Extension helpers for a Huawei map: they move the camera by scrolling or by fitting it to a set
 * of locations, load the map style from a raw resource, convert between ViewLocation and LatLng,
 * build camera updates, and narrow Exceptions to the HMS API exception types.
 */
package gr.bribenor.com.clickdelivery.services

import android.content.Context
import android.content.res.Resources
import com.huawei.hms.common.ApiException
import com.huawei.hms.common.ResolvableApiException
import com.huawei.hms.maps.CameraUpdate
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.MapStyleOptions
import gr.bribenor.com.clickdelivery.DrawableResources2
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import timber.log.Timber

fun HuaweiMap.disableBuildings() {
}

fun HuaweiMap.to3DMode() {
}

fun HuaweiMap.to2DMode() {
}

fun HuaweiMap.scrollBy(x: Float, y: Float) {
    // The y offset is negated before it is passed on, so a positive y from the caller scrolls the
    // opposite vertical way to the factory's own convention.
    moveCamera(CameraUpdateFactory.scrollBy(x, -y))
}

fun HuaweiMap.refocusWithBounds(locations: List<ViewLocation>, padding: Float? = null) {
    try {
        // Each location is converted to a LatLng and added to the builder taken from
        // HuaweiServicesHelper before the bounds are built.
        val boundsBuilder = HuaweiServicesHelper.boundsBuilder
        locations
            .map { it.toLatLng() }
            .forEach { boundsBuilder.include(it) }

        // Any exception from building or animating the bounds is caught below and logged, and the
        // camera is left unchanged.
        animateCamera(boundsBuilder.toBoundsCameraUpdate())

    } catch (ex: Exception) {
        Timber.e(ex, "Could not update map bounds")
    }
}

fun HuaweiMap.applyMapStyle(context: Context?, drawPointsOfInterest: Boolean = true): Boolean {
    // With no context, no style is applied and false is returned; otherwise the result of
    // setMapStyle is returned.
    if (context == null) return false
    return try {
        val drawableResource =
            if (drawPointsOfInterest)
                DrawableResources2.mapstyle
            else
                DrawableResources2.mapstyle_no_poi

        setMapStyle(MapStyleOptions.loadRawResourceStyle(context, drawableResource))
    } catch (ex: Resources.NotFoundException) {
        Timber.e(ex, "Could not load map style. Default will be used instead.")
        false
    }
}

fun LatLng.toViewLocation(): ViewLocation {
    return ViewLocation(latitude, longitude)
}

fun ViewLocation.toLatLng(): LatLng {
    return LatLng(latitude, longitude)
}

fun ViewLocation.toLatLngZoomCameraUpdate(zoom: Float): CameraUpdate {
    return CameraUpdateFactory.newLatLngZoom(toLatLng(), zoom)
}

fun MapConfig.toLatLngZoomCameraUpdate(): CameraUpdate {
    return CameraUpdateFactory.newLatLngZoom(location, zoom)
}

fun LatLngBounds.Builder.toBoundsCameraUpdate(width: Int, height: Int): CameraUpdate {
    return CameraUpdateFactory.newLatLngBounds(build(), width, height, 0)
}

fun LatLngBounds.Builder.toBoundsCameraUpdate(): CameraUpdate {
    // The bounds are fitted with zero padding.
    return CameraUpdateFactory.newLatLngBounds(build(), 0.toInt())
}

fun Exception.asApiException(): ApiException? {
    // Returns null for any exception that is not an ApiException, so callers can use a safe-call
    // chain.
    return if (this is ApiException)
        this
    else
        null
}

fun Exception.asResolvableApiException(): ResolvableApiException? {
    return if (this is ResolvableApiException)
        this
    else
        null
}
