/*
 * Scrolls a view horizontally to a fixed offset, clamping negative offsets to zero.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.priority

import android.view.View

internal class ScrollRunnable(private val scrollView: View, private val dX: Int): Runnable {
    override fun run() {
        scrollView.scrollTo(dX.coerceAtLeast(0), 0)
    }
}
