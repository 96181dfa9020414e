/*
 * Shows an order's tracking progress, switching between a Lottie animation and a map that carries
 * shop, consumer and rider markers plus a dashed route. The host forwards lifecycle calls to the
 * embedded map view. onCreate starts async map loading, and onMapReady stores the map and sets the
 * starting camera. Each update call takes a TrackingUpdate, sets the texts and stepper animation,
 * then either redraws the map or loads an animation, depending on the tracking state. Markers and
 * route polylines are kept in fields across updates, so markers are added once and then moved.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bribenor.googledirection.model.Direction
import com.bribenor.googledirection.model.Route
import com.bribenor.googledirection.model.Step
import com.venturegeeks.efood.R
import gr.bribenor.com.clickdelivery.domain.data.ordertracking.TrackingState
import gr.bribenor.com.clickdelivery.domain.data.ordertracking.ViewState
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.DisplayUtils
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.fadeOutView
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import kotlinx.android.synthetic.main.view_order_tracking.view.*
import org.norvevik.g.maps.CameraUpdateFactory
import org.norvevik.g.maps.ExtensionMap
import org.norvevik.g.maps.OnMapReadyCallback
import org.norvevik.g.maps.model.CameraPosition
import org.norvevik.g.maps.model.Dash
import org.norvevik.g.maps.model.Gap
import org.norvevik.g.maps.model.LatLng
import org.norvevik.g.maps.model.LatLngBounds
import org.norvevik.g.maps.model.Marker
import org.norvevik.g.maps.model.MarkerOptions
import org.norvevik.g.maps.model.PatternItem
import org.norvevik.g.maps.model.Polyline

class OrderTrackingView(context: Context, attrs: AttributeSet?) : BaseFrameLayoutView(context, attrs), OnMapReadyCallback {

    private val MAP_BOUND_PADDING = 200
    private val START_ZOOM_LEVEL = 6f
    private val GREECE_LAT_LNG = LatLng(37.978845, 23.796387)

    private var googleMap: ExtensionMap? = null
    private var shopMarker: Marker? = null
    private var consumerMarker: Marker? = null
    private var riderMarker: Marker? = null

    /**
     * Polylines of the most recently drawn route. Each successful directions response removes
     * these from the map before adding new ones.
     */
    private var polylineList = ArrayList<Polyline?>()

    /**
     * Built lazily on the first route request, using the API key string resource.
     */
    private val googleDirection by lazy {
        f.f.a.b.a(context.getString(R.string.google_api_key))
    }

    override fun getLayout() = R.layout.view_order_tracking

    override fun initView(attrs: AttributeSet?) {
        // A tap toggles pause and resume. The tag holds the pause marker while paused, and
        // loadLottieAnimation also compares this tag with the animation name. So after a pause,
        // the next loadLottieAnimation call sees a different tag and reloads the animation.
        lottieAnimationView?.setOnClickListener {
            when (lottieAnimationView?.tag) {
                TAG_PAUSE_FOR_ANIMATION_CLICK_LISTENER -> {
                    lottieAnimationView?.resumeAnimation()
                    lottieAnimationView?.tag = null
                }
                else -> {
                    lottieAnimationView?.pauseAnimation()
                    lottieAnimationView?.tag = TAG_PAUSE_FOR_ANIMATION_CLICK_LISTENER
                }
            }
        }
    }

    /**
     * mapView.onCreate gets null, so no saved map state is restored. The map then arrives through
     * onMapReady.
     */
    fun onCreate() {
        mapView.onCreate(null)
        mapView.getMapAsync(this)
    }

    fun onResume() = mapView?.onResume()

    fun onPause() = mapView?.onPause()

    fun onLowMemory() = mapView?.onLowMemory()

    fun onDestroy() = mapView?.onDestroy()

    override fun onMapReady(googleMap: ExtensionMap) {
        this.googleMap = googleMap

        // Turns zoom buttons off and turns gestures and the my-location button on.
        googleMap.getUiSettings()?.run {
            setZoomControlsEnabled(false)
            setMyLocationButtonEnabled(true)
            setAllGesturesEnabled(true)
        }

        // Sets starting camera position on map
        var LATLNG = GREECE_LAT_LNG
        // Flavor checks in AppUtils pick the starting target, with GREECE_LAT_LNG as the fallback.
        // Zoom level 6 gives a wide view until the first bounds animation.
        if (AppUtils.isDonesiFlavor()) {
            LATLNG = LatLng(44.024323, 21.076574)
        } else if (AppUtils.isPauzaFlavor()) {
            LATLNG = LatLng(45.564344, 17.011895)
        }
        this.googleMap?.moveCamera(
            CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(LATLNG).zoom(START_ZOOM_LEVEL).build())
        )
    }

    fun update(dataModel: TrackingUpdate) {
        val viewState = dataModel.viewState
        val trackingState = dataModel.trackingState

        titleTextView?.text = context.getString(trackingState.title(viewState))
        subtitleTextView?.text = context.getString(trackingState.subtitle(viewState))
        deliveryMessageTextView?.text = dataModel.deliveryMessage

        // ORDER_RECEIVED shows the estimated-time header. Other states show the in-progress header
        // while the stepper is visible and the completed header once it is hidden.
        if (trackingState == TrackingState.ORDER_RECEIVED) {
            headerTextView?.text = context?.getString(R.string.order_tracking_estimated_time)
        } else {
            headerTextView?.text = when {
                !dataModel.shouldHideStepper -> context?.getString(R.string.order_tracking_header_in_progress)
                else -> context?.getString(R.string.order_tracking_header_completed)
            }
        }

        // Delayed orders get a yellow delivery message, and all others get greyDark.
        if (viewState.isDelayed()) {
            deliveryMessageTextView?.setTextColor(androidx.core.content.a.d(context, R.color.yellow))
        } else {
            deliveryMessageTextView?.setTextColor(androidx.core.content.a.d(context, R.color.greyDark))
        }

        updateLottieStepperViewAnimation(trackingState.progressBarAnimation(viewState), !dataModel.shouldHideStepper)
        if (trackingState.shouldShowMap()) {
            updateMapView(dataModel.shopLatLng, dataModel.orderLatLng, dataModel.deliveryVehicleLatLng)
        } else {
            loadLottieAnimation(trackingState.animation(viewState))
        }
    }

    private fun updateMapView(shopLatLng: LatLng, orderLatLng: LatLng, deliveryVehicleLatLng: LatLng?) {
        // make sure animation is hidden before showing map
        if (lottieAnimationView.visibility == View.VISIBLE) {
            lottieAnimationView?.fadeOutView()
            mapViewContainer?.fadeInView()
        }

        // The callback is replaced on each update, so the positions from the latest update are the
        // ones used once the map has loaded.
        googleMap?.setOnMapLoadedCallback {
            // Shop and consumer markers are added once. addMarkers clears the map first, which
            // also removes any earlier markers and polylines.
            if (shopMarker == null && consumerMarker == null) {
                addMarkers(shopLatLng, orderLatLng)
            }

            val boundsBuilder = LatLngBounds.builder()

            // The camera always frames the consumer. With a rider position, it frames consumer and
            // rider and draws the route rider→consumer. Without one, it frames consumer and shop
            // and draws the route shop→consumer.
            boundsBuilder.include(orderLatLng)
            if (deliveryVehicleLatLng != null) {
                boundsBuilder.include(deliveryVehicleLatLng)
                // The first rider position adds the marker, and later positions animate the
                // existing marker.
                if (riderMarker == null) {
                    addRiderMarketOnMap(deliveryVehicleLatLng)
                } else {
                    moveRiderMarketOnMap(deliveryVehicleLatLng)
                }

                updateRouteDirections(deliveryVehicleLatLng, orderLatLng)
            } else {
                boundsBuilder.include(shopLatLng)

                updateRouteDirections(shopLatLng, orderLatLng)
            }

            val bounds = boundsBuilder.build()
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, MAP_BOUND_PADDING)
            googleMap?.animateCamera(cameraUpdate)
        }
    }

    private fun updateRouteDirections(origin: LatLng, destination: LatLng) {
        val request = googleDirection.a(origin)
            .a(destination)
        request.b("driving")
        request.a(object : f.f.a.a {
                override fun onDirectionSuccess(direction: Direction?) {
                    // On a successful response, only the first route's first leg is drawn.
                    if (direction != null && direction.b()) {
                        for (polyline in polylineList) {
                            polyline?.remove()
                        }

                        val route: Route = direction.a()[0]
                        val leg = route.a()[0]
                        val stepList: List<Step> = leg.a()

                        // The leg's steps are turned into polyline options, given the green colour
                        // and a dash 15, gap 10, dash 15 pattern.
                        val polylineOptionList = f.f.a.e.a.c(context,
                            stepList,
                            2,
                            androidx.core.content.a.d(context ,R.color.green),
                            2,
                            androidx.core.content.a.d(context ,R.color.green),
                            listOf<PatternItem>(Dash(15f), Gap(10f), Dash(15f))
                        )

                        polylineOptionList.forEach {
                            polylineList.add(googleMap?.addPolyline(it))
                        }
                    }
                }

                // Failures are ignored, which leaves the previously drawn route on screen.
                override fun onDirectionFailure(t: Throwable?) {}
            })
    }

    private fun moveRiderMarketOnMap(toPosition: LatLng) {
        riderMarker?.let {
            animateMarker(it, toPosition)
        }
    }

    private fun addRiderMarketOnMap(riderLatLng: LatLng) {
        riderMarker = googleMap?.addMarker(
            MarkerOptions()
                .position(riderLatLng)
                .icon(DisplayUtils.bitmapDescriptorFromVector(context, R.drawable.ic_marker_rider_order_tracking))
        )
    }

    private fun addMarkers(shopLatLng: LatLng, consumerLatLng: LatLng) {
        googleMap?.clear()

        shopMarker = googleMap?.addMarker(
            MarkerOptions()
                .position(shopLatLng)
                .icon(DisplayUtils.bitmapDescriptorFromVector(context, R.drawable.ic_marker_shop_order_tracking))
        )

        consumerMarker = googleMap?.addMarker(
            MarkerOptions()
                .position(consumerLatLng)
                .icon(DisplayUtils.bitmapDescriptorFromVector(context, R.drawable.ic_marker_consumer_order_tracking))
        )
    }

    /**
     * Runs a 0→1 animator for 500 ms. Each frame asks the interpolator for the point at that
     * fraction between the marker's current position and the target, and moves the marker there.
     */
    private fun animateMarker(marker: Marker, toPosition: LatLng) {
        val startPosition = marker.position
        val latLngInterpolator = f.f.b.a()
        val valueAnimator = ValueAnimator()

        valueAnimator.addUpdateListener { valueAnimator ->
            val v = valueAnimator.animatedFraction
            val newPosition = latLngInterpolator.a(v, startPosition, toPosition)
            marker.setPosition(newPosition)
        }
        valueAnimator.setFloatValues(0f, 1f)
        valueAnimator.setDuration(500)
        valueAnimator.start()
    }

    /**
     * The tag check stops the same animation from restarting on every update. A new one fades in
     * over 900 and plays at 0.9 speed.
     */
    private fun loadLottieAnimation(animation: String) {
        // make sure map is hidden before showing animation
        if (mapViewContainer.visibility == View.VISIBLE) {
            // Passes View.INVISIBLE, so the map container keeps its layout space while hidden.
            mapViewContainer?.visible(false, View.INVISIBLE)
        }
        if (lottieAnimationView?.tag != animation) {
            lottieAnimationView?.fadeInView(900)
            lottieAnimationView?.setAnimation(animation)
            lottieAnimationView?.tag = animation
            lottieAnimationView?.speed = 0.9f
            lottieAnimationView?.m()
        }
    }

    /**
     * Unlike loadLottieAnimation, the stepper has no tag check, so its animation is set and played
     * again on every update.
     */
    private fun updateLottieStepperViewAnimation(animation: String, shouldShow: Boolean) {
        stepperView?.visible(shouldShow)
        stepperView?.setAnimation(animation)
        stepperView?.m()
    }

    /**
     * Input for update. A null deliveryVehicleLatLng means no rider position is known, so the map
     * shows the shop instead.
     */
    class TrackingUpdate(
        val trackingState: TrackingState,
        val viewState: ViewState,
        var numberOfSteps: Int,
        var deliveryMessage: String,
        var shouldHideStepper: Boolean,
        var shouldShowBackButton: Boolean,
        var shopLatLng: LatLng,
        var orderLatLng: LatLng,
        var deliveryVehicleLatLng: LatLng? = null
    )

    companion object {
        /**
         * Tag value that marks the main animation as paused by a tap.
         */
        const val TAG_PAUSE_FOR_ANIMATION_CLICK_LISTENER = "tag_for_lottie_animation_click_listener"
    }
}
