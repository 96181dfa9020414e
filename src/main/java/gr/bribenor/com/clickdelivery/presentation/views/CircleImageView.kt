/*
 * Shows its image clipped to a circle centred in the view, with a diameter equal to the smaller of
 * width and height, and can draw two concentric anti-aliased rings along that edge. Construction
 * reads the border flag and both ring colours from XML, falling back to theme colours. It then
 * pads every side by the rounded inner stroke width, overriding any XML padding, and defaults the
 * scale type to centre-crop. onDraw rebuilds the circle each frame, so size changes apply without
 * extra calls.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.utils.AppUtils
import kotlin.math.min
import kotlin.math.roundToInt

class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /**
     * Reused across draws and reset each time, so onDraw does not allocate a new path every frame.
     */
    private val clipPath: Path = Path()

    private val innerStrokePaint = Paint().apply {
        this.style = Paint.Style.STROKE
        this.strokeWidth = AppUtils.convertDpToPixel(INNER_STROKE_WIDTH)
        this.color = context.getThemeColor(DEFAULT_INNER_STROKE_COLOR)
        this.isAntiAlias = true
    }

    private val outerStrokePaint = Paint().apply {
        this.style = Paint.Style.STROKE
        this.strokeWidth = AppUtils.convertDpToPixel(OUTER_STROKE_WIDTH)
        this.color = context.getThemeColor(DEFAULT_OUTER_STROKE_COLOR)
        this.isAntiAlias = true
    }

    private var hasBorder = true

    init {
        parseAttributes(attrs)

        // Padding matches the converted inner stroke width, rounded to whole pixels; a 4.6 px
        // result becomes 5 px on each side, keeping the bitmap inside the wider ring.
        AppUtils.convertDpToPixel(INNER_STROKE_WIDTH).roundToInt().let {
            setPadding(it, it, it, it)
        }

        // Only an explicit android:scaleType in XML skips this default; a scale type set in code
        // after construction still replaces it.
        if (attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            scaleType = ScaleType.CENTER_CROP
        }
    }

    /**
     * With null attrs nothing is read, so the field initialisers keep the border on and the theme
     * colours in place.
     */
    private fun parseAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(
                    attrs,
                    ViewStyleableIds.CircleImageView
                )
            hasBorder = typedArray.getBoolean(
                ViewStyleableIds.CircleImageView_hasBorder,
                true
            )
            outerStrokePaint.color = typedArray.getColor(
                ViewStyleableIds.CircleImageView_outerStrokeColor,
                context.getThemeColor(DEFAULT_OUTER_STROKE_COLOR)
            )
            innerStrokePaint.color = typedArray.getColor(
                ViewStyleableIds.CircleImageView_innerStrokeColor,
                context.getThemeColor(DEFAULT_INNER_STROKE_COLOR)
            )
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        clipPath.addCircle(
            width / 2f,
            height / 2f,
            min(width, height) / 2f,
            Path.Direction.CW
        )
        // Clipping happens before super.onDraw, so image pixels outside the circle are discarded;
        // the rings drawn afterwards are clipped by the same circle.
        canvas.clipPath(clipPath)

        super.onDraw(canvas)

        if (hasBorder) {
            // The radius is inset by half the stroke width so the whole ring stays inside the
            // clip; for a 100 px view and a 6 px stroke the radius is 47, covering 44 to 50.
            canvas.drawCircle(
                width / 2f,
                height / 2f,
                ((min(width, height)) / 2f - (innerStrokePaint.strokeWidth / 2)),
                innerStrokePaint
            )
            // Drawn after the wider inner ring and also ending at the edge, so this thinner stroke
            // covers the outermost band of the inner one.
            canvas.drawCircle(
                width / 2f,
                height / 2f,
                ((min(width, height)) / 2f - (outerStrokePaint.strokeWidth / 2)),
                outerStrokePaint
            )
        }
    }

    /**
     * Calling invalidate makes the change appear on the next frame, without waiting for another
     * redraw.
     */
    fun setHasBorder(hasBorder: Boolean) {
        this.hasBorder = hasBorder
        invalidate()
    }

    companion object {
        private val DEFAULT_INNER_STROKE_COLOR = AttrIds.colorAlwaysWhite
        private val DEFAULT_OUTER_STROKE_COLOR = AttrIds.colorAlwaysGreyLight
        /**
         * Both widths are in dp and converted when the paints are built.
         */
        private const val INNER_STROKE_WIDTH = 2.3f
        private const val OUTER_STROKE_WIDTH = 0.8f
    }
}
