/*
 * Models the pieces a markdown input is turned into: plain and linked text, icons, inline or
 * remote images, Lottie assets, prebuilt spannables and unparsable input. Each case fixes
 * canBeSpanned through its constructor, and callers never pass it.
 */
package app.markdown

/**
 * True for Text, LinkText, Icon, Base64Image and RemoteImage; false for Spannable, Invalid and
 * Lottie.
 */
sealed class MarkdownElement(
    val canBeSpanned: Boolean
) {
    internal data class Spannable(val spannable: MixedSpannable) : MarkdownElement(false)
    internal data class Text(val text: String, val style: MarkdownStyle? = null) :
        MarkdownElement(true)

    internal data class LinkText(
        val text: String,
        val url: String,
        val style: MarkdownStyle? = null
    ) : MarkdownElement(true)

    internal data class Invalid(val input: String) : MarkdownElement(false)
    internal data class Icon(val name: String, val style: MarkdownStyle) :
        MarkdownElement(true)

    internal data class Base64Image(val source: String, val style: MarkdownStyle) :
        MarkdownElement(true)

    internal data class RemoteImage(val url: String, val style: MarkdownStyle) :
        MarkdownElement(true)

    /**
     * Lottie is the only case with a required style that still passes false.
     */
    internal data class Lottie(val assetName: String, val style: MarkdownStyle) :
        MarkdownElement(false)
}
