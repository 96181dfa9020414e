@file:JvmName("ViewExtensionsKt2")

package gr.bribenor.com.clickdelivery.utils.extensions

import android.graphics.Rect
import android.view.View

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
