@file:JvmName("ViewExtensionsKt2")

package gr.bribenor.com.clickdelivery.utils.extensions

import android.graphics.Rect
import android.view.View
import androidx.core.view.doOnLayout

/**
 * Missing from the tree; written from its callers (ImpressionCheckRunnable, which calls it as
 * ViewExtensionsKt2.getVisiblePercentage(view), and GroceriesProductListAdapter), which compare
 * the result with 50 to decide whether a product has been seen. The share of the view's height
 * that is on screen, from 0 to 100; 0 when it is not on screen or has no height.
 */
fun View.getVisiblePercentage(): Int {
    val visibleRect = Rect()
    if (height <= 0 || !getGlobalVisibleRect(visibleRect)) return 0
    return visibleRect.height() * 100 / height
}

/**
 * Missing from the tree; written from its callers (loadCircleImage, loadRectImage): runs
 * [onBefore] at once, then [onLaidOut]; when [waitForMeasure] is set and the view has no size
 * yet, [onLaidOut] waits for the view's next layout, so a request can read its width and height.
 */
fun View.onSafeLayout(onBefore: () -> Unit, waitForMeasure: Boolean, onLaidOut: () -> Unit) {
    onBefore()
    if (waitForMeasure && (width == 0 || height == 0)) {
        doOnLayout { onLaidOut() }
    } else {
        onLaidOut()
    }
}
