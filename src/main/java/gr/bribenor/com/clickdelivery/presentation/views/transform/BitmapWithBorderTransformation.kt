/*
 * Glide transformation that crops the image to a circle and draws two stroked rings on top of the
 * result: a white ring 2.3 dp wide and a grey ring 0.8 dp wide. Both rings are drawn straight onto
 * the cropped bitmap, so they are part of the returned image. Equality, hash code and disk cache
 * key are all constants, so Glide's caches treat every instance as the same transformation.
 */
package gr.bribenor.com.clickdelivery.presentation.views.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import gr.bribenor.com.clickdelivery.utils.AppUtils
import java.security.MessageDigest
import kotlin.math.min

internal class BitmapWithBorderTransformation : BitmapTransformation() {
    companion object {
        private const val ID =
            "gr.bribenor.com.clickdelivery.presentation.views.transform.BitmapWithBorderTransformationGlide"
    }

    /**
     * Every instance is equal to every other, which matches the constant hashCode below.
     */
    override fun equals(other: Any?): Boolean = other is BitmapWithBorderTransformation

    override fun hashCode(): Int = 641932104

    override fun toString(): String = "CustomTrans()"

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // The canvas below draws into this cropped bitmap itself, not into a copy.
        val transformedBitmap =
            TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)

        // start drawing the border on top of the transformed bitmap

        val canvas = Canvas(transformedBitmap)

        // Add white border
        val outerBorderPaint = Paint().apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        // 230f / 100 is 2.3 dp, converted to pixels for the stroke width.
        val outerBorderWeight = AppUtils.convertDpToPixel(230f / 100)
        outerBorderPaint.color = Color.parseColor("#FFFFFF")
        outerBorderPaint.strokeWidth = outerBorderWeight

        // A stroke is centred on its path, so the radius is reduced by half the stroke to keep the
        // outer edge on the bitmap's edge; for a 100 px bitmap and a 6 px stroke the radius is 47
        // and the ring covers 44 to 50 px from the centre.
        val outerRadius = min(transformedBitmap.width, transformedBitmap.height) / 2f - outerBorderWeight / 2
        canvas.drawCircle(
            transformedBitmap.width / 2f,
            transformedBitmap.height / 2f,
            outerRadius,
            outerBorderPaint
        )

        // Add Grey border
        val greyBorderPaint = Paint().apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        val innerBorderWeight = AppUtils.convertDpToPixel(80f / 100)
        greyBorderPaint.color = Color.parseColor("#ABABAB")
        greyBorderPaint.strokeWidth = innerBorderWeight
        // The same inset rule places the grey ring against the outer edge as well, drawn over the
        // white one; with a 2 px grey stroke on 100 px it covers 48 to 50, so the white shows only
        // from 44 to 48.
        val innerRadius = min(transformedBitmap.width, transformedBitmap.height) / 2f - innerBorderWeight / 2f
        canvas.drawCircle(
            transformedBitmap.width / 2f,
            transformedBitmap.height / 2f,
            innerRadius,
            greyBorderPaint
        )

        return transformedBitmap
    }

    /**
     * The key comes only from the fixed ID, so it is the same for every input bitmap.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
    }
}
