/*
 * Wraps a string as an Unformatted MarkdownNode, leaving its text unchanged.
 */
package app.markdown

fun String.toUnformattedMarkdownNode() = MarkdownNode(MarkdownFormat.Unformatted, this)
