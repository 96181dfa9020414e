package com.bribenor.domain.model.order.status

/**
 * Maps the API status string to a DomainOrderStatus (missing from the tree); an unknown string maps
 * to null.
 */
object OrderStatusMapper {
    fun toDomainModel(status: String): DomainOrderStatus? = when (status) {
        DomainOrderStatus.Submitted.value -> DomainOrderStatus.Submitted
        DomainOrderStatus.Accepted.value -> DomainOrderStatus.Accepted
        DomainOrderStatus.Cancelled.value -> DomainOrderStatus.Cancelled
        else -> null
    }
}
