/*
 * Drawable helpers that recolor, tint or desaturate a drawable in place.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Build

@Suppress("DEPRECATION")
fun Drawable.overrideColor(color: Int) {
    // Only these three drawable kinds are changed; any other drawable is left untouched.
    when (this) {
        is GradientDrawable -> setColor(color)
        is ShapeDrawable -> paint.color = color
        is ColorDrawable -> setColor(color)
    }
}

/**
 * Apply tint color to drawable.
 */
fun Drawable.setTintColor(color: Int) {
    // SRC_ATOP keeps the drawable's own alpha and paints the color over it; API 29 and up use the
    // blend-mode filter, older levels the deprecated Porter-Duff overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        setColorFilter(
            BlendModeColorFilter(
                color,
                BlendMode.SRC_ATOP
            )
        )
    } else {
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}

fun Drawable.toBlackAndWhite() {

    val matrix = ColorMatrix()
    // Saturation 0 turns every color into its gray; setting this filter replaces any tint filter
    // set earlier.
    matrix.setSaturation(0f)

    setColorFilter(ColorMatrixColorFilter(matrix))
}
