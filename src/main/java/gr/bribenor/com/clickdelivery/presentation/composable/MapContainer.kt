/*
 * Hosts one Huawei map view inside Compose and keeps it in step with the screen's lifecycle and
 * with the parameters it is given. A disposable effect forwards lifecycle events to the view and
 * fetches the map asynchronously into state. Each launched effect returns early until that state
 * is set, then runs again whenever its own keys change. Listeners are installed once and read the
 * caller's lambdas through updated-state holders, so they always call the newest ones.
 */
package gr.bribenor.com.clickdelivery.presentation.composable

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.huawei.hms.maps.HuaweiMap
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.views.CommonMapView
import gr.bribenor.com.clickdelivery.services.applyMapStyle
import gr.bribenor.com.clickdelivery.services.toLatLngZoomCameraUpdate

/**
 * The map of the compose address screens (missing from the tree; written from its three callers).
 * No maps-compose library is served, so the app's CommonMapView is hosted in an AndroidView and
 * driven as AddressMapVerificationFragment drives its map: [mapConfig] sets the camera, gestures,
 * buttons, points of interest and optional marker; [innerPadding] keeps map content clear of what
 * covers it; a true [resetCameraPosition] moves the camera back to [mapConfig]. A user gesture
 * reports [onCameraMoveStarted], the camera coming to rest [onCameraMoveFinished] and then the
 * camera target through [onPositionChanged].
 */
@Composable
fun MapContainer(
    mapConfig: MapConfig,
    modifier: Modifier = Modifier,
    innerPadding: PaddingValues = PaddingValues(),
    resetCameraPosition: Boolean = false,
    onCameraMoveStarted: () -> Unit = {},
    onCameraMoveFinished: () -> Unit = {},
    onPositionChanged: (ViewLocation) -> Unit = {},
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // remember keeps the same CommonMapView across recompositions. onCreate(null) runs at
    // creation, before any forwarded lifecycle event, and passes no saved state.
    val mapView = remember { CommonMapView(context).apply { onCreate(null) } }
    // Stays null until getMapAsync answers. Setting it triggers recomposition, and every effect
    // keyed on it then runs with a real map.
    var map by remember { mutableStateOf<HuaweiMap?>(null) }
    // The camera listeners below are set only when the map arrives. Reading the callbacks through
    // these holders lets them reach lambdas passed in later recompositions.
    val moveStarted by rememberUpdatedState(onCameraMoveStarted)
    val moveFinished by rememberUpdatedState(onCameraMoveFinished)
    val positionChanged by rememberUpdatedState(onPositionChanged)

    // When the composable leaves composition, onDispose removes the observer and destroys the map
    // view.
    DisposableEffect(lifecycle, mapView) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                else -> Unit
            }
        }
        // A newly added lifecycle observer receives the events up to the current state. A map
        // composed into an already resumed screen is therefore still started and resumed.
        lifecycle.addObserver(observer)
        mapView.getMapAsync { map = it }
        onDispose {
            lifecycle.removeObserver(observer)
            mapView.onDestroy()
        }
    }

    LaunchedEffect(map) {
        val huaweiMap = map ?: return@LaunchedEffect
        huaweiMap.setOnCameraMoveStartedListener {
            // Only camera moves caused by a user gesture report a start. The idle listener below
            // fires after every move, including the moveCamera and animateCamera calls in these
            // effects, so those also report a finish and a position.
            if (it == HuaweiMap.OnCameraMoveStartedListener.REASON_GESTURE) moveStarted()
        }
        huaweiMap.setOnCameraIdleListener {
            moveFinished()
            // Reads where the camera came to rest; only its latitude and longitude are passed on.
            val target = huaweiMap.cameraPosition.target
            positionChanged(ViewLocation(latitude = target.latitude, longitude = target.longitude))
        }
    }

    // Runs again for each new mapConfig. clear() comes before addMarker, so markers do not pile up
    // on repeated runs; it also removes anything else drawn on the map. The camera jumps without
    // animation, and the idle listener then reports the configured position.
    LaunchedEffect(map, mapConfig) {
        val huaweiMap = map ?: return@LaunchedEffect
        with(huaweiMap.uiSettings) {
            isZoomControlsEnabled = mapConfig.zoomControlsEnabled
            isZoomGesturesEnabled = mapConfig.zoomGesturesEnabled
            isScrollGesturesEnabled = mapConfig.scrollGesturesEnabled
            isMyLocationButtonEnabled = mapConfig.myLocationButtonEnabled
        }
        huaweiMap.applyMapStyle(context, mapConfig.poiEnabled)
        huaweiMap.clear()
        mapConfig.markerOptions?.let { huaweiMap.addMarker(it) }
        huaweiMap.moveCamera(mapConfig.toLatLngZoomCameraUpdate())
    }

    LaunchedEffect(map, resetCameraPosition) {
        // Animates only while the flag is true, on a change of the flag or of the map. A flag that
        // stays true does not animate again until it turns false and back to true.
        if (resetCameraPosition) map?.animateCamera(mapConfig.toLatLngZoomCameraUpdate())
    }

    LaunchedEffect(map, innerPadding) {
        // Dp values become pixels at the current density, e.g. 16.dp at density 2.0 gives 32 px.
        // Left and right come from the layout direction, so start and end padding swap sides in
        // right-to-left layouts.
        with(density) {
            map?.setPadding(
                innerPadding.calculateLeftPadding(layoutDirection).roundToPx(),
                innerPadding.calculateTopPadding().roundToPx(),
                innerPadding.calculateRightPadding(layoutDirection).roundToPx(),
                innerPadding.calculateBottomPadding().roundToPx(),
            )
        }
    }

    // The factory returns the remembered view, and there is no update block because the effects
    // above drive the map.
    AndroidView(factory = { mapView }, modifier = modifier)
}
