/*
 * Pairs a markdown format with the string it applies to.
 */
package app.markdown

data class MarkdownNode(val type: MarkdownFormat, val value: String)
