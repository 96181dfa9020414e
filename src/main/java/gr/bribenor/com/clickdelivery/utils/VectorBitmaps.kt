/*
 * Rasterizes a drawable resource, by default the map marker, into an ARGB_8888 bitmap at the
 * drawable's intrinsic width and height.
 */
package gr.bribenor.com.clickdelivery.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import gr.bribenor.com.clickdelivery.DrawableResources

object VectorBitmaps {
    fun getBitmapFromVectorDrawable(context: Context, resId: Int = DrawableResources.ic_map_marker): Bitmap {
        val drawable = ContextCompat.getDrawable(context, resId)
        val w = drawable?.intrinsicWidth ?: 0
        val h = drawable?.intrinsicHeight ?: 0
        // The bounds match the bitmap's size, so drawing fills the whole canvas at intrinsic size.
        drawable?.setBounds(0, 0, w, h)
        val bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bm)
        drawable?.draw(canvas)
        return bm
    }
}
