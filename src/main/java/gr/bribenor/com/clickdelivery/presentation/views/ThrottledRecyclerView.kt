package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import kotlin.math.roundToInt

/**
 * A custom RecyclerView that allows the developer to set a factor which throttles the scrolling
 * speed with which a fling is performed.
 */
class ThrottledRecyclerView : RecyclerView {
    /**
     * The default of 1 leaves fling speed unchanged.
     */
    private var velocityFactor = 1f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        parseStyledAttributes(attrs)
    }

    /**
     * Parse any styled attributes in the layout xml
     */
    private fun parseStyledAttributes(attributeSet: AttributeSet?) {
        attributeSet?.let {
                val typedArray = context.theme
                        .obtainStyledAttributes(it,
                                ViewStyleableIds.ThrottledRecyclerView,
                                0, 0)

                try {
                    // Parse the throttle factor
                    val factor = typedArray.getFloat(ViewStyleableIds.ThrottledRecyclerView_throttle, THROTTLE_FACTOR_MAX)
                    setScrollingThrottle(factor)
                } finally {
                    typedArray.recycle()
                }
            }
    }

    /**
     * Only the vertical velocity is scaled, and horizontal flings pass through unchanged. For
     * example, velocityY 3000 with factor 0.25 becomes 750.
     */
    override fun fling(velocityX: Int, velocityY: Int) =
            super.fling(velocityX, (velocityY * velocityFactor).roundToInt())

    /**
     * Sets the velocity factor to use when throttling the scrolling speed
     */
    fun setScrollingThrottle(factor: Float) {
        // Values outside 0..1 are ignored and the previous factor is kept. A factor of 0 reduces
        // vertical flings to zero velocity.
        if (factor in 0f..1f)
            velocityFactor = factor
    }

    companion object {
        private const val THROTTLE_FACTOR_MAX = 1f
    }
}
