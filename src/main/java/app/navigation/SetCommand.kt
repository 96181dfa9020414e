/*
 * Carries a name, a ValueType and a string value as a Command; all three may be null.
 */
package app.navigation

data class SetCommand(
    val name: String?,
    val type: ValueType?,
    val value: String?
) : Command
