/*
 * Sealed checkout item payload; its only variant holds a nullable cart.
 */
package app.checkout

import com.bribenor.domain.model.models_from_main_project.Cart

sealed interface ItemData {

    data class CartData(val cart: Cart?) : ItemData
}
