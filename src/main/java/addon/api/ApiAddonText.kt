/*
 * Parsed addon text with its color, style names and optional icons.
 */
package addon.api

data class ApiAddonText(
    val text: String? = null,
    val color: String? = null,
    val styles: List<String>? = null,
    val icons: List<ApiAddonIcon>? = null
)
