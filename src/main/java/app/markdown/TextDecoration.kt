package app.markdown

/**
 * Text decoration of a markdown text style ("underline" / "line-through"). Written from its
 * callers (MarkdownRenderer parses it, SpannableMarkdownStyler applies it).
 */
enum class TextDecoration {
    Underline,
    LineThrough
}
