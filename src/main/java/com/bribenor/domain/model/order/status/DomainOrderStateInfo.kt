package com.bribenor.domain.model.order.status

import com.bribenor.domain.model.models_from_main_project.TimeEstimation
import java.util.Date

/**
 * One poll of an order's state (missing from the tree; fields as AcceptedOrderInteractor reads them,
 * in the order BenchmarkFixtures passes them).
 */
data class DomainOrderStateInfo(
    val status: DomainOrderStatus,
    val message: String? = null,
    val description: String? = null,
    val deliveryTime: Int = 0,
    val time: Date? = null,
    val timeEstimation: TimeEstimation? = null,
    val canBeRated: Boolean = false,
)
