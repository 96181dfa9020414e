/*
 * Builds one SpannableStringBuilder by walking markdown elements in order. Each element appends
 * its text, or a zero-width anchor character for images, and spans are then attached over exactly
 * the range just appended. Text and link elements get color, size, weight and decoration spans.
 * Icons and base64 images get a baseline-aligned image span right away. Remote images are fetched
 * through Glide, and their span is set later on the same builder. Pending Glide targets are kept
 * in a map keyed by URL until they finish, clear or fail, and the image listener then receives the
 * updated result or null.
 */
package gr.bribenor.com.clickdelivery.utils.markdown.styler

import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.graphics.withSave
import app.markdown.ColorVariant
import app.markdown.FontWeight
import app.markdown.MarkdownElement
import app.markdown.MarkdownStyle
import app.markdown.MixedSpannable
import app.markdown.TextDecoration
import app.richtext.toResource
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import gr.bribenor.com.clickdelivery.FontResources
import gr.bribenor.com.clickdelivery.utils.extensions.setTintColor
import gr.bribenor.com.clickdelivery.utils.media.ImageDecoder
import androidx.core.util.TypedValueCompat
import kotlin.math.roundToInt
import app.markdown.MixedSpannable as SpannableResult
import timber.log.Timber

object SpannableMarkdownStyler : MarkdownStyler {

    /**
     * Zero-width space: it gives each image span one character to cover without adding visible
     * text.
     */
    private const val IMAGE_ANCHOR = "\u200B"
    /**
     * Keeps a reference to each in-flight Glide target. Two remote images with the same URL share
     * one key, so the later target replaces the earlier entry, and whichever finishes first
     * removes it.
     */
    private val activeGlideTargets = mutableMapOf<String, CustomTarget<Drawable>>()

    /**
     * A variant that resolves to null leaves the range uncolored rather than failing.
     */
    private fun applyColor(context: Context, variant: ColorVariant?, builder: SpannableStringBuilder, start: Int, end: Int) {
        MarkdownStyler.parseColorFromStyle(context, variant)?.let { colorInt ->
            builder.setSpan(ForegroundColorSpan(colorInt), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * The true flag makes AbsoluteSizeSpan read the size as density-independent instead of raw
     * pixels, so 14 means 14sp on any screen.
     */
    private fun applyFontSize(sizeSp: Int?, builder: SpannableStringBuilder, start: Int, end: Int) {
        sizeSp?.let {
            builder.setSpan(AbsoluteSizeSpan(it, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Sets a span even when weight is null, so any styled text gets an explicit regular or bold
     * weight. On API 28 and above the custom font family is applied through
     * SpanFactory.createTypefaceSpan; older versions get only a StyleSpan on the inherited font.
     */
    private fun applyFontWeight(context: Context, weight: FontWeight?, builder: SpannableStringBuilder, start: Int, end: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val regularTypeface = Typeface.create(ResourcesCompat.getFont(context, FontResources.custom_font_family), Typeface.NORMAL)
            val boldTypeface = Typeface.create(ResourcesCompat.getFont(context, FontResources.custom_font_family), Typeface.BOLD)

            // Any weight other than Bold, including null, maps to regular.
            val selectedTypeface = if (weight == FontWeight.Bold) boldTypeface else regularTypeface
            builder.setSpan(SpanFactory.createTypefaceSpan(selectedTypeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val fontStyle = if (weight == FontWeight.Bold) {
                Typeface.BOLD
            } else {
                Typeface.NORMAL
            }
            builder.setSpan(StyleSpan(fontStyle), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun applyLinkTextSpan(
        segment: MarkdownElement.LinkText,
        builder: SpannableStringBuilder,
        start: Int,
        end: Int,
        listener: MarkdownStyler.LinkClickListener
    ) {
        // Covers the same range that styling covers afterwards, so the tappable area matches the
        // visible link text.
        builder.setSpan(LinkClickableSpan(listener, segment), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Only line-through and underline produce a span; any other value returns early without
     * touching the builder.
     */
    private fun applyTextDecoration(decoration: TextDecoration?, builder: SpannableStringBuilder, start: Int, end: Int) {
        decoration?.let { currentDecoration ->
            val span = when (currentDecoration) {
                TextDecoration.LineThrough -> StrikethroughSpan()
                TextDecoration.Underline -> UnderlineSpan()
                else -> return
            }
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * All attributes share the same start..end range. Color, size and decoration are skipped when
     * null, while weight always adds a span.
     */
    private fun applyTextStyle(context: Context, style: MarkdownStyle, builder: SpannableStringBuilder, start: Int, end: Int) {
        applyColor(context, style.color, builder, start, end)
        applyFontSize(style.fontSizeSp, builder, start, end)
        applyFontWeight(context, style.fontWeight, builder, start, end)
        applyTextDecoration(style.textDecoration, builder, start, end)
    }

    /**
     * Scales by display density and rounds, e.g. 24dp at density 2.0 gives 48px.
     */
    private fun dpToPx(context: Context, dp: Float): Int = TypedValueCompat.dpToPx(dp, context.resources.displayMetrics).roundToInt()

    /**
     * Returns null when the icon maps to no resource or the drawable can't be loaded. Width and
     * height are resolved independently, each falling back to the drawable's intrinsic size when
     * not given.
     */
    private fun getIconDrawable(context: Context, icon: MarkdownElement.Icon): Drawable? {
        val iconRes = icon.toResource() ?: return null
        return androidx.core.content.ContextCompat.getDrawable(context, iconRes)?.apply {
            val iconWidthSize = icon.style.width?.let { dpToPx(context, it.toFloat()) } ?: intrinsicWidth
            val iconHeightSize = icon.style.height?.let { dpToPx(context, it.toFloat()) } ?: intrinsicHeight

            // The ImageSpan measures and draws from these bounds, so they must be set before the
            // span is created.
            setBounds(0, 0, iconWidthSize, iconHeightSize)

            MarkdownStyler.parseColorFromStyle(context, icon.style.color)?.let { color ->
                setTintColor(color)
            }
        }
    }

    private fun loadBase64ImageAndApplySpan(
        context: Context,
        segment: MarkdownElement.Base64Image,
        builder: SpannableStringBuilder,
        start: Int,
        end: Int
    ) {
        // A null bitmap, or a decode that throws and is logged, leaves the anchor character in
        // place with no span on it.
        try {
            ImageDecoder.decodeBase64ToBitmap(segment.source)?.let { bitmap ->
                val resources = context.resources
                val drawable = BitmapDrawable(resources, bitmap).apply {
                    val iconWidthSize = segment.style.width?.let { dpToPx(context, it.toFloat()) } ?: intrinsicWidth
                    val iconHeightSize = segment.style.height?.let { dpToPx(context, it.toFloat()) } ?: intrinsicHeight
                    setBounds(0, 0, iconWidthSize, iconHeightSize)
                }

                val imgSpan = toBaselineAlignedSpan(drawable)
                builder.setSpan(imgSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } catch (e: Exception) {
            Timber.e("Could not decode base64 image")
        }
    }

    private fun loadIconAndApplySpan(context: Context, icon: MarkdownElement.Icon, builder: SpannableStringBuilder, start: Int, end: Int) {
        getIconDrawable(context, icon)?.let { drawable ->
            val imgSpan = toBaselineAlignedSpan(drawable)
            builder.setSpan(imgSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun loadRemoteImageAndApplySpan(
        context: Context,
        segment: MarkdownElement.RemoteImage,
        builder: SpannableStringBuilder,
        start: Int,
        end: Int,
        listener: MarkdownStyler.ImageLoadListener?
    ) {
        // No span is set here. The target captures the builder and the anchor range, then adds the
        // span when the image arrives, so the result returned by buildMixedSpannable has no image
        // at this position at first.
        val target = GlideImageTarget(segment, builder, start, end, listener, context)
        // The map holds the target while Glide loads, and the target's callbacks remove the entry
        // when the load finishes.
        activeGlideTargets[segment.url] = target

        Glide.with(context)
            .load(segment.url)
            .fitCenter()
            .into(target)
    }

    private fun toBaselineAlignedSpan(drawable: Drawable): ImageSpan {
        return BaselineImageSpan(drawable)
    }

    /**
     * Each element's start is the builder length before its append, so every element's spans cover
     * only its own characters. Element kinds not matched below append nothing. The returned result
     * wraps this same builder, which remote-image targets change later.
     */
    override fun buildMixedSpannable(
        context: Context,
        segments: List<MarkdownElement>,
        imageLoadListener: MarkdownStyler.ImageLoadListener?,
        linkClickListener: MarkdownStyler.LinkClickListener?
    ): MixedSpannable {
        val builder = SpannableStringBuilder()

        segments.forEach { segment ->
            val start = builder.length

            when (segment) {
                is MarkdownElement.Text -> {
                    builder.append(segment.text)
                    // Text without a style is appended with no spans.
                    segment.style?.let { applyTextStyle(context, it, builder, start, builder.length) }
                }
                is MarkdownElement.Icon -> {
                    // One anchor per icon, so the span range is exactly one character.
                    builder.append(IMAGE_ANCHOR)
                    loadIconAndApplySpan(context, segment, builder, start, builder.length)
                }
                is MarkdownElement.Base64Image -> {
                    builder.append(IMAGE_ANCHOR)
                    loadBase64ImageAndApplySpan(context, segment, builder, start, builder.length)
                }
                is MarkdownElement.RemoteImage -> {
                    builder.append(IMAGE_ANCHOR)
                    loadRemoteImageAndApplySpan(context, segment, builder, start, builder.length, imageLoadListener)
                }
                is MarkdownElement.LinkText -> {
                    builder.append(segment.text)
                    // Without a listener the link text is still appended and styled but is not
                    // clickable. The click span is set first, and the style spans go over the same
                    // range.
                    linkClickListener?.let { applyLinkTextSpan(segment, builder, start, builder.length, it) }
                    segment.style?.let { applyTextStyle(context, it, builder, start, builder.length) }
                }
                else -> Unit
            }
        }
        return SpannableResult(builder)
    }

    /**
     * Forwards taps to the listener with the element's URL.
     */
    private class LinkClickableSpan(
        private val onLinkTextClickedListener: MarkdownStyler.LinkClickListener,
        private val segment: MarkdownElement.LinkText
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            onLinkTextClickedListener.onLinkTextClicked(url = segment.url)
        }

        /**
         * Because super is not called, the default link color is not applied either, so the look
         * comes only from the element's style spans.
         */
        override fun updateDrawState(ds: TextPaint) {
            // Explicitly disable the default underline
            ds.isUnderlineText = false
        }
    }

    private class GlideImageTarget(
        private val segment: MarkdownElement.RemoteImage,
        private val builder: SpannableStringBuilder,
        private val start: Int,
        private val end: Int,
        private val imageLoadListener: MarkdownStyler.ImageLoadListener?,
        private val context: Context
    ) : CustomTarget<Drawable>() {

        /**
         * Sizes the drawable the same way as base64 images. It then sets the span over the anchor
         * in the shared builder and hands the listener a new result that wraps that builder.
         */
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            resource.apply {
                val iconWidthSize = segment.style.width?.let { dpToPx(context, it.toFloat()) } ?: intrinsicWidth
                val iconHeightSize = segment.style.height?.let { dpToPx(context, it.toFloat()) } ?: intrinsicHeight
                setBounds(0, 0, iconWidthSize, iconHeightSize)
            }

            val imgSpan = toBaselineAlignedSpan(resource)
            builder.setSpan(imgSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            imageLoadListener?.onRemoteImageReady(SpannableResult(builder))
            // Removing the entry after notifying drops the map's last reference to this target
            // that this object holds.
            activeGlideTargets.remove(segment.url)
        }

        /**
         * Clearing and failing both notify the listener with null and drop the map entry, so null
         * signals that no updated content comes with the call.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            imageLoadListener?.onRemoteImageReady(null)
            activeGlideTargets.remove(segment.url)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // The base class receives the error drawable before the listener is told about the
            // failure.
            super.onLoadFailed(errorDrawable)
            imageLoadListener?.onRemoteImageReady(null)
            activeGlideTargets.remove(segment.url)
        }
    }

    /**
     * Draws the drawable with its bottom edge resting on the text baseline.
     */
    private class BaselineImageSpan(private val baselineDrawable: Drawable) : ImageSpan(baselineDrawable, ALIGN_BASELINE) {

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint,
        ) {
            // Any alignment other than baseline falls back to ImageSpan's own drawing.
            if (mVerticalAlignment != ALIGN_BASELINE) {
                super.draw(canvas, text, start, end, x, top, y, bottom, paint)
                return
            }

            val d: Drawable = baselineDrawable
            // y is the baseline. Subtracting bounds.bottom lifts the drawable so its bottom edge
            // sits on the baseline, e.g. y=40 with a 24px-high drawable gives transY=16.
            val transY: Int = y - d.bounds.bottom
            // withSave restores the canvas after the translate, so text drawn later keeps the
            // original coordinates.
            canvas.withSave {
                translate(x, transY.toFloat())
                d.draw(canvas)
            }
        }
    }
}
