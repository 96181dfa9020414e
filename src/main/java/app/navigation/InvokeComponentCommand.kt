/*
 * A Command wrapping an optional offer component plus success and failure command lists.
 */
package app.navigation

import app.component.OfferComponent

data class InvokeComponentCommand(
  val component: OfferComponent?,
  val success: List<Command>?,
  val failure: List<Command>?
) : Command
