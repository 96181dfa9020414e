/*
 * Command with a shouldHide flag, false by default, plus nullable outcome lists.
 */
package app.navigation

data class UpdateOffersVisibilityCommand(val shouldHide: Boolean = false, val success: List<Command>?, val failure: List<Command>?) : Command
