package gr.bribenor.com.clickdelivery.utils.extensions

import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import gr.bribenor.com.clickdelivery.DrawableResources

/**
 * Missing from the tree; written from its one caller (ShopItemView's logo container, called with
 * (false, null)). A promoted logo gets the promoted-logo layer list behind it, tinted when a colour is
 * given (GUESS); otherwise the container has no background.
 */
fun View.applyPromotedLogoOutline(isPromoted: Boolean, @ColorInt outlineColor: Int?) {
    background = if (isPromoted) {
        ContextCompat.getDrawable(context, DrawableResources.layer_list_promoted_logo)?.mutate()?.apply {
            outlineColor?.let { setTint(it) }
        }
    } else null
}
