/*
 * An image view that clips its drawing to a rectangle with separately rounded corners and defaults
 * to center-crop scaling. onSizeChanged keeps the clip rectangle equal to the view bounds, and
 * onDraw rebuilds the rounded path from it on each frame before the image view draws, using radii
 * from setRadii or else from XML.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import gr.bribenor.com.clickdelivery.ViewStyleableIds

open class RoundedImageViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private val clipPath = Path()
    private var roundRect = RectF(0f, 0f, 0f, 0f)
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomRightRadius = 0f
    private var bottomLeftRadius = 0f

    /**
     * Built before the init block parses attributes, so it starts as all zeros; the eight values
     * are x/y pairs for top-left, top-right, bottom-right and bottom-left, the order
     * Path.addRoundRect expects.
     */
    private var radii = floatArrayOf(
        topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius
    )

    init {
        parseAttributes(attrs)
        // Only an explicit android:scaleType in XML overrides the center-crop default.
        if (attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            scaleType = ScaleType.CENTER_CROP
        }
    }

    private fun parseAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, ViewStyleableIds.RoundedImageViewV2)
            topLeftRadius = typedArray.getDimension(ViewStyleableIds.RoundedImageViewV2_topLeftRadius, 0f)
            topRightRadius = typedArray.getDimension(ViewStyleableIds.RoundedImageViewV2_topRightRadius, 0f)
            bottomRightRadius = typedArray.getDimension(ViewStyleableIds.RoundedImageViewV2_bottomRightRadius, 0f)
            bottomLeftRadius = typedArray.getDimension(ViewStyleableIds.RoundedImageViewV2_bottomLeftRadius, 0f)
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // no radii set via setRadii: fall back to the attribute radii
        if (radii.all { it == 0.0f }) {
            // An all-zero array passed to setRadii is replaced here too, so it cannot override
            // nonzero XML radii.
            radii = floatArrayOf(
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius,
            )
        }
        clipPath.apply {
            reset()
            addRoundRect(roundRect, radii, Path.Direction.CW)
        }.also(canvas::clipPath)
        // Clipping first keeps the image inside the rounded shape; before the first onSizeChanged
        // the rectangle is empty.
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        roundRect.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    /**
     * The array itself is kept, not copied; for example 16f in the first four slots and 0f in the
     * rest rounds only the top corners by 16 px.
     */
    fun setRadii(radii: FloatArray) {
        this.radii = radii
        invalidate()
        requestLayout()
    }
}
