/*
 * Holds a list of suggestion strings and a nullable request id.
 */
package app.shop

data class AutocompleteResult(
    val results: List<String>,
    val requestId: String?
)
