/*
 * Turns a markup string into a list of MarkdownElement values for display. render calls
 * parseRawSegments, which uses segmentPattern to cut the input into plain Text runs and styled
 * segments. Each styled segment gets a MarkdownStyle from parseStyle and a type from
 * parseMarkdownSegment, chosen by its content prefix. normalize then merges each run of
 * consecutive spannable elements into one Spannable through MarkdownStyler, while other elements
 * keep their place. No state is kept between calls beyond the compiled pattern.
 */
package app.richtext

import android.content.Context
import app.markdown.ColorVariant
import app.markdown.ColorVariant.Hex as HexVariant
import app.markdown.ColorVariant.Primary as PrimaryVariant
import app.markdown.ColorVariant.Secondary as SecondaryVariant
import app.markdown.ColorVariant.Success as SuccessVariant
import app.markdown.FontWeight
import app.markdown.MarkdownElement
import app.markdown.MarkdownElement.Base64Image
import app.markdown.MarkdownElement.Icon
import app.markdown.MarkdownElement.Invalid
import app.markdown.MarkdownElement.LinkText
import app.markdown.MarkdownElement.Lottie
import app.markdown.MarkdownElement.RemoteImage
import app.markdown.MarkdownElement.Spannable
import app.markdown.MarkdownElement.Text
import app.markdown.MarkdownStyle
import app.markdown.TextDecoration
import gr.bribenor.com.clickdelivery.utils.markdown.styler.MarkdownStyler
import gr.bribenor.com.clickdelivery.utils.markdown.styler.MarkdownStyler.ImageLoadListener
import gr.bribenor.com.clickdelivery.utils.markdown.styler.MarkdownStyler.LinkClickListener

object MarkdownRenderer {

    /**
     * Matches "^[content](style)". Content needs at least one character other than "]"; style may
     * be empty but cannot contain ")". For "^[icon:bolt](color:primary)", group 1 is "icon:bolt"
     * and group 2 is "color:primary".
     */
    private val segmentPattern = Regex("\\^\\[([^]]+)]\\(([^)]*)\\)")

    // Groups consecutive spannable segments into single spannable elements when any text is present.
    private fun normalize(
        context: Context,
        list: List<MarkdownElement>,
        markdownStyler: MarkdownStyler,
        imageLoadListener: ImageLoadListener?,
        linkClickListener: LinkClickListener?
    ): List<MarkdownElement> {
        // With no Text present, nothing is grouped and any existing Spannable entries are
        // dropped.
        if (list.none { it is Text }) {
            return list.filterNot { it is Spannable }
        }

        // result collects output in order, and textBuffer holds the current run of spannable
        // segments until it is flushed.
        val result = mutableListOf<MarkdownElement>()
        val textBuffer = mutableListOf<MarkdownElement>()

        // Nested so it can share result and textBuffer. The buffer is cleared only when a
        // Spannable was produced; an empty buffer yields null and leaves nothing to clear.
        fun flushBuffer() {
            processSpannableGroup(
                context,
                textBuffer,
                markdownStyler,
                imageLoadListener,
                linkClickListener
            )?.let { element ->
                result.add(element)
                textBuffer.clear()
            }
        }

        // A non-spannable segment flushes the pending run first, so output keeps input order.
        // Example: [Text, LinkText, Icon, Text] becomes [Spannable(Text, LinkText), Icon,
        // Spannable(Text)].
        list.forEach { segment ->
            if (segment.canBeSpanned)
                textBuffer.add(segment)
            else {
                flushBuffer()
                result.add(segment)
            }
        }
        flushBuffer()

        return result
    }

    /**
     * Named colors match in any case. Any other value goes to Hex unchanged and keeps its original
     * case, and a missing key gives null.
     */
    private fun parseColor(map: Map<String, String>): ColorVariant? =
        when (map["color"]?.lowercase()) {
            "primary" -> PrimaryVariant
            "secondary" -> SecondaryVariant
            "success" -> SuccessVariant
            null -> null
            else -> HexVariant(map["color"] ?: "invalid")
        }

    /**
     * Non-integer values give null, so "14" yields 14 while "14.5" or "14sp" yields null.
     * parseWidth and parseHeight behave the same way.
     */
    private fun parseFontSize(map: Map<String, String>): Int? =
        map["fontSize"]?.toIntOrNull()

    private fun parseFontWeight(map: Map<String, String>): FontWeight? =
        when (map["fontWeight"]?.lowercase()) {
            "bold" -> FontWeight.Bold
            "normal" -> FontWeight.Normal
            else -> null
        }

    private fun parseHeight(map: Map<String, String>): Int? =
        map["height"]?.toIntOrNull()

    private fun parseMarkdownSegment(
        raw: String,
        style: MarkdownStyle
    ): MarkdownElement = when {
        // Prefixes are checked in this order and are case-sensitive, so "Icon:bolt" matches none
        // and becomes Text. The part after the prefix is trimmed.
        raw.startsWith("icon:") -> Icon(
            name = raw.substringAfter("icon:").trim(),
            style = style
        )

        raw.startsWith("image:") -> {
            val source = raw.substringAfter("image:").trim()
            // A "data:image" source is kept whole as a Base64Image, header included. Anything else
            // is treated as a URL.
            if (source.startsWith("data:image")) {
                Base64Image(
                    source = source,
                    style = style
                )
            } else {
                RemoteImage(
                    url = source,
                    style = style
                )
            }
        }

        raw.startsWith("lottie:") -> Lottie(
            assetName = raw.substringAfter("lottie:").trim(),
            style = style
        )

        // Text and URL are split on "$". For example, "url:Open$target" gives text "Open" and url
        // "target"; with no "$" the url is empty.
        raw.startsWith("url:") -> with(raw.substringAfter("url:").trim().split("$")) {
            // Parts after the second are ignored, so "url:a$b$c" gives text "a" and url "b".
            LinkText(
                text = get(0),
                url = getOrElse(1) { "" },
                style = style
            )
        }

        else -> Text(raw, style)
    }

    /*
       Splits the input into plain text and styled segments.

       Each styled segment uses the format:
       ^[content](key1:value1, key2:value2, ...)

       The content may carry a prefix ("icon:", "image:", "lottie:", "url:") that selects the segment type.
    */
    private fun parseRawSegments(input: String): List<MarkdownElement> {
        val segments = mutableListOf<MarkdownElement>()
        var currentIndex = 0

        // findAll walks non-overlapping matches from left to right, and any gap before a match
        // becomes a Text with the default style. Example: "Hi ^[icon:bolt](height:16) now" gives
        // Text("Hi "), then Icon("bolt") with height 16, then Text(" now").
        segmentPattern.findAll(input).forEach { match ->
            if (match.range.first > currentIndex) {
                val plain = input.substring(currentIndex, match.range.first)
                segments.add(Text(plain))
            }
            val content = match.groupValues[1]
            val style = match.groupValues[2]
            segments.add(
                parseMarkdownSegment(
                    raw = content,
                    style = parseStyle(style)
                )
            )
            // range.last is inclusive, so the next plain run starts one past the closing
            // parenthesis.
            currentIndex = match.range.last + 1
        }

        // The pattern needs non-empty content, so a leading "^[]" is never matched. Such input
        // returns with Invalid appended after whatever was found, and no trailing plain text is
        // added.
        if (input.startsWith("^[]")) {
            segments.add(
                Invalid(input = input)
            )
            return segments
        }

        // Append remaining plain text
        if (currentIndex < input.length) {
            val plain = input.substring(currentIndex)
            segments.add(Text(plain))
        }

        return segments
    }

    private fun parseStyle(styleString: String): MarkdownStyle {
        if (styleString.isBlank()) {
            return MarkdownStyle()
        }

        // Each comma-separated entry is split on ":" and kept only when it has exactly two parts.
        // "color: primary, fontSize:14" gives {color=primary, fontSize=14}, while a value that
        // holds its own colon is dropped. With duplicate keys the last one wins, and keys are
        // case-sensitive.
        val style = styleString.split(",").mapNotNull {
            val parts = it.split(":").map { part -> part.trim() }
            if (parts.size == 2) parts[0] to parts[1] else null
        }.toMap()

        return MarkdownStyle(
            color = parseColor(style),
            fontSizeSp = parseFontSize(style),
            fontWeight = parseFontWeight(style),
            textDecoration = parseTextDecoration(style),
            width = parseWidth(style),
            height = parseHeight(style)
        )
    }

    /**
     * Only "underline" and "line-through" are recognised, in any case; other values give null.
     */
    private fun parseTextDecoration(map: Map<String, String>): TextDecoration? =
        when (map["textDecoration"]?.lowercase()) {
            "underline" -> TextDecoration.Underline
            "line-through" -> TextDecoration.LineThrough
            else -> null
        }

    private fun parseWidth(map: Map<String, String>): Int? =
        map["width"]?.toIntOrNull()

    private fun processSpannableGroup(
        context: Context,
        segments: List<MarkdownElement>,
        markdownStyler: MarkdownStyler,
        imageLoadListener: ImageLoadListener?,
        linkClickListener: LinkClickListener?
    ): MarkdownElement? {
        // Returns null for an empty run, so no empty Spannable is emitted.
        if (segments.isEmpty()) return null
        // The whole run goes to the styler in one call, so all segments of the run end up in a
        // single Spannable.
        val spannable = markdownStyler.buildMixedSpannable(
            context = context,
            segments = segments,
            imageLoadListener = imageLoadListener,
            linkClickListener = linkClickListener,
        )
        return Spannable(spannable)
    }

    /**
     * Public entry point. The listeners default to null and are passed only to the styler when it
     * builds Spannable runs.
     */
    fun render(
        context: Context,
        input: String,
        markdownStyler: MarkdownStyler,
        imageLoadListener: ImageLoadListener? = null,
        linkClickListener: LinkClickListener? = null
    ): List<MarkdownElement> {
        val parsed = parseRawSegments(input)
        return normalize(
            context = context,
            list = parsed,
            markdownStyler = markdownStyler,
            imageLoadListener = imageLoadListener,
            linkClickListener = linkClickListener
        )
    }
}
