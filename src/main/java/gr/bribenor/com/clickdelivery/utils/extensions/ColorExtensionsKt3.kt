package gr.bribenor.com.clickdelivery.utils.extensions

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes
import app.theme3.ThemeHelper.getThemeColor

/**
 * The colour setBackgroundColorSafely would apply, returned instead (missing from the tree;
 * written from RibbonView): a missing or unparsable hex color falls back to the theme attribute.
 */
fun getBackgroundColorSafely(context: Context, hexColor: String?, @AttrRes fallbackAttr: Int): Int {
    val color = try {
        hexColor?.let { Color.parseColor(it) }
    } catch (e: IllegalArgumentException) {
        null
    }
    return color ?: context.getThemeColor(fallbackAttr)
}
