/*
 * A Command with a nullable URL, follow-up command lists, and loader and toolbar flags that
 * default to true.
 */
package app.navigation

data class UrlFetchCommand(
    val url: String?,
    val success: List<Command>?,
    val failure: List<Command>?,
    val showLoader: Boolean = true,
    val refreshToolbar: Boolean = true
): Command
