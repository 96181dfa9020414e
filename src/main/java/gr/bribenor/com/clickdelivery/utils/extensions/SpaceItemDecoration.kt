/*
 * Item decoration that spreads spaceBetween across horizontal gaps, giving half to each side of a
 * gap and nothing outside the first and last items. An odd spacing loses one pixel, because each
 * half is rounded down.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val spaceBetween: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val lastItem = state.itemCount.minus(1)
        outRect.left = if (childAdapterPosition != 0) (spaceBetween / 2) else 0
        outRect.right = if (childAdapterPosition != lastItem) (spaceBetween / 2) else 0
    }
}
