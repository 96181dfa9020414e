/*
 * An EditText that draws its content as a row of five slots: each entered character is drawn
 * centered in its slot, and each empty slot shows a small dot. The constructors that take
 * attributes give it a rounded grey background and wide horizontal padding. They also route clicks
 * through a wrapper that moves the cursor to the end before calling the listener passed to
 * setOnClickListener. setError and clearError switch the text color, the background tint and the
 * flag that onDraw uses for the character color.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.utils.AppUtils

class CustomVerificationCodeEditText : EditText {

    private var mClickListener: View.OnClickListener? = null
    private var mLinesPaint: Paint? = null
    /**
     * A negative value would switch onDraw to gaps as wide as a slot.
     */
    private var mSpace = toPx(8f)
    /**
     * Held as a float so the width arithmetic in onDraw stays in floating point.
     */
    private var mNumChars = 5f
    private var isError: Boolean = false


    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(context, attributeSet, i) {
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    /**
     * This constructor skips init, so mLinesPaint stays null, onDraw's loop draws nothing and
     * clicks are not wrapped.
     */
    constructor(context: Context) : super(context)

    private fun init(context: Context, attributeSet: AttributeSet?) {
        // Copies the view's text paint so the dots start from its settings, then draws them
        // filled.
        mLinesPaint = Paint(paint).apply {
            style = Paint.Style.FILL
        }

        mLinesPaint?.color = context.getThemeColor(AttrIds.colorIconSecondary)
        setBackgroundResource(DrawableResources.grey_lighter_bg_8dp_corners)
        val padding20 = toPx(20f).toInt()
        val padding100 = toPx(100f).toInt()
        setPadding(padding100, padding20, padding100, padding20)
        // Registered on super, so the setOnClickListener override below only swaps the forwarded
        // listener and never removes this wrapper.
        super.setOnClickListener {
            setSelection(text.length)
            mClickListener?.onClick(it)
        }
    }

    private fun toPx(dp: Float) = AppUtils.convertDpToPixel(dp)

    fun setError() {
        isError = true
        setTextColor(context.getThemeColor(AttrIds.colorTextRed))
        backgroundTintList =
                ColorStateList.valueOf(context.getThemeColor(AttrIds.editTextErrorBg))
        refreshDrawableState()
    }

    fun clearError() {
        isError = false
        setTextColor(context.getThemeColor(AttrIds.colorTextPrimary))
        backgroundTintList =
                ColorStateList.valueOf(context.getThemeColor(AttrIds.colorSecondaryBackground))
        refreshDrawableState()
    }

    /**
     * Never calls super.onDraw, so only what is drawn here appears. Example: width 1000, 200 px
     * padding on each side and a 16 px gap give 600 available and a slot size of (600 - 64) / 5 =
     * 107.2.
     */
    override fun onDraw(canvas: Canvas) {
        val availableWidth = width - paddingRight - paddingLeft
        val charSize: Float
        charSize = if (mSpace < 0) {
            availableWidth / (mNumChars * 2 - 1)
        } else {
            (availableWidth - mSpace * (mNumChars - 1)) / mNumChars
        }
        var startX = paddingLeft.toFloat()
        val bottom = height.toFloat()
        val textLength = text.length
        val textWidths = FloatArray(textLength)
        paint.getTextWidths(text, 0, textLength, textWidths)
        // Size and alignment are set on the shared paint before drawing; the baseline sits 8dp
        // below the vertical middle.
        paint.textSize = toPx(16f)
        paint.textAlign = Paint.Align.CENTER
        var i = 0
        while (i < mNumChars && mLinesPaint != null) {
            val middle = startX + charSize / 2
            // Characters past the fifth are never drawn.
            if (text.length > i) {
                paint.color =
                        context.getThemeColor(if (isError) AttrIds.colorTextRed else AttrIds.colorTextPrimary)
                canvas.drawText(
                    text, i, i + 1, middle,
                    bottom / 2 + toPx(
                        8f
                    ), paint
                )
            } else {
                canvas.drawCircle(
                    startX + charSize / 2,
                    bottom / 2,
                    toPx(4f),
                    mLinesPaint!!
                )
            }
            // The step is truncated to whole pixels: 107.2 + 16 gives 123.
            startX = startX + if (mSpace < 0) (charSize * 2).toInt() else (charSize + mSpace).toInt()
            i++
        }
    }

    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        mClickListener = onClickListener
    }
}
