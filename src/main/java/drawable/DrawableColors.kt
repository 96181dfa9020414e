package drawable

import android.graphics.drawable.Drawable
import gr.bribenor.com.clickdelivery.utils.extensions.overrideColor

/**
 * Recolours a drawable without touching others that share its state (missing from the tree;
 * written from ProductQuantityView, which recolours its container background this way).
 */
fun Drawable.setMutableColor(color: Int) {
    mutate().overrideColor(color)
}
