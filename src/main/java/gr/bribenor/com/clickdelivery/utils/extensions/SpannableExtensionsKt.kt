/*
 * Reports whether a markdown spannable holds any ClickableSpan; text that is not a
 * SpannableStringBuilder counts as having none.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import app.markdown.MarkdownElement

internal fun MarkdownElement.Spannable.hasClickableSpan(): Boolean {
    val spanned = spannable.text as? SpannableStringBuilder ?: return false
    val spans = spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
    return spans != null && spans.isNotEmpty()
}
