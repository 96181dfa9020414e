/*
 * Command with no arguments beyond nullable success and failure command lists.
 */
package app.navigation

data class CartValidateCommand(val success: List<Command>?, val failure: List<Command>?) : Command
