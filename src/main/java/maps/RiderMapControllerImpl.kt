package maps

import android.animation.ValueAnimator
import com.huawei.hms.maps.model.Marker
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.data.model.MapWrapper
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapView
import gr.bribenor.com.clickdelivery.services.HuaweiServicesHelper
import gr.bribenor.com.clickdelivery.services.RiderMapController
import gr.bribenor.com.clickdelivery.services.RiderRouteCalculator
import gr.bribenor.com.clickdelivery.services.to2DMode
import gr.bribenor.com.clickdelivery.services.to3DMode
import gr.bribenor.com.clickdelivery.services.toLatLng
import gr.bribenor.com.clickdelivery.utils.extensions.animator
import java.lang.ref.WeakReference
import timber.log.Timber

/**
 * The rider map of OrderTrackingMapView. Missing from the tree; written from that caller and the
 * map helpers it uses. This build's map services have no 3D (HuaweiServicesHelper.is3DSupported()
 * is false and to3DMode/to2DMode do nothing), so the map stays in 2D: the rider marker slides to
 * each new fix (the Pair.animator of MapExtensions), then the caller gets the new rider location
 * and the locations to frame (shop, rider, customer). The caller passes the shop, the rider and
 * the customer in that order. No route is drawn: the route calculator's observer type
 * (callbacks.Predicate2) is missing from the tree, so routeCalculator is only held.
 */
class RiderMapControllerImpl(
    private val viewReference: WeakReference<OrderTrackingMapView>,
    private val mapWrapper: MapWrapper,
    private val routeCalculator: RiderRouteCalculator
) : RiderMapController {

    private var is3DMode = false
    private var riderAnimator: ValueAnimator? = null
    private var riderMarker: Marker? = null
    private var riderLocation: ViewLocation? = null
    private var currentOrderId: Long? = null

    override fun in3DMode(): Boolean = is3DMode

    override fun isAnimating(): Boolean = riderAnimator?.isRunning == true

    override fun calculateBounds(
        location: ViewLocation?,
        origin: ViewLocation?,
        dest: ViewLocation?,
        allPoints: List<ViewLocation>?,
        is3dActive: Boolean
    ): List<ViewLocation> = listOfNotNull(location, origin, dest) + allPoints.orEmpty()

    override fun clear() {
        riderAnimator?.cancel()
        riderAnimator = null
        riderMarker?.remove()
        riderMarker = null
        riderLocation = null
    }

    override fun switchMapTo3D() {
        if (!HuaweiServicesHelper.is3DSupported()) return
        is3DMode = true
        mapWrapper.map.to3DMode()
    }

    override fun switchMapTo2D() {
        is3DMode = false
        mapWrapper.map.to2DMode()
    }

    override fun debugRiderLocation(riderLoc: ViewLocation?) {
        Timber.d("OTP > debugRiderLocation() > $riderLoc")
    }

    override fun updateRiderLocation(
        orderId: Long,
        originLoc: ViewLocation?,
        newRiderLoc: ViewLocation?,
        destLoc: ViewLocation?,
        onBoundsChanged: (List<ViewLocation>) -> Unit,
        onRiderLocationChanged: (ViewLocation) -> Unit
    ) {
        newRiderLoc ?: return
        // A fix for another order starts over.
        if (currentOrderId != orderId) {
            clear()
            currentOrderId = orderId
        }
        val marker = riderMarker ?: addRiderMarker(newRiderLoc) ?: return
        val from = riderLocation ?: newRiderLoc
        riderAnimator?.cancel()
        riderAnimator = Pair(from, newRiderLoc).animator(
            duration = RIDER_ANIMATION_DURATION,
            onLocationUpdated = { location -> marker.position = location.toLatLng() },
            onEnd = {
                riderLocation = newRiderLoc
                onRiderLocationChanged(newRiderLoc)
                onBoundsChanged(calculateBounds(originLoc, newRiderLoc, destLoc, emptyList(), is3DMode))
            }
        ).apply { start() }
    }

    override fun setupMapLogo() {
        // The map kit places its own logo; this build's map has no logo settings to change.
    }

    private fun addRiderMarker(location: ViewLocation): Marker? {
        val context = viewReference.get()?.context ?: return null
        return mapWrapper.map.addMarker(
            HuaweiServicesHelper.getMarkerOptionsWithIconAndZIndex(
                HuaweiServicesHelper.getBitmapDescriptorFromVector(context, DrawableResources.ic_order_tracking_marker_rider),
                location,
                RIDER_MARKER_Z_INDEX
            )
        ).also { riderMarker = it }
    }

    companion object {
        private const val RIDER_ANIMATION_DURATION = 1000L
        private const val RIDER_MARKER_Z_INDEX = 1f
    }
}
