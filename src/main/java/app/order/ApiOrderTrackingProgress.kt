/*
 * Nullable step and total counters with title, subtitle and state text.
 */
package app.order

data class ApiOrderTrackingProgress(
    val step: Int? = null,
    val total: Int? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val state: String? = null
)
