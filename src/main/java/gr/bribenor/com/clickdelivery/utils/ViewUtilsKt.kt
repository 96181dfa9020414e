package gr.bribenor.com.clickdelivery.utils

import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.compose.ui.unit.Dp
import androidx.core.content.res.ResourcesCompat
import gr.bribenor.com.clickdelivery.R

// Small view helpers that the tree imports from this package but does not declare (written from
// their callers).

/** A Compose Dp in pixels of the device's display (used as image request sizes). */
fun Dp.toPx(): Int = (value * Resources.getSystem().displayMetrics.density).toInt()

fun convertDpToPixel(dp: Int): Int = AppUtils.convertDpToPixel(dp)

fun View.setPaddingTop(top: Int) {
    setPadding(paddingLeft, top, paddingRight, paddingBottom)
}

fun TextView.setBoldFont() {
    typeface = ResourcesCompat.getFont(context, R.font.custom_font_bold) ?: Typeface.DEFAULT_BOLD
}

fun TextView.setRegularFont() {
    typeface = ResourcesCompat.getFont(context, R.font.custom_font_regular) ?: Typeface.DEFAULT
}

fun String.fromHtml(): Spanned = AppUtils.fromHtml(this)
