/*
 * Pairs a uuid with an OfferComponent as a Command; the component may be null.
 */
package app.navigation

import app.component.OfferComponent

data class ReplaceComponentCommand(val uuid: String, val component: OfferComponent?) : Command
