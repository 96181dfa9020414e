/*
 * Command carrying a nullable code plus nullable success and failure lists.
 */
package app.navigation

data class CartSetCouponCommand(val code: String?, val success: List<Command>?, val failure: List<Command>?) : Command
