/*
 * Reads a hint or text string from a style resource through the given context, so it resolves with
 * that context's resources, and sets it on the view.
 */
package app.ui.textstyle

import android.content.Context
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.applyHintFromStyle(styleResId: Int, localizedContext: Context) {
    val array = localizedContext.obtainStyledAttributes(styleResId, intArrayOf(android.R.attr.hint))
    // If the style lacks the attribute, getString yields null and the hint is cleared.
    hint = array.getString(0)
    // The TypedArray must not be read after recycle.
    array.recycle()
}

fun TextView.applyTextFromStyle(styleResId: Int, localizedContext: Context) {
    val array = localizedContext.obtainStyledAttributes(styleResId, intArrayOf(android.R.attr.text))
    text = array.getString(0)
    array.recycle()
}
