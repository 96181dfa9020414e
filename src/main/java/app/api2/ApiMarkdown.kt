/*
 * Maps a loosely typed markdown payload to a MarkdownNode, or to null when it doesn't fit.
 */
package app.api2

import app.markdown.MarkdownFormat
import app.markdown.MarkdownNode

data class ApiMarkdown (
    val type: String? = null,
    val value: String? = null,
) {
    /**
     * The type matches an entry name ignoring case; no match, a null type or a null value gives
     * null.
     */
    fun toDomainModel(): MarkdownNode? =
        MarkdownFormat.entries.firstOrNull { it.name.lowercase() == this.type?.lowercase() }
            ?.let { format ->
                this.value?.let { value ->
                    MarkdownNode(
                        type = format,
                        value = value,
                    )
                }
            }
}
