/*
 * Groups a cart's product list and offer list into one value that is passed around together.
 */
package app.cart

import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct

class CartSnapshot(val cartProducts: List<CartProduct>, val cartOffers: List<CartOffer>)
