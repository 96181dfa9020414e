package gr.bribenor.com.clickdelivery.utils.extensions

import android.util.TypedValue
import android.view.View
import kotlin.math.roundToInt

/**
 * Convert a value in a given density-independent pixels unit to an equivalent physical pixels value.
 */
fun View.dpToPx(dp: Float): Int {
    // Rounds to the nearest pixel rather than truncating, so 10dp at density 2.625 gives 26.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    ).roundToInt()
}
