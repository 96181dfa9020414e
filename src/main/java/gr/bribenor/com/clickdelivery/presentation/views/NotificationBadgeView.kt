/*
 * A small text badge that shows a count or a caller-supplied label over another view. Construction
 * applies optional X and Y offsets from XML and then fixed styling. setTotal stores a number or a
 * text and sets visibility, and onDraw then picks the text to show. Because the text is set during
 * drawing, the view must be VISIBLE for it to change, which setTotal ensures for any positive
 * number or any text.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.graphics.Canvas
import android.text.InputFilter
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StyleResources
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor

class NotificationBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var total: Int = 0
    private var totalText: String? = null

    init {
        parseAttributes(attrs)
        setupView()
    }

    private fun parseAttributes(attrs: AttributeSet?) {
        // With a null AttributeSet the array holds only defaults, so both offsets are applied.
        val typedArray = context.obtainStyledAttributes(attrs, ViewStyleableIds.NotificationBadgeView)
        try {
            val showOffsetY = typedArray.getBoolean(
                ViewStyleableIds.NotificationBadgeView_includeOffsetY,
                true
            )
            if (showOffsetY) {
                // Translation moves the badge without changing its layout bounds; the dimension is
                // in pixels.
                translationY = resources.getDimension(OFFSET_Y)
            }

            val showOffsetX = typedArray.getBoolean(
                ViewStyleableIds.NotificationBadgeView_includeOffsetX,
                true
            )
            if (showOffsetX) {
                translationX = resources.getDimension(OFFSET_X)
            }
        } finally {
            typedArray.recycle()
        }
    }

    private fun setupView() {
        // Applied before setTextColor so the reversed primary color overrides the appearance's
        // color.
        TextViewCompat.setTextAppearance(this, StyleResources.Text_Small)
        background = ContextCompat.getDrawable(
            context,
            DrawableResources.background_notification_badge_view
        )
        // Text longer than two characters is cut by this filter, so a totalText of "100" shows as
        // "10", while "9+" fits exactly.
        filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH))
        setTextColor(
            context.getThemeColor(
                AttrIds.colorTextPrimaryReversed
            )
        )
        val dimension = resources.getDimensionPixelSize(PADDING_HORIZONTAL)
        setPadding(dimension, 0, dimension, 0)
        textAlignment = TEXT_ALIGNMENT_CENTER
        minWidth = resources.getDimensionPixelSize(MIN_WIDTH)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Once set, totalText wins over total, since no method here sets it back to null.
        // Otherwise total 3 shows "3", total 12 shows "9+", and total 0 or a negative total hides
        // the view.
        when {
            totalText != null -> {
                super.setText(totalText)
                visibility = VISIBLE
            }
            total in 1..9 -> {
                super.setText(total.toString())
                visibility = VISIBLE
            }
            total > 9 -> {
                super.setText("9+")
                visibility = VISIBLE
            }
            else -> visibility = GONE
        }
    }

    fun setTotal(total: Int) {
        this.total = total
        // A GONE view is not drawn, so the view is made visible here for onDraw to set the new
        // text.
        visibility = if (totalText != null || total > 0) VISIBLE else GONE
        invalidate()
    }

    fun setTotal(totalText: String) {
        this.totalText = totalText
        visibility = VISIBLE
        invalidate()
    }

    companion object {
        private const val MAX_LENGTH = 2
        private val PADDING_HORIZONTAL = ClickDeliveryDimens.generic_extra_small_spacing
        private val MIN_WIDTH = ClickDeliveryDimens.notification_badge_view_width
        private val OFFSET_Y = ClickDeliveryDimens.notification_badge_view_offset_y
        private val OFFSET_X = ClickDeliveryDimens.notification_badge_view_offset_x
    }
}
