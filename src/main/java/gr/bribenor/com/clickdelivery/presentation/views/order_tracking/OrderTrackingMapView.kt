/*
 * Shows an order's shop, customer and rider on an embedded map and keeps the camera framed on
 * them. The host forwards its lifecycle calls to the embedded map view. onCreate asks for the map
 * asynchronously; when it arrives, it builds the rider controller, styles the map, places the
 * camera and registers listeners. setViewModel can run before or after the map arrives, and both
 * paths go through initializeMap, which adds padding and markers only once both are present. Rider
 * updates pass through shouldUpdateRider before reaching the controller. A touch on the map pauses
 * bounds updates until a 20 second countdown refocuses the camera, and switching to full screen
 * rebuilds the markers at the other size and recomputes the bottom padding.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order_tracking

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnLayout
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dagger.hilt.android.AndroidEntryPoint
import app.binding.OrderTrackingMapBinding
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.MapWrapper
import gr.bribenor.com.clickdelivery.data.model.MarkerWrapper
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.di.module.GlideHelper
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.services.HuaweiServicesHelper
import gr.bribenor.com.clickdelivery.services.RiderMapController
import gr.bribenor.com.clickdelivery.services.RiderRouteCalculator
import gr.bribenor.com.clickdelivery.services.applyMapStyle
import gr.bribenor.com.clickdelivery.services.disableBuildings
import gr.bribenor.com.clickdelivery.services.toLatLng
import gr.bribenor.com.clickdelivery.services.toLatLngZoomCameraUpdate
import gr.bribenor.com.clickdelivery.utils.extensions.addMapBounds
import gr.bribenor.com.clickdelivery.utils.extensions.distanceTo
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.fadeOutView
import gr.bribenor.com.clickdelivery.utils.extensions.refocusWithBounds
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.toBitmap
import gr.bribenor.com.clickdelivery.utils.extensions.updateBounds
import java.lang.ref.WeakReference
import javax.inject.Inject
import maps.RiderMapControllerImpl
import app.order.summary.DeliveryType
import timber.log.Timber

@AndroidEntryPoint
class OrderTrackingMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : Hilt_OrderTrackingMapView(context, attrs, defStyle) {

    /**
     * Data for one order's map. The padding values are in pixels and go to the map's setPadding;
     * setViewModel stores a copy whose bottomPadding is larger by generic_spacing.
     */
    data class ViewOrderTrackingMap(
        val orderId: Long,
        val shopLocation: ViewLocation,
        val customerLocation: ViewLocation,
        val shopLogoUrl: String?,
        val topPadding: Int = 0,
        val bottomPadding: Int = 0,
        val trackingType: DeliveryType,
        val isTakeaway: Boolean,
    )

    /**
     * Events the host receives from the map. showTooltip gets the shop's screen position while no
     * rider location is known.
     */
    interface OrderTrackingMapCallbacks {
        fun showTooltip(location: Point)
        fun hideTooltip()
        fun onCustomerMarkerClicked()
        fun onBackButtonPressed()
        fun onMapRefocused()
    }

    private val binding: OrderTrackingMapBinding =
        OrderTrackingMapBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    lateinit var routeCalculator: RiderRouteCalculator

    /**
     * Built in onCreate once the map is ready, so it is null until then and every use of it is
     * null-safe.
     */
    private var extendedMap: RiderMapController? = null

    private var viewModel: ViewOrderTrackingMap? = null

    private var callbacks: OrderTrackingMapCallbacks? = null
    private var mapWrapper: MapWrapper? = null

    /**
     * Only the first to2DMode call uses the shorter INITIAL_2D_ZOOM_DELAY; later calls use
     * ZOOM_DELAY.
     */
    private var initial2D: Boolean = true
    private var isMapFullScreen: Boolean = false
    /**
     * The first idle zoom level that differs from INITIAL_MAP_ZOOM. In 3D, refocusMap reuses it
     * when not in full screen.
     */
    private var zoomLevelBeforeEnteringFullScreen: Float? = null
    /**
     * True from the start of a camera move until the camera is idle. While it is true,
     * shouldUpdateRider records the real location but returns false.
     */
    private var isRiderLocationLocked: Boolean = false

    /**
     * Set on touch down and cleared when the countdown finishes; updateMapBounds does nothing
     * while it is set.
     */
    private var userInteractingWithMap: Boolean = false

    /**
     * Top of the padding view after layout. It stays 0 until then, and handleFullScreenPadding
     * falls back to the view's current top.
     */
    private var mapPaddingTop: Int = 0

    /**
     * Markers currently on the map, so that handleMarkerSize can remove them all before redrawing
     * them at a new size.
     */
    private val markersList = mutableListOf<MarkerWrapper>()

    /**
     * Holds a rider location that arrived before the map or view model was ready;
     * setupInitialMarkers replays it.
     */
    private var riderInitialLocation: ViewLocation? = null
    /**
     * Latest reported rider position, whether or not the map moved for it.
     */
    private var riderRealLocation: ViewLocation? = null
    /**
     * Position the camera and route are based on. shouldUpdateRider sets it, and so does the
     * controller through the callback passed in updateRiderLocation.
     */
    private var riderLastLocation: ViewLocation? = null

    /**
     * Main-thread handler for the delayed refocus after switching to 2D; onDestroy clears it.
     */
    private val refocusHandler = Handler(Looper.getMainLooper())


    /**
     * Runs for 20 seconds after the finger lifts, with a one-second tick that does nothing. When
     * it finishes, it refocuses in the current mode and lets rider updates move the camera again.
     */
    private val countDownTimer = object : CountDownTimer(MAP_INTERACTION_TIMER_DURATION, 1000) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            refocusMap(isMapFullScreen)
            userInteractingWithMap = false
        }
    }

    init {
        setupListeners()
        setupBottomPadding()
    }

    private fun addCustomerMarker(
        mapWrapper: MapWrapper,
        customerLocation: ViewLocation,
        isFullScreen: Boolean = false,
    ) {
        // If the drawable cannot be loaded, no customer marker is added.
        val customerMarker = ContextCompat.getDrawable(
            context, DrawableResources.ic_order_tracking_marker_customer
        )

        customerMarker?.let {
            mergeMarkerIconWithPlaceholder(mapWrapper, it, customerLocation, isFullScreen)
        }
    }

    private fun addMapBounds(
        mapWrapper: MapWrapper,
        locations: List<ViewLocation>,
        isFullScreen: Boolean = false
    ) {
        // doOnLayout runs at once if the view is already laid out, otherwise after layout, so
        // measuredWidth and measuredHeight are real sizes when the bounds are fitted.
        doOnLayout {
            mapWrapper.addMapBounds(locations, measuredWidth, measuredHeight, isFullScreen)
        }
    }

    private fun addShopMarker(
        mapWrapper: MapWrapper,
        shopLocation: ViewLocation,
        shopLogoUrl: String?,
        isFullScreen: Boolean = false
    ) {
        // Full screen uses the large marker size and the normal view uses the small one; the same
        // size is passed to the placeholder.
        val markerSize = if (isFullScreen) {
            resources.getDimensionPixelSize(R.dimen.map_marker_image_large_size)
        } else {
            resources.getDimensionPixelSize(R.dimen.map_marker_image_small_size)
        }

        // The logo loads asynchronously as a circle of markerSize pixels. The shop marker is added
        // only in onResourceReady, so it can appear after the customer marker. When the URL is
        // null or the load fails, the error drawable is used instead.
        GlideHelper.with(context)
            .load(shopLogoUrl)
            .error(ContextCompat.getDrawable(context, DrawableResources.ic_order_tracking_marker_shop))
            .override(markerSize, markerSize)
            .transform(CircleCrop())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.IMMEDIATE)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    mergeMarkerIconWithPlaceholder(
                        mapWrapper,
                        resource,
                        shopLocation,
                        isFullScreen
                    )
                }

                // The drawable is not kept anywhere, so there is nothing to release.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * The drawable is wrapped in a placeholder view so that mergeMarkerIconWithPlaceholder can
     * render the whole view into a marker bitmap.
     */
    private fun getMarkerPlaceHolderView(drawable: Drawable, isFullScreen: Boolean): ConstraintLayout {
        return MarkerPlaceholderView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            setDrawable(drawable, isFullScreen)
        }
    }

    /**
     * Remote config flag. shouldUpdateRider uses it to decide whether distance is measured from
     * the last used location or from the previous real one.
     */
    private fun getPreciseRoute() = RemoteConfigFlags.instance.getOrderTrackingConfig().preciseRoute

    private fun handleButtonsVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.viewMapLocationRefocusButton.fadeInView()
            binding.viewMapBackButton.fadeInView()
        } else {
            binding.viewMapLocationRefocusButton.fadeOutView()
            binding.viewMapBackButton.fadeOutView()
        }
    }

    /**
     * In full screen, the bottom padding is the height below the padding view's top. For example,
     * a height of 1800 and a top of 1200 give 600. Otherwise, the view model's padding is
     * restored, and the map is then refocused with the new padding.
     */
    private fun handleFullScreenPadding(isFullScreen: Boolean) {
        val mapWrapper = this.mapWrapper
        val viewModel = this.viewModel
        if (mapWrapper == null || viewModel == null) return
        val bottomPadding = if (isFullScreen) {
            // keep initial dynamic top, and just change bottom
            val top = if (mapPaddingTop == 0) binding.viewMapPadding.top else mapPaddingTop

            height - top
        } else viewModel.bottomPadding

        setupInitialPadding(mapWrapper, viewModel.topPadding, bottomPadding)

        refocusMap(isFullScreen)
    }

    /**
     * Markers are rebuilt only when the requested size differs from the current state. This
     * compares against isMapFullScreen before refocusMap updates it, which is why refocusMap calls
     * this first.
     */
    private fun handleMarkerSize(isFullScreen: Boolean) {
        if (isMapFullScreen != isFullScreen) {
            markersList.forEach { markerWrapper ->
                markerWrapper.marker?.let {
                    it.remove()
                }
            }
            markersList.clear()

            mapWrapper?.let { mapWrapper ->
                viewModel?.let { viewModel ->
                    addShopMarker(
                        mapWrapper, viewModel.shopLocation, viewModel.shopLogoUrl, isFullScreen
                    )
                    addCustomerMarker(mapWrapper, viewModel.customerLocation, isFullScreen)
                }
            }
        }
    }


    /**
     * Both onCreate and setViewModel call this, and it acts only when both the map and the view
     * model exist.
     */
    @SuppressLint("PotentialBehaviorOverride")
    private fun initializeMap(mapWrapper: MapWrapper?, viewModel: ViewOrderTrackingMap?) {
        if (viewModel != null && mapWrapper != null) {
            setupInitialPadding(mapWrapper, viewModel.topPadding, viewModel.bottomPadding)
            setupInitialMarkers(mapWrapper, viewModel)
        }
    }

    /**
     * The drawable goes into a placeholder view, which becomes a bitmap, then marker options at
     * the location, then a marker that is recorded in markersList for later removal.
     */
    private fun mergeMarkerIconWithPlaceholder(
        mapWrapper: MapWrapper,
        drawable: Drawable,
        location: ViewLocation,
        isFullScreen: Boolean = false
    ) {
        val markerPlaceHolder = getMarkerPlaceHolderView(drawable, isFullScreen)
        val bitmap = markerPlaceHolder.toBitmap()

        val markerOptions = HuaweiServicesHelper.getMarkerOptionsWithIconAndZIndex(
            HuaweiServicesHelper.getBitmapDescriptor(bitmap),
            location,
        )

        val marker = mapWrapper.map.addMarker(markerOptions)

        markersList.add(MarkerWrapper(marker))
    }

    /**
     * Frames the shop, customer and last rider location. The marker resize and the isMapFullScreen
     * update happen before the early returns, so they apply even when no bounds can be computed.
     */
    private fun refocusMap(isMapFullScreen: Boolean) {
        handleMarkerSize(isMapFullScreen)
        this.isMapFullScreen = isMapFullScreen

        val mapWrapper = this.mapWrapper
        val viewModel = this.viewModel
        val shopLocation = viewModel?.shopLocation
        val customerLocation = viewModel?.customerLocation

        if (mapWrapper == null || shopLocation == null || customerLocation == null) return
        val extendedMap = this.extendedMap ?: return

        val bounds = extendedMap.calculateBounds(
            shopLocation,
            customerLocation,
            riderLastLocation,
            emptyList(),
            true,
        ) ?: return

        // In 3D the camera fits the bounds, with no fixed zoom in full screen and otherwise the
        // saved zoom. In 2D the bounds are fitted to the view's measured size.
        if (this.extendedMap?.in3DMode() == true) {
            val zoom = if (isMapFullScreen) null else zoomLevelBeforeEnteringFullScreen
            mapWrapper.refocusWithBounds(bounds, zoom)
        } else {
            mapWrapper.addMapBounds(bounds, measuredWidth, measuredHeight)
        }
    }

    /**
     * This runs on every camera idle. Zoom gestures stay off until the first idle, so the camera
     * settles before the user can zoom. The float comparison is exact, so any zoom other than 8.0
     * is saved once.
     */
    private fun saveInitialZoomLevelAndEnableZoomGestures(mapWrapper: MapWrapper) {
        val huaweiMap = mapWrapper.map
        // remember the first zoom level that differs from the initial one
        if (huaweiMap.cameraPosition.zoom != INITIAL_MAP_ZOOM
            && zoomLevelBeforeEnteringFullScreen == null
        ) {
            this.zoomLevelBeforeEnteringFullScreen = huaweiMap.cameraPosition.zoom
        }
        if (!huaweiMap.uiSettings.isZoomGesturesEnabled) {
            huaweiMap.uiSettings.isZoomGesturesEnabled = true
        }
    }

    private fun setMapRefocusListener() {
        // The refocus button always switches to full-screen framing.
        binding.viewMapLocationRefocusButton.singleClick {
            refocusMap(isMapFullScreen = true)
        }
    }

    private fun setupBackListener() {
        binding.viewMapBackButton.setOnClickListener {
            callbacks?.onBackButtonPressed()
        }
    }

    private fun setupBottomPadding() {
        binding.viewMapPadding.doOnLayout {
            mapPaddingTop = it.top
        }
    }

    private fun setupInitialMapLocation(mapWrapper: MapWrapper, location: ViewLocation?) {
        // When the customer location is null, the camera starts at a fixed point read from
        // resources, at INITIAL_MAP_ZOOM.
        val defaultLatitude =
            ResourcesCompat.getFloat(resources, R.dimen.order_tracking_map_initial_latitude).toDouble()
        val defaultLongitude =
            ResourcesCompat.getFloat(resources, R.dimen.order_tracking_map_initial_longitude).toDouble()
        val defaultLocation = ViewLocation(defaultLatitude, defaultLongitude)
        val initialMapLocation = location ?: defaultLocation
        val initialZoom = INITIAL_MAP_ZOOM
        mapWrapper.map.moveCamera(initialMapLocation.toLatLngZoomCameraUpdate(initialZoom))
    }

    /**
     * Order matters. Markers are added first, then the bounds are fitted, then a buffered rider
     * location is applied. Last, the listeners are registered again with the view model's
     * locations, because setupMap may have registered them while the view model was still null.
     */
    private fun setupInitialMarkers(
        mapWrapper: MapWrapper,
        viewModel: ViewOrderTrackingMap,
    ) {
        addCustomerMarker(mapWrapper, viewModel.customerLocation)
        addShopMarker(mapWrapper, viewModel.shopLocation, viewModel.shopLogoUrl)

        val bounds = this.extendedMap?.calculateBounds(
            viewModel.shopLocation,
            viewModel.customerLocation,
            riderInitialLocation,
            emptyList(),
            true,
        )

        bounds?.let {
            // The first framing always uses the full-screen variant of the bounds fit.
            addMapBounds(mapWrapper, bounds, isFullScreen = true)
        }

        updateRiderLocation(riderInitialLocation, mapWrapper)
        setupMapListeners(mapWrapper, viewModel.shopLocation, viewModel.customerLocation)
    }

    /**
     * The resource padding goes on the left and right and is added to the top, but not to the
     * bottom. For example, padding 16, top 100 and bottom 300 give (16, 116, 16, 300).
     */
    private fun setupInitialPadding(mapWrapper: MapWrapper, topPadding: Int, bottomPadding: Int) {
        val padding = resources.getDimensionPixelSize(R.dimen.order_tracking_map_padding)
        mapWrapper.map.setPadding(
            padding, topPadding + padding, padding, bottomPadding
        )
    }

    private fun setupListeners() {
        setMapRefocusListener()
        setupBackListener()
    }

    private fun setupMap(
        mapWrapper: MapWrapper,
        customerLocation: ViewLocation?,
        shopLocation: ViewLocation?,
    ) {
        // The map logo is set up before the map is styled; this does nothing if the controller has
        // not been built.
        this.extendedMap?.setupMapLogo()

        val huaweiMap = mapWrapper.map

        huaweiMap.applyMapStyle(context, false)
        huaweiMap.disableBuildings()
        setupMapSettings(mapWrapper)
        setupInitialMapLocation(mapWrapper, customerLocation)
        setupMapListeners(mapWrapper, shopLocation, customerLocation)
    }

    @SuppressLint("PotentialBehaviorOverride")
    private fun setupMapListeners(mapWrapper: MapWrapper, shopLocation: ViewLocation?, customerLocation: ViewLocation?) {
        setupOnCameraIdleListener(mapWrapper, shopLocation)
        setupOnCameraMoveStartedListener(mapWrapper)
        setupOnMapClickListener(mapWrapper)
        setupOnMarkerClickListener(mapWrapper, customerLocation)
    }

    private fun setupMapSettings(mapWrapper: MapWrapper) {
        val map = mapWrapper.map
        // The minimum zoom equals the initial zoom, so the user cannot zoom out past the starting
        // view.
        map.minZoomPreference = INITIAL_MAP_ZOOM
        map.maxZoomPreference = MAX_ZOOM_LEVEL

        val uiSettings = map.uiSettings
        uiSettings.isZoomControlsEnabled = false
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isCompassEnabled = false
        uiSettings.isMapToolbarEnabled = false

        // gestures start disabled; zoom gestures are enabled once the camera is idle
        uiSettings.isRotateGesturesEnabled = false
        uiSettings.isTiltGesturesEnabled = false
        uiSettings.isZoomGesturesEnabled = false
    }

    private fun setupOnCameraIdleListener(mapWrapper: MapWrapper, shopLocation: ViewLocation?) {
        val map = mapWrapper.map
        // Camera idle ends the lock set when a move starts, so rider updates can move the camera
        // again.
        map.setOnCameraIdleListener {
            isRiderLocationLocked = false
            saveInitialZoomLevelAndEnableZoomGestures(mapWrapper)
            // while there is no rider location, show the tooltip at the shop in full screen
            if (riderRealLocation == null && shopLocation != null) {
                shopLocation.toLatLng()?.let {
                    if (isMapFullScreen) {
                        callbacks?.showTooltip(map.projection.toScreenLocation(it))
                    }
                }
            }
        }
    }

    private fun setupOnCameraMoveStartedListener(mapWrapper: MapWrapper) {
        // Any camera move, including programmatic ones, locks rider updates and hides the tooltip
        // until the next idle.
        mapWrapper.map.setOnCameraMoveStartedListener {
            isRiderLocationLocked = true
            callbacks?.hideTooltip()
        }
    }

    private fun setupOnMapClickListener(mapWrapper: MapWrapper) {
        mapWrapper.map.setOnMapClickListener { location ->
            Timber.d("OTP > setOnMapClickListener() > location > $location")
        }
    }

    @SuppressLint("PotentialBehaviorOverride")
    private fun setupOnMarkerClickListener(mapWrapper: MapWrapper, customerLocation: ViewLocation?) {
        // Only a marker exactly at the customer's LatLng is treated as the customer marker.
        // Returning true marks that click as handled, and returning false leaves other markers to
        // the map's default handling.
        mapWrapper.map.setOnMarkerClickListener { marker ->
            if (marker.position == customerLocation?.toLatLng()) {
                callbacks?.onCustomerMarkerClicked()
                return@setOnMarkerClickListener true
            }
            return@setOnMarkerClickListener false
        }
    }

    /**
     * While the controller is animating, this returns before recording anything. The distances are
     * taken before riderRealLocation is overwritten. For example, with a threshold of 5 and no
     * previous location, the distance is Float.MAX_VALUE and the result is true.
     */
    private fun shouldUpdateRider(newLocation: ViewLocation): Boolean {
        val extendedMap = this.extendedMap
        if (extendedMap?.isAnimating() == true) {
            return false
        }

        val distanceThreshold = RemoteConfigFlags.instance.getRiderDistanceThreshold()

        val distanceToLastLocation = riderLastLocation?.distanceTo(newLocation) ?: Float.MAX_VALUE
        val distanceToRealLocation = riderRealLocation?.distanceTo(newLocation) ?: Float.MAX_VALUE

        riderRealLocation = newLocation

        if (isRiderLocationLocked) return false

        // With precise routing, every accepted update becomes the last location. Without it, only
        // the first one does, and the controller callback sets it afterwards.
        if (getPreciseRoute() || riderLastLocation == null) {
            riderLastLocation = newLocation
        }

        return if (getPreciseRoute()) distanceToLastLocation > distanceThreshold
        else distanceToRealLocation > distanceThreshold
    }

    private fun updateMapBounds(mapWrapper: MapWrapper, locations: List<ViewLocation>) {
        if (userInteractingWithMap) return

        // With 3D support and at most one location, the camera follows that single point, or null
        // when the list is empty. Otherwise, all locations are fitted.
        if (HuaweiServicesHelper.is3DSupported() && locations.size <= 1) {
            doOnLayout {
                mapWrapper.updateBounds(locations.getOrNull(0))
            }
        } else {
            addMapBounds(mapWrapper, locations)
        }
    }

    fun onCreate(bundle: Bundle?) {
        binding.viewMap.run {
            onCreate(bundle)
            // The field is assigned last. Until then, setViewModel's call to initializeMap sees a
            // null map and does nothing, so the markers are added once, here.
            getMapAsync { map ->
                val mapWrapper = MapWrapper(map)
                extendedMap = RiderMapControllerImpl(WeakReference(this@OrderTrackingMapView), mapWrapper, routeCalculator)
                setupMap(mapWrapper, viewModel?.customerLocation, viewModel?.shopLocation)
                initializeMap(mapWrapper, viewModel)
                this@OrderTrackingMapView.mapWrapper = mapWrapper
            }
        }
    }

    fun onDestroy() {
        // The map view, route calculator and controller are released before the timers are
        // stopped.
        binding.viewMap.onDestroy()
        routeCalculator.clear()
        extendedMap?.clear()
        // The timer and any pending refocus are cancelled so neither can refocus a destroyed map.
        countDownTimer.cancel()
        refocusHandler.removeCallbacksAndMessages(null)
    }

    /**
     * This only observes gestures and never consumes them. A new touch cancels a pending refocus,
     * and lifting the finger or a cancelled gesture restarts the countdown.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            userInteractingWithMap = true
            countDownTimer.cancel()
        } else if (ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL) {
            countDownTimer.start()
        }

        return super.onInterceptTouchEvent(ev)
    }

    /**
     * The embedded map view needs each host lifecycle event forwarded, so the host must call these
     * from its matching callbacks.
     */
    fun onLowMemory() {
        binding.viewMap.onLowMemory()
    }

    fun onPause() {
        binding.viewMap.onPause()
    }

    fun onResume() {
        binding.viewMap.onResume()
    }

    fun onSaveInstanceState(outState: Bundle) {
        binding.viewMap.onSaveInstanceState(outState)
    }

    fun onStart() {
        binding.viewMap.onStart()
    }

    fun onStop() {
        binding.viewMap.onStop()
    }

    /**
     * Padding, marker size and refocus come first, then the refocus and back buttons fade in for
     * full screen and out otherwise.
     */
    fun setFullScreenEnabled(isFullScreen: Boolean) {
        handleFullScreenPadding(isFullScreen)
        handleButtonsVisibility(isFullScreen)
    }

    /**
     * The callbacks are stored before initializeMap so that they exist when the listeners fire.
     */
    fun setViewModel(viewModel: ViewOrderTrackingMap, callbacks: OrderTrackingMapCallbacks) {
        this.callbacks = callbacks
        val updatedViewModel = viewModel.copy(
            bottomPadding = viewModel.bottomPadding + resources.getDimensionPixelSize(R.dimen.generic_spacing)
        )
        this.viewModel = updatedViewModel
        initializeMap(mapWrapper, updatedViewModel)
    }

    /**
     * The refocus is delayed so the switch to 2D can take effect first. If the controller is not
     * built, nothing happens and initial2D stays true.
     */
    fun to2DMode() {
        extendedMap?.let {
            it.switchMapTo2D()

            val delay = if (initial2D) INITIAL_2D_ZOOM_DELAY else ZOOM_DELAY
            refocusHandler.postDelayed({
                refocusMap(isMapFullScreen)
            }, delay)

            initial2D = false
        }
    }

    fun to3DMode() {
        // Unlike to2DMode, this switch does not schedule a refocus.
        extendedMap?.let {
            it.switchMapTo3D()
        }
    }

    /**
     * Despite its name, the parameter is the newest rider location. If the view model or map is
     * missing, it is saved and replayed by setupInitialMarkers. That call passes the wrapper
     * explicitly because the field is not set yet.
     */
    fun updateRiderLocation(riderInitialLocation: ViewLocation?, wrapper: MapWrapper? = null) {
        val mapWrapper = wrapper ?: this.mapWrapper
        if (viewModel == null || mapWrapper?.map == null) {
            this.riderInitialLocation = riderInitialLocation
            return
        }

        val customerLocation = viewModel?.customerLocation
        val shopLocation = viewModel?.shopLocation
        val orderId = viewModel?.orderId

        if (mapWrapper == null || riderInitialLocation == null || customerLocation == null || shopLocation == null || orderId == null) return

        extendedMap?.debugRiderLocation(riderInitialLocation)

        // The controller receives the update only if it passes shouldUpdateRider, which also
        // records the location as the rider's real position.
        val updateRider = shouldUpdateRider(riderInitialLocation)
        Timber.d("OTP > updateRiderLocation() > updateRider > $updateRider")

        if (updateRider) {
            // The controller receives two callbacks: one that fits the given locations unless the
            // user is touching the map, and one that stores the location it settles on as
            // riderLastLocation.
            extendedMap?.updateRiderLocation(
                orderId,
                shopLocation,
                riderInitialLocation,
                customerLocation,
                { locations -> updateMapBounds(mapWrapper, locations) },
                { location -> riderLastLocation = location }
            )
            // The shop tooltip is only for when no rider location is known, so it is hidden once a
            // rider update is applied.
            callbacks?.hideTooltip()
        }
    }


    companion object {
        /**
         * The delays are in milliseconds, and MAP_INTERACTION_TIMER_DURATION of 20000 means a 20
         * second countdown.
         */
        private const val INITIAL_2D_ZOOM_DELAY = 300L
        private const val INITIAL_MAP_ZOOM = 8.0f
        private const val MAX_ZOOM_LEVEL = 18f
        private const val MAP_INTERACTION_TIMER_DURATION = 20000L
        private const val ZOOM_DELAY = 900L

        const val RIDER_DISTANCE_THRESHOLD = 5L
    }
}
