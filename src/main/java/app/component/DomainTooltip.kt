/*
 * Tooltip data keyed by id; title, subtitle and icon default to null.
 */
package app.component

data class DomainTooltip(
    val id: String,
    val title: String? = null,
    val subtitle: String? = null,
    val icon: String? = null
)
