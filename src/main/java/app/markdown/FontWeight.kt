package app.markdown

/**
 * Font weight of a markdown text style ("bold" / "normal"). Written from its callers
 * (MarkdownRenderer parses it, SpannableMarkdownStyler applies it).
 */
enum class FontWeight {
    Bold,
    Normal
}
