/*
 * Command pairing a seconds count with a mutable expiration timestamp, null by default.
 */
package app.navigation

data class TimerCommand(val success: List<Command>?, val failure: List<Command>?,
                        val seconds: Int, var expirationTimestamp: Long? = null) : Command
