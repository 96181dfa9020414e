/*
 * Value-equal Command holding only nullable success and failure command lists.
 */
package app.navigation

data class SwitchCardViewsCommand(val success: List<Command>?, val failure: List<Command>?) : Command
