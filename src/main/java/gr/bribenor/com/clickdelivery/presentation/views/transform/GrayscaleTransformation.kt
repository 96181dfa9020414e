/*
 * Glide transformation that returns a grayscale copy of the bitmap. It takes a pooled bitmap with
 * the same size and config as the input, then draws the input into it through a zero-saturation
 * colour matrix. The requested output size is ignored, so the dimensions never change. Equality,
 * hash code and cache key are constants, so all instances are interchangeable for caching.
 */
package gr.bribenor.com.clickdelivery.presentation.views.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class GrayscaleTransformation : BitmapTransformation() {

    companion object {
        private const val ID =
            "gr.bribenor.com.clickdelivery.presentation.views.transform.GrayscaleTransformation"
    }

    override fun equals(other: Any?): Boolean = other is GrayscaleTransformation

    override fun hashCode(): Int = 2005081405

    override fun toString(): String = "GrayscaleTransformation()"

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val config = toTransform.config
        // The copy matches the source's width, height and config, so the pixel layout is kept and
        // only the colours change.
        val bitmap = pool[toTransform.width, toTransform.height, config]

        val canvas = Canvas(bitmap)
        // A saturation of 0 maps each colour to its luminance-weighted grey and leaves alpha
        // unchanged.
        val saturation = ColorMatrix().apply {
            setSaturation(0f)
        }

        val paint = Paint().apply {
            isAntiAlias = true
            colorFilter = ColorMatrixColorFilter(saturation)
        }
        // Drawing at the origin at 1:1 scale passes every source pixel through the filter exactly
        // once.
        canvas.drawBitmap(toTransform, 0f, 0f, paint)

        return bitmap
    }

    /**
     * The key comes only from the fixed ID, so it is the same for every input bitmap.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
    }
}
