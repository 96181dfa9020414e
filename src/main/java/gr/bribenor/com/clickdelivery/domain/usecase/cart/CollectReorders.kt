/*
 * Turns an array of ReorderResponse results, such as the values an Rx zip gathers, into the list
 * of their reorder requests.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import gr.bribenor.com.clickdelivery.data.model.ReorderRequest
import gr.bribenor.com.clickdelivery.data.model.response.ReorderResponse
import io.reactivex.rxjava3.functions.Function

/**
 * Collects list of [ReorderRequest]s out of [Array] of [ReorderResponse]s.
 */

internal object CollectReorders : Function<Array<Any?>, List<ReorderRequest>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(orders: Array<Any?>): List<ReorderRequest> {
        // Unlike CollectProducts, nothing is filtered here: there is one request per response, in
        // array order, so three responses give three requests.
        return (orders.toList() as? List<ReorderResponse>)
                ?.map { response -> response.reorder }
                ?: emptyList()
    }
}
