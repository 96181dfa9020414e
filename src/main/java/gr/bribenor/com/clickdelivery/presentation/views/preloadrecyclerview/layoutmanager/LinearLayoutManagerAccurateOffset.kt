/*
 * Computes the vertical scroll offset from cached child sizes rather than from an average row
 * height. onLayoutCompleted records each attached child's height plus margins by adapter position.
 * computeVerticalScrollOffset then adds up those cached sizes for every position above the first
 * attached child, plus how far that child is scrolled out of view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.layoutmanager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutManagerAccurateOffset : LinearLayoutManager {

    /**
     * Maps an adapter position to the child height plus top and bottom margins seen at the last
     * completed layout. Entries are only added or overwritten, never removed.
     */
    private val childSizesMap = mutableMapOf<Int, Int>()

    constructor(context: Context) : super(context)

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) return 0

        val firstChildView: View? = getChildAt(0)
        return if (firstChildView != null) {
            val firstChildPosition: Int = getPosition(firstChildView)

            // Example: the first attached child is at position 3 with y = -40, and the cached
            // sizes are 100, 120 and 100. The offset is 40 + 320 = 360.
            var scrollOffset = -firstChildView.y.toInt()

            // Add the cached sizes of all children laid out before the first visible one
            for (i in 0 until firstChildPosition)
                scrollOffset += childSizesMap[i] ?: 0

            scrollOffset
        } else 0
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)

        // Only attached children are measured. A position never laid out stays missing and counts
        // as 0 in the sum.
        for (i in 0 until childCount) {
            val childView: View? = getChildAt(i)
            if (childView != null) {
                childSizesMap[getPosition(childView)] =
                    childView.height + ((childView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                        ?: 0) + ((childView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                        ?: 0)
            }
        }
    }
}
