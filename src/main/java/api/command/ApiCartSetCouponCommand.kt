/*
 * Maps an API set-coupon command to the domain command, passing the coupon code through unchanged,
 * even when null.
 */
package api.command

import app.navigation.CartSetCouponCommand
import app.navigation.Command
import org.json.JSONException

internal data class ApiCartSetCouponCommand(
    private val code: String?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {
    @Throws(JSONException::class)
    override fun toDomainCommand(): Command? {
        // Success and failure lists are converted recursively, skipping children that yield null.
        return CartSetCouponCommand(
            code = code,
            success = success?.mapNotNullTo(ArrayList()) { it.toDomainCommand() },
            failure = failure?.mapNotNullTo(ArrayList()) { it.toDomainCommand() }
        )
    }
}
