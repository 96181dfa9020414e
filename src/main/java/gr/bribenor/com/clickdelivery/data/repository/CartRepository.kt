/*
 * Implements CartManagerRepository as a pass-through to CartManager. Clearing the selected address
 * sets the manager's property to null directly, while both resets call the matching manager
 * methods.
 */
package gr.bribenor.com.clickdelivery.data.repository

import com.bribenor.domain.repository.CartManagerRepository
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager

class CartRepository(private val cartManager: CartManager) : CartManagerRepository {

    override fun clearSelectedAddress() {
        cartManager.selectedAddress = null
    }

    override fun reset(isFreshStart: Boolean) {
        cartManager.reset(isFreshStart)
    }

    override fun resetStoredAttributes() {
        cartManager.resetStoredAttributes()
    }
}
