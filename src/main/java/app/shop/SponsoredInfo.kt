/*
 * Sponsorship display data: optional title and subtitle, optional icon string, and a vertical name
 * defaulting to empty.
 */
package app.shop

data class SponsoredInfo(
    val messages: Messages? = null,
    val icon: String? = null,
    val verticalName: String = ""
) {
    data class Messages(
        val title: String = "",
        val subtitle: String = ""
    )
}
