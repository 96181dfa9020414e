/*
 * Holds a nullable code and separate nullable success and failure Command lists.
 */
package app.navigation

data class CartUnsetCouponCommand(val code: String?, val success: List<Command>?, val failure: List<Command>?) : Command
