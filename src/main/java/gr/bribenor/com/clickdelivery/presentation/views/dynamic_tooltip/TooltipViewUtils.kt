/*
 * View and Context helpers for the tooltip: detaching and showing or hiding a view, finding the
 * root container by id, bounds relative to a parent, screen size, and a recursive walk that
 * collects scrolling ancestors up to a root id.
 */
package gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.core.view.ScrollingView
import androidx.coordinatorlayout.widget.ViewGroupUtils.getDescendantRect

internal fun View.detachFromParent() {
    try {
        // Removes the view only while it is attached; any exception from removal is printed and
        // swallowed.
        if (isAttachedToWindow) {
            (parent as? ViewGroup)?.removeView(this)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

internal fun View.getParentView(@IdRes viewId: Int): ViewGroup? {
    return (rootView as? ViewGroup)?.findViewById<View>(viewId) as? ViewGroup
}

internal fun View.getPositionOnScreen(rect: Rect, parent: ViewGroup) {
    // rect receives this view's bounds in parent's coordinate space.
    getDescendantRect(parent, this, rect)
}

internal fun Context.getScreenSize(): Point {
    val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    val size = Point()
    // Real size includes system decorations such as navigation bars.
    display.getRealSize(size)
    return size
}

internal fun View.getScrollingParentList(
    viewRootIdRes: Int
): List<ViewGroup> {
    val scrollingParents = mutableListOf<ViewGroup>()

    setScrollingParentList(
        scrollingParentsList = scrollingParents,
        viewRootIdRes = viewRootIdRes
    )

    return scrollingParents
}

internal fun View.hide() {
    // INVISIBLE keeps the view's layout space, so it can still be measured and positioned.
    visibility = View.INVISIBLE
    isClickable = false
}

internal fun View.setScrollingParentList(
    scrollingParentsList: MutableList<ViewGroup>,
    @IdRes viewRootIdRes: Int
) {
    parent.let { parent ->
        if (parent is ViewGroup) {
            if (parent is ScrollingView) {
                scrollingParentsList.add(parent)
            }
            // Recursion stops at the ancestor whose id equals viewRootIdRes, after that ancestor
            // has been checked, or at the first parent that is not a ViewGroup; if no ancestor has
            // that id, the walk reaches the top of the hierarchy.
            if (parent.id != viewRootIdRes) {
                parent.setScrollingParentList(
                    scrollingParentsList = scrollingParentsList,
                    viewRootIdRes = viewRootIdRes
                )
            }
        }
    }
}

internal fun View.show() {
    visibility = View.VISIBLE
    isClickable = true
}
