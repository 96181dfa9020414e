/*
 * Command pairing a required CommandAction with nullable success and failure lists.
 */
package app.navigation

data class TriggerCommand(val success: List<Command>?, val failure: List<Command>?,
                          val action: CommandAction) : Command
