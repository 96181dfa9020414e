package ux

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around grid cells, each side given as a dimen resource: top and bottom on every cell,
 * start on the first column, end on the last, and half of the between spacing on each inner edge.
 * Without a GridLayoutManager the list counts as one column.
 */
class SpacingItemDecoration(
    @DimenRes private val topSpacing: Int,
    @DimenRes private val bottomSpacing: Int,
    @DimenRes private val startSpacing: Int,
    @DimenRes private val endSpacing: Int,
    @DimenRes private val betweenSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val resources = view.resources
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        val halfBetween = resources.getDimensionPixelSize(betweenSpacing) / 2

        outRect.top = resources.getDimensionPixelSize(topSpacing)
        outRect.bottom = resources.getDimensionPixelSize(bottomSpacing)
        outRect.left = if (column == 0) resources.getDimensionPixelSize(startSpacing) else halfBetween
        outRect.right = if (column == spanCount - 1) resources.getDimensionPixelSize(endSpacing) else halfBetween
    }
}
