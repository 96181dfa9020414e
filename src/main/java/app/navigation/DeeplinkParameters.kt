/*
 * Holds a deep link URL plus extra data, empty when omitted.
 */
package app.navigation

data class DeeplinkParameters(
    val deepLinkUrl: String,
    val data: Map<String, Any> = mapOf()
)
