/*
 * Declares how an ordered list of parsed markdown elements becomes one mixed spannable. It offers
 * optional callbacks for when a remote image finishes and for when a link is tapped, plus a shared
 * helper that maps a color variant to a color int.
 */
package gr.bribenor.com.clickdelivery.utils.markdown.styler

import android.content.Context
import android.graphics.Color
import app.markdown.ColorVariant
import app.markdown.MarkdownElement
import app.markdown.MixedSpannable
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.AttrIds

interface MarkdownStyler {

    fun buildMixedSpannable(
        context: Context,
        segments: List<MarkdownElement>,
        imageLoadListener: ImageLoadListener? = null,
        linkClickListener: LinkClickListener? = null
    ): MixedSpannable

    interface ImageLoadListener {
        fun onRemoteImageReady(segment: MixedSpannable?)
    }

    interface LinkClickListener {
        fun onLinkTextClicked(url: String)
    }

    companion object {
        /**
         * Any exception yields null, for example a malformed hex string passed to
         * Color.parseColor. Null and unlisted variants also yield null, so callers skip coloring
         * instead of failing.
         */
        fun parseColorFromStyle(context: Context, variant: ColorVariant?): Int? = try {
            when (variant) {
                is ColorVariant.Hex -> Color.parseColor(variant.value)
                is ColorVariant.Primary -> context.getThemeColor(AttrIds.colorTextPrimary)
                is ColorVariant.Secondary -> context.getThemeColor(AttrIds.colorTextSecondary)
                is ColorVariant.Success -> context.getThemeColor(AttrIds.colorCTA)
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }
}
