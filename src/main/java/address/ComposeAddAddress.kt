/*
 * Plain immutable value holder for an address record's identifying and location fields.
 */
package address

data class ComposeAddAddress(
    val id: String,
    val area: String,
    val city: String,
    val zip: String,
    val street: String = "",
    val number: String = "",
)
