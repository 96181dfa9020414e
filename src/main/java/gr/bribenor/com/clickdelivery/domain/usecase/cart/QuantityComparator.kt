package gr.bribenor.com.clickdelivery.domain.usecase.cart

import gr.bribenor.com.clickdelivery.data.model.ReorderProduct

/**
 * Compare [ReorderProduct]s by their quantity, highest first.
 */

class QuantityComparator : Comparator<ReorderProduct> {

    /**
     * Passing b before a sorts highest first: quantities 1, 3, 2 sort as 3, 2, 1.
     */
    override fun compare(a: ReorderProduct, b: ReorderProduct): Int =
            compareValues(b.quantity, a.quantity)
}
