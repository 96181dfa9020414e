/*
 * Holds a card background colour as a nullable hex string or a nullable resource id.
 */
package app.component

data class DomainStyle(
    val backgroundColorHex: String?,
    val backgroundColorRes: Int? = null
)
