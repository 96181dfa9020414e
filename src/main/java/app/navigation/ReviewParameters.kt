/*
 * Bundles a DomainUserOrder and a DomainOrderRating into one value; neither field may be null.
 */
package app.navigation

import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.rating.order.DomainOrderRating

data class ReviewParameters(
    val order: DomainUserOrder,
    val rating: DomainOrderRating
)
