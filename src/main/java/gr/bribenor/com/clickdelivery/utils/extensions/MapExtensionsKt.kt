/*
 * Moves a map's camera to show one or more locations, and builds animators that slide a location
 * between two points. A single location is centred at zoom 18, while several are fitted into
 * bounds sized by the given view width and height. Camera errors are caught and logged, not
 * thrown. The interpolating animator reports each intermediate location through a callback, and
 * the caller must start it.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import gr.bribenor.com.clickdelivery.data.model.MapWrapper
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.services.HuaweiServicesHelper
import gr.bribenor.com.clickdelivery.services.refocusWithBounds
import gr.bribenor.com.clickdelivery.services.toBoundsCameraUpdate
import gr.bribenor.com.clickdelivery.services.toLatLng
import gr.bribenor.com.clickdelivery.services.toLatLngZoomCameraUpdate
import timber.log.Timber

// Send multiple coords to calculate bounds; a single coord is focused with a fixed zoom.
// width/height: needed to calculate proper LatLngBounds
// instant: move the camera without animating it
internal fun MapWrapper.addMapBounds(
    locations: List<ViewLocation>,
    width: Int,
    height: Int,
    instant: Boolean = false
) {
    val map = this.map
    try {
        // Only a list of exactly one gets the fixed zoom of 18. Every other size, zero included,
        // goes through the bounds builder.
        val cameraUpdate = when (locations.size) {
            1 -> locations.first().toLatLngZoomCameraUpdate(18f)

            else -> HuaweiServicesHelper.boundsBuilder.apply {
                locations.map { it.toLatLng() }.forEach {
                    include(it)
                }
            }.toBoundsCameraUpdate(width = width, height = height)
        }

        if (instant) {
            map.moveCamera(cameraUpdate)
        } else {
            map.animateCamera(cameraUpdate)
        }
    } catch (e: Exception) {
        Timber.w(e, "Could not setup initial map bounds")
    }
}

// Linearly interpolates from the pair's first location to its second one
internal fun Pair<ViewLocation, ViewLocation>.animator(
    duration: Long,
    onLocationUpdated: (ViewLocation) -> Unit,
    onStart: () -> Unit = {},
    onEnd: () -> Unit = {}
): ValueAnimator {
    val animator = ValueAnimator()
    animator.interpolator = LinearInterpolator()
    // The fraction runs from 0 to 1, as set below. With latitudes 10 and 20, a fraction of 0.25
    // gives 10 + 0.25 × 10 = 12.5; longitude is blended the same way.
    animator.addUpdateListener { animation ->
        val latitude =
            first.latitude + (animation.animatedFraction * (second.latitude - first.latitude))
        val longitude =
            first.longitude + (animation.animatedFraction * (second.longitude - first.longitude))
        onLocationUpdated(ViewLocation(latitude, longitude))
    }
    animator.duration = duration
    animator.setFloatValues(0f, 1f)
    // The start and end callbacks sit in separate listeners. The animator is returned unstarted,
    // so the caller must call start().
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator?) = Unit
        override fun onAnimationEnd(animator: Animator?) = Unit
        override fun onAnimationCancel(animator: Animator?) = Unit
        override fun onAnimationStart(animator: Animator?) = onStart()
    })
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator?) = Unit
        override fun onAnimationEnd(animator: Animator?) = onEnd()
        override fun onAnimationCancel(animator: Animator?) = Unit
        override fun onAnimationStart(animator: Animator?) = Unit
    })
    return animator
}

/**
 * Updates map bounds from single or multiple locations
 */
internal fun MapWrapper.refocusWithBounds(
    locations: List<ViewLocation>,
    zoom: Float? = null
) {
    // Two or more locations go to the map-level bounds refocus with the optional zoom. One or none
    // fall to updateBounds, which ignores zoom and uses 18.
    when {
        locations.size > 1 ->
            map.refocusWithBounds(locations, zoom)

        else ->
            updateBounds(locations.firstOrNull())
    }
}

/**
 * This method updates the map to focus on a new location
 */
internal fun MapWrapper.updateBounds(location: ViewLocation?) {
    val map = this.map
    try {
        // A null location, as from an empty list, leaves the camera untouched.
        location?.let {
            val cameraPosition = it.toLatLngZoomCameraUpdate(18f)
            map.animateCamera(cameraPosition)
        }
    } catch (e: Exception) {
        Timber.e(e, "Could not update map bounds")
    }
}
