/*
 * Turns a tap release on a TextView into a link callback: the touch point is mapped to a character
 * offset and the URL of a URLSpan there is handed to the subclass. Link taps are reported to the
 * subclass instead of being handled by the default link handling.
 */
package gr.bribenor.com.clickdelivery.presentation.helper

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

abstract class LinkClickMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // Only ACTION_UP is handled here; presses, moves and cancels go to the LinkMovementMethod
        // behaviour.
        if (event.action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event)
        }
        var x = event.x.toInt()
        var y = event.y.toInt()

        // Touch coordinates are relative to the view, so padding is subtracted and scroll added to
        // reach layout coordinates, e.g. x=50 with 16px left padding and no scroll becomes 34.
        x -= widget.totalPaddingLeft
        y -= widget.totalPaddingTop

        x += widget.scrollX
        y += widget.scrollY

        val layout = widget.layout
        // With no layout yet, line and offset fall back to 0, so the lookup hits the start of the
        // text.
        val line = layout?.getLineForVertical(y) ?: 0
        val off = layout?.getOffsetForHorizontal(line, x.toFloat()) ?: 0

        // A zero-length range returns every URLSpan covering the offset; when spans overlap only
        // the first is reported.
        val spans = buffer.getSpans(off, off, URLSpan::class.java)
        if (spans.isEmpty().not()) {
            val url = spans[0]?.url
            onLinkClick(url)
        }

        // Every release is reported as handled, even when no link was hit.
        return true
    }

    abstract fun onLinkClick(url:String?)
}
