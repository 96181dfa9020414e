/*
 * Data-only Command holding nullable success and failure command lists.
 */
package app.navigation

data class CartClearOffersCommand(val success: List<Command>?, val failure: List<Command>?) : Command
