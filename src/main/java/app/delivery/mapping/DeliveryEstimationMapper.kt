package app.delivery.mapping

import app.delivery.api.ApiDelivery
import app.domain.catalog.ApiOrderReplacement
import com.bribenor.domain.model.models_from_main_project.TimeEstimation

/**
 * Missing from the tree; written from its callers (OrderMapper, OrderTrackingMapper,
 * ApiValidatedCart.Tracking), which map an ApiDelivery to the domain TimeEstimation.
 * The server's type string is matched to the kind by name, ignoring case (GUESS: the wire values
 * are not in the tree). A delivery without an estimation, or with an unknown type, maps to null.
 */
object DeliveryEstimationMapper {

    fun toDomainModel(delivery: ApiDelivery): TimeEstimation? {
        val estimation = delivery.timeEstimation ?: return null
        val type = ApiOrderReplacement.values().firstOrNull { it.name.equals(estimation.type, ignoreCase = true) }
            ?: return null
        return TimeEstimation(
            type = type,
            text = estimation.text,
            upperBoundMinutes = estimation.upperBoundMinutes,
            lowerBoundMinutes = estimation.lowerBoundMinutes,
            fromΗhmmΤime = estimation.fromΗhmmΤime,
            toΗhmmΤime = estimation.toΗhmmΤime,
            minutes = estimation.minutes,
            hhmmΤime = estimation.hhmmΤime
        )
    }
}
