package app.markdown

/**
 * Written from its callers (missing from the tree): how a MarkdownNode's value is shown, as plain
 * text or parsed as markdown. ApiMarkdown matches the server's type to the lowercased name.
 */
enum class MarkdownFormat {
    Unformatted,
    Formatted
}
