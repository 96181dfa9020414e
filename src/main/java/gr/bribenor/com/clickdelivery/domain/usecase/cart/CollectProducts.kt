/*
 * Maps an array of ApiError results, such as the values an Rx zip gathers, to the list of Products
 * they carry.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import com.bribenor.domain.model.shop.product.Product
import io.reactivex.rxjava3.functions.Function
import app.domain.result.ApiError

/**
 * Collects the non `null` [ApiError.data] [Product]s into a [List].
 */

internal object CollectProducts : Function<Array<Any?>, List<Product>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(it: Array<Any?>): List<Product> {
        // Entries whose data is null are dropped by mapNotNull, so three results with one null
        // give two products; an empty array gives an empty list.
        return (it.toList() as? List<ApiError>)
                ?.mapNotNull { apiError -> apiError.data as Product? }
                ?: emptyList()
    }
}
