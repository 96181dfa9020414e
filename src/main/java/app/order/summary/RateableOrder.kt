/*
 * Pairs a user's order with its rating so both travel together.
 */
package app.order.summary

import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.rating.order.DomainOrderRating

data class RateableOrder(val orderRating: DomainOrderRating, val userOrder: DomainUserOrder)
