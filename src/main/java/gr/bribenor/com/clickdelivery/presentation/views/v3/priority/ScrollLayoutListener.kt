/*
 * One-shot layout listener that, after the scroll view's next layout, computes the centring offset
 * for the option at selectedIndex and posts a ScrollRunnable.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.priority

import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView

// Centers the selected option once the scroll view has been laid out
internal class ScrollLayoutListener(private val scrollView: HorizontalScrollView, private val selectedIndex: Int): View.OnLayoutChangeListener {
    /**
     * Removes itself first so later layouts do not scroll again. It uses the same formula as
     * initialScrollToSelection and skips scrolling if the row or the indexed child is missing. The
     * eight bounds parameters are unused.
     */
    override fun onLayoutChange(_scrollView: View, p1: Int, p2: Int, p3: Int, p4: Int, p5: Int, p6: Int, p7: Int, p8: Int) {
        _scrollView.removeOnLayoutChangeListener(this)
        val mainContainer = (scrollView.getChildAt(0) as? ViewGroup) ?: return
        val selectedView = mainContainer.getChildAt(selectedIndex) ?: return
        val marginStart = (selectedView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
        val dX = selectedView.left + marginStart * 2 + selectedView.width / 2 - _scrollView.width / 2
        _scrollView.post(ScrollRunnable(_scrollView, dX))
    }
}
