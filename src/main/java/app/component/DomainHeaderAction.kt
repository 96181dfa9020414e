/*
 * Holds an optional title and image URL for a header action.
 */
package app.component

data class DomainHeaderAction(
    val title: String?,
    val imageUrl: String?
)
