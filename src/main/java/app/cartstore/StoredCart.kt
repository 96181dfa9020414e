/*
 * Holds a cart's products and offers with a timestamp and a flag for showing the confirmation
 * drawer.
 */
package app.cartstore

import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct

data class StoredCart(
    val products: List<CartProduct>,
    val offers: List<CartOffer>,
    val timestamp: Long,
    val showConfirmationDrawer: Boolean
)
