/*
 * Pairs a nullable owner string with a nullable list of commands.
 */
package app.navigation

data class CommandsContextWrapper(val owner: String?, val commands: List<Command>?)
