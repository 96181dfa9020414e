/*
 * Bundles what the order tracking view shows: texts, status, progress, optional markers, time
 * estimate and pill, and whether rating is allowed.
 */
package order.tracking2

import com.bribenor.domain.model.models_from_main_project.TimeEstimation
import zenlero.ZenleRoPill
import java.io.Serializable
import order.tracking2.DomainOrderTrackingMarkers as OrderTrackingMarkers
import order.tracking2.DomainOrderTrackingProgress as OrderTrackingProgress

/**
 * Only status lacks a default and must be passed.
 */
data class DomainOrderTracking(
    val title: String = "",
    val subtitle: String = "",
    val status: OrderTrackingStatus,
    val progress: OrderTrackingProgress = OrderTrackingProgress(),
    val markers : OrderTrackingMarkers? = null,
    val timeEstimation: TimeEstimation? = null,
    val zenleRoPill: ZenleRoPill? = null,
    val canBeRated: Boolean = false,
) : Serializable
