/*
 * Glide transformation that trims an opaque-white margin. It finds the bounding box of every pixel
 * that is not exactly opaque white and copies that box into a pooled bitmap. The requested
 * outWidth and outHeight are not used. If every pixel is opaque white, the input bitmap is
 * returned unchanged.
 */
package gr.bribenor.com.clickdelivery.presentation.views.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class ContentCropTransformation : BitmapTransformation() {
    companion object {
        private const val ID =
            "gr.bribenor.com.clickdelivery.presentation.views.transform.ContentCrop"
    }

    override fun equals(other: Any?): Boolean = other is ContentCropTransformation

    override fun hashCode(): Int = -660550730

    override fun toString(): String = "ContentCrop()"

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // All pixels are read into one array with a row stride equal to width, so pixel (x, y)
        // sits at index y * width + x.
        val pixels = IntArray(width * height)
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height)
        // The bounds start inverted so that the first matching pixel sets both min and max; if no
        // pixel matches, min stays greater than max.
        var minX = width
        var maxX = 0
        var minY = height
        var maxY = 0

        // bounds of all pixels that are not opaque white
        for (y in 0 until height) {
            for (x in 0 until width) {
                // This holds the whole packed ARGB colour, so a pixel counts only when all four
                // channels differ from fully opaque white in some way.
                val alpha = pixels[y * width + x]
                if (alpha != 0xFFFFFFFF.toInt()) {
                    minX = minOf(minX, x)
                    maxX = maxOf(maxX, x)
                    minY = minOf(minY, y)
                    maxY = maxOf(maxY, y)
                }
            }
        }

        // For a 10x10 image whose only non-white pixels are at (2,3) and (5,7), the box is 4 wide
        // and 5 tall.
        if (minX <= maxX && minY <= maxY) {
            val newBitmap =
                pool.get(maxX - minX + 1, maxY - minY + 1, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(newBitmap)
            // Drawing at the negative offset moves the box's top-left corner to the origin, and
            // everything outside the new bitmap is clipped.
            canvas.drawBitmap(toTransform, -minX.toFloat(), -minY.toFloat(), null)
            return newBitmap
        }
        return toTransform
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
    }
}
