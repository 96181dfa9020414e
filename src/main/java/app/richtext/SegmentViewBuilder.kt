/*
 * Builds Android views for single MarkdownElement segments, each sized with LinearLayout
 * parameters for a LinearLayout parent. The image builders convert style width and height from dp
 * to pixels and fall back to WRAP_CONTENT. They return null when there is nothing to show. The
 * text builders apply the text appearance passed in by the caller.
 */
package app.richtext

import android.content.Context
import android.graphics.PorterDuff
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Priority
import gr.bribenor.com.clickdelivery.utils.extensions.dpToPx
import gr.bribenor.com.clickdelivery.utils.markdown.styler.MarkdownStyler
import gr.bribenor.com.clickdelivery.utils.media.ImageDecoder
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import app.markdown.MarkdownElement

object SegmentViewBuilder {

    internal fun buildBase64Image(context: Context, segment: MarkdownElement.Base64Image): ImageView? =
        ImageView(context).apply {
            // Example: width 24 becomes dpToPx(24f) pixels, and a missing height stays
            // WRAP_CONTENT.
            layoutParams = LinearLayout.LayoutParams(
                segment.style.width?.let { dpToPx(it.toFloat()) } ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                segment.style.height?.let { dpToPx(it.toFloat()) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // apply is inline, so this return exits buildBase64Image. A source that fails to
            // decode yields null, and the new view is discarded.
            ImageDecoder.decodeBase64ToBitmap(segment.source)?.let {
                setImageBitmap(it)
            } ?: return null
        }

    internal fun buildIcon(context: Context, segment: MarkdownElement.Icon): ImageView? =
        ImageView(context).apply {
            // An unknown icon name returns null from buildIcon before any layout or image is set.
            val resource = segment.toResource() ?: return null
            val width = segment.style.width?.let { dpToPx(it.toFloat()) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            val height = segment.style.height?.let { dpToPx(it.toFloat()) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = LinearLayout.LayoutParams(width, height)
            setImageResource(resource)
            // SRC_IN tints the icon's visible pixels with the style color. No filter is set when
            // the color resolves to null.
            MarkdownStyler.parseColorFromStyle(context, segment.style.color)?.let { color ->
                setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }

    /**
     * Only the segment's text is set here; its style and its url are not applied.
     */
    internal fun buildLinkText(context: Context, segment: MarkdownElement.LinkText, textAppearance: Int): AppCompatTextView =
        AppCompatTextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            TextViewCompat.setTextAppearance(this, textAppearance)
            text = segment.text
        }

    internal fun buildRemoteImage(context: Context, segment: MarkdownElement.RemoteImage): ImageView? =
        ImageView(context).apply {
            // A blank url gives null instead of an empty image view.
            if (segment.url.isBlank()) return null
            val width = segment.style.width?.let { dpToPx(it.toFloat()) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            val height = segment.style.height?.let { dpToPx(it.toFloat()) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = LinearLayout.LayoutParams(width, height)
            loadRectImage(imageUrl = segment.url, priority = Priority.HIGH)
        }

    internal fun buildSpannable(
        context: Context,
        segment: MarkdownElement.Spannable,
        textAppearance: Int
    ): AppCompatTextView =
        AppCompatTextView(context).apply {
            // Width 0 with weight 1 lets the spannable take the remaining width of a horizontal
            // LinearLayout parent.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                it.weight = 1f
            }
            TextViewCompat.setTextAppearance(this, textAppearance)
            text = segment.spannable.text
        }

    internal fun buildText(context: Context, segment: MarkdownElement.Text, textAppearance: Int): AppCompatTextView =
        AppCompatTextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            TextViewCompat.setTextAppearance(this, textAppearance)
            text = segment.text
        }
}
