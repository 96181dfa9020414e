package app.mapping4

import app.api.model2.ShopInfoResponse
import app.delivery.mapping.DeliveryEstimationMapper
import app.location.mapping.LocationMapper
import app.map.DomainMapMarker
import app.order.ApiOrderTrackingMarkers as OrderTrackingMarkersDto
import app.order.ApiOrderTrackingProgress as OrderTrackingProgressDto
import order.tracking2.DomainOrderTracking
import order.tracking2.DomainOrderTrackingMarkers as OrderTrackingMarkers
import order.tracking2.DomainOrderTrackingProgress as OrderTrackingProgress
import order.tracking2.OrderTrackingStatus
import order.tracking2.OrderTrackingStatus.CancelledStatus
import order.tracking2.OrderTrackingStatus.DeliveredStatus
import order.tracking2.OrderTrackingStatus.InProgressStatus

fun ShopInfoResponse.toDomainModel(): DomainOrderTracking? {
    val responseData = data ?: return null
    val status = responseData.status.toDomainOrderTrackingStatus()
    val title = responseData.title
    val subtitle = responseData.subtitle
    val progressDto = responseData.progress
    val progress = progressDto?.toDomainModel()
    // All four values are required. A response that lacks any of them, or whose status string
    // matches none of the three known values, maps to null.
    if (title != null && subtitle != null && status != null && progress != null) {
        return DomainOrderTracking(
            title = title,
            subtitle = subtitle,
            status = status,
            progress = progress,
            markers = responseData.markers?.toDomainModel(),
            timeEstimation = responseData.delivery?.let { DeliveryEstimationMapper.toDomainModel(it) },
            zenleRoPill = responseData.zenleRoPill?.toDomainModel(),
            canBeRated = responseData.canBeRated ?: false
        )
    }
    return null
}

/**
 * Compares the string with each status object's value. A null or any other string gives null.
 */
private fun String?.toDomainOrderTrackingStatus(): OrderTrackingStatus? {
    return when (this) {
        InProgressStatus.value -> InProgressStatus
        CancelledStatus.value -> CancelledStatus
        DeliveredStatus.value -> DeliveredStatus
        else -> null
    }
}

/**
 * Each of rider, user and shop becomes a marker only when LocationMapper produces a location from
 * its coordinates, and the icon comes from the same source. The user maps to clientMarker. A
 * source that yields no location leaves only its own marker null.
 */
private fun OrderTrackingMarkersDto.toDomainModel(): OrderTrackingMarkers {
    val driverDomainLocation = LocationMapper.generateDomainLocation(
        this.rider?.latitude,
        this.rider?.longitude,
    )

    val driverMarker =
        driverDomainLocation?.let {
            DomainMapMarker(
                domainLocation = it,
                iconUrl = this.rider?.icon,
            )
        }


    val locationDomainLocation = LocationMapper.generateDomainLocation(
        this.user?.latitude,
        this.user?.longitude,
    )

    val locationMarker =
        locationDomainLocation?.let {
            DomainMapMarker(
                domainLocation = it,
                iconUrl = this.user?.icon,
            )
        }

    val shopDomainLocation = LocationMapper.generateDomainLocation(
        this.shop?.latitude,
        this.shop?.longitude,
    )

    val shopMarker =
        shopDomainLocation?.let {
            DomainMapMarker(
                domainLocation = it,
                iconUrl = this.shop?.icon,
            )
        }


    return OrderTrackingMarkers(
        riderMarker = driverMarker,
        clientMarker = locationMarker,
        shopMarker = shopMarker,
    )
}

/**
 * Returns null unless step, title and subtitle are all present; total and state pass through
 * unchecked.
 */
private fun OrderTrackingProgressDto.toDomainModel(): OrderTrackingProgress? {
    return if (
        this.step != null &&
        this.title != null &&
        this.subtitle != null
    ) {
        // The step is lowered by one, so a received step of 3 becomes 2 and the first step becomes
        // 0.
        OrderTrackingProgress(
            step = step.toInt() - 1,
            total = total,
            title = title,
            subtitle = subtitle,
            state = state
        )
    } else {
        null
    }
}
