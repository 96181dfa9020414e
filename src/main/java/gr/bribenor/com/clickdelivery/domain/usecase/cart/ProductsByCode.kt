/*
 * Indexes a product list by each product's code so later Rx steps can look products up.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import com.bribenor.domain.model.shop.product.Product
import io.reactivex.rxjava3.functions.Function

/**
 * Converts given [Product] list into 'code to Product' [Map].
 */

internal object ProductsByCode : Function<List<Product>, Map<String, Product>> {

    override fun apply(it: List<Product>): Map<String, Product> {
        return mutableMapOf<String, Product>().apply {
            // Duplicate codes keep the last product: for codes A, B, A the map has two keys, and A
            // maps to the third product.
            it.forEach { product -> put(product.code, product) }
        }
    }
}
