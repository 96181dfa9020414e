/*
 * Holds one cart's products and its offers as two separate read-only lists.
 */
package app.domain.catalog

import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct

class CartContents (
    val products: List<CartProduct>,
    val offers: List<CartOffer>
)
