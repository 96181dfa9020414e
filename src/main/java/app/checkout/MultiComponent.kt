/*
 * Pairs a checkout item view type with an offer component.
 */
package app.checkout

import app.component.OfferComponent

data class MultiComponent(val view: CheckoutItemType, val component: OfferComponent)
