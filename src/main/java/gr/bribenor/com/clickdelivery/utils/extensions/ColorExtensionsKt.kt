package gr.bribenor.com.clickdelivery.utils.extensions

import android.graphics.Color
import android.view.View
import androidx.annotation.AttrRes
import app.theme3.ThemeHelper.getThemeColor

/**
 * Sets the background from a hex color; a missing or unparsable color falls back to the theme
 * attribute (missing from the tree; written from AssetView and OffersComponentView).
 */
fun View.setBackgroundColorSafely(hexColor: String?, @AttrRes fallbackAttr: Int) {
    val color = try {
        hexColor?.let { Color.parseColor(it) }
    } catch (e: IllegalArgumentException) {
        null
    }
    setBackgroundColor(color ?: context.getThemeColor(fallbackAttr))
}
