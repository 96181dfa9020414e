/*
 * A Command holding separate nullable command lists for success and failure.
 */
package app.navigation

data class DismissCommand(
    val success: List<Command>?,
    val failure: List<Command>?
) : Command
