/*
 * Rx mapping step that joins the reorder products grouped by product id, fixed at construction,
 * with an incoming product map in a single Pair.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import gr.bribenor.com.clickdelivery.data.model.ReorderProduct
import com.bribenor.domain.model.shop.product.Product
import io.reactivex.rxjava3.functions.Function

/**
 * Combine products and products by product id map into [Pair].
 */

internal class CombineReorderProducts(
        private val productsByProductId: Map<String, List<ReorderProduct>>
) : Function<Map<String, Product>, Pair<Map<String, List<ReorderProduct>>, Map<String, Product>>> {

    override fun apply(it: Map<String, Product>): Pair<Map<String, List<ReorderProduct>>, Map<String, Product>> {
        // The constructor map goes first and the incoming map second in the Pair.
        return Pair(productsByProductId, it)
    }
}
