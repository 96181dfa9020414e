/*
 * Shows a row of page-indicator dots that the user cannot scroll or tap, inside a horizontal
 * scroll view. setDotCount builds one view per page, hides the row for one page or fewer, and
 * selects the first dot. selectDot moves the selected state between dots and scrolls the row in
 * code to the new dot. The dots list and currentPosition are the shared state that both methods
 * keep in step with the layout's children.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.common

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources

@SuppressLint("ClickableViewAccessibility")
class CarouselDotsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs) {

    /**
     * A HorizontalScrollView holds only one direct child, so every dot goes into this single row.
     */
    private val containerLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
    }
    /**
     * Kept in the same order as containerLayout's children, so an index here is a dot position.
     */
    private val dots = mutableListOf<View>()
    private var currentPosition: Int = 0

    init {
        setupView()
        // WRAP_CONTENT lets the row grow wider than this view, which is what gives selectDot
        // something to scroll.
        addView(containerLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    private fun setupPadding() {
        with(resources) {
            val horizontalPadding =
                getDimensionPixelSize(ClickDeliveryDimens.carousel_dots_padding_horizontal)
            val verticalPadding =
                getDimensionPixelSize(ClickDeliveryDimens.carousel_dots_padding_vertical)
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
    }

    private fun setupView() {
        isHorizontalScrollBarEnabled = false
        isFillViewport = false
        isFocusable = false
        isClickable = false
        isFocusableInTouchMode = false
        background = ContextCompat.getDrawable(
            context,
            DrawableResources.background_color_main_radius_8dp
        )
        setupPadding()

        // Consume all touches so the dots cannot be scrolled by the user.
        setOnTouchListener { _, _ -> true }
    }

    /**
     * Removes every dot and resets the selection to 0, but leaves the view's visibility as it is.
     */
    fun clearDots() {
        dots.clear()
        containerLayout.removeAllViews()
        currentPosition = 0
    }

    fun selectDot(newPosition: Int, anim: Boolean = true) {
        // An empty list or an out-of-range index is ignored, so callers may pass any position.
        if (dots.isEmpty() || newPosition < 0 || newPosition >= dots.size) return

        val newDot = dots.getOrNull(newPosition)
        val oldDot = dots.getOrNull(currentPosition)
        // Returns early only when the same dot is already selected; after a rebuild, index 0 can
        // equal currentPosition while the new dot is still unselected, so that case continues.
        if (newPosition == currentPosition && newDot?.isSelected == true) {
            return
        }

        // setDotCount does not reset currentPosition, so after a rebuild with fewer dots the old
        // index can be past the end; getOrNull then gives null and this line does nothing.
        oldDot?.isSelected = false
        newDot?.isSelected = true
        currentPosition = newPosition


        // The scroll is posted so it runs after layout, when newDot.left and the widths have been
        // measured; a newly added dot reads 0 before then.
        post {
            newDot ?: return@post
            // Example: dot left 100, view width 80, dot width 10 gives 100 - 40 + 10 = 70.
            val scrollX = (newDot.left - width / 2) + newDot.width
            if (anim) smoothScrollTo(scrollX, 0) else scrollTo(scrollX, 0)
        }
    }

    fun setDotCount(count: Int) {
        // With zero or one page the row is hidden, and any existing dots are kept.
        if (count <= 1) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        containerLayout.removeAllViews()
        dots.clear()

        val dotSize = resources.getDimensionPixelSize(ClickDeliveryDimens.carousel_dot_size)
        val dotSpacing =
            resources.getDimensionPixelOffset(ClickDeliveryDimens.carousel_dot_spacing)

        repeat(count) {
            val dot = View(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    dotSize,
                    dotSize
                ).apply {
                    setMargins(dotSpacing, 0, dotSpacing, 0)
                }
                // The selector changes the dot's look through isSelected, which selectDot sets.
                setBackgroundResource(DrawableResources.selector_carousel_dot)
                id = generateViewId()
            }
            containerLayout.addView(dot)
            dots.add(dot)
        }
        selectDot(0)
    }
}
