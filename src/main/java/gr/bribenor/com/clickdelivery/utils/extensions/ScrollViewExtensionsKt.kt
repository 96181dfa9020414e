package gr.bribenor.com.clickdelivery.utils.extensions

import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import kotlin.math.max

/**
 * Example: a child 1200 tall with 20 and 20 margins in an 800 view with 50 and 50 padding gives
 * 1240 - 700 = 540.
 */
fun NestedScrollView.getTotalScrollRange(): Int {
    if (childCount > 0) {
        val child = getChildAt(0)
        val lp = child.layoutParams as FrameLayout.LayoutParams
        // Content height including margins minus the visible area inside the padding
        return max(0, child.height + lp.topMargin + lp.bottomMargin - (height - paddingTop - paddingBottom))
    }
    return 0
}
