package gr.bribenor.com.clickdelivery.utils

import android.location.Location
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.AddressInfoView
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * Missing from AppUtils; written from its caller (AddressInfoView), beside AppUtils because the
 * unit type is AddressInfoView's: the straight-line distance between two points as the number to
 * show and its unit; kilometres with one decimal from 1 km up, else whole metres (GUESS: the
 * threshold and formats); EMPTY when no distance can be measured.
 */
fun AppUtils.calculateDistance(from: ViewLocation, to: ViewLocation): Pair<String, AddressInfoView.DistanceUnit> {
    val results = FloatArray(1)
    Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results)
    val meters = results[0]
    return when {
        meters.isNaN() -> "" to AddressInfoView.DistanceUnit.EMPTY
        meters >= 1000 -> DecimalFormat("0.0").format(meters / 1000) to AddressInfoView.DistanceUnit.KILOMETERS
        else -> meters.roundToInt().toString() to AddressInfoView.DistanceUnit.METERS
    }
}
