/*
 * Pairs an order rating with the order it concerns, where that order may be null.
 */
package gr.bribenor.com.clickdelivery.data.model

import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.rating.order.DomainOrderRating

data class PendingReviewUpdate(
    val order: DomainUserOrder?,
    val rating: DomainOrderRating
)
