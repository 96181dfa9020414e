/*
 * Requests notifications for one screen from NotificationService and reduces the outcome to an
 * ApiError. Success gives a list payload, a server failure keeps its code and message, and any
 * thrown error becomes EMPTY_DATA.
 */
package com.bribenor.data.repository

import app.api.model2.NotificationResponse
import app.component.DomainNotification
import app.component.DomainNotification.ScreenType
import app.domain.result.ApiError
import app.domain.result.ApiError.ApiCodedError
import app.domain.result.ApiError.ApiPayloadError
import api.NotificationService
import api.request.ApiNotificationRequest
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.repository.NotificationRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class NotificationsRepository(
    private val service: NotificationService,
) : NotificationRepository {

    override fun getNotifications(
        screen: ScreenType,
        latitude: Double?,
        longitude: Double?,
        timeFrom: Long?,
        timeTo: Long?,
        areaSlug: String?,
        cart: Cart?,
    ): Single<ApiError> {
        val request = ApiNotificationRequest.generateRequest(screen, latitude, longitude, timeFrom, timeTo, areaSlug, cart)

        return service.getNotifications(request)
            .subscribeOn(Schedulers.io())
            .map { response -> handleNotificationsResponse(response) }
            .onErrorReturn { ApiCodedError(code = EMPTY_DATA) }
    }

    private fun handleNotificationsResponse(response: NotificationResponse): ApiError =
        if (response.isSuccess) {
            // Items whose conversion returns null are dropped, and only DomainNotification
            // instances are kept. For example, three items converting to a notification, null and
            // some other component give a one-element list. Missing data gives an empty list, so
            // success always yields a list payload.
            val domainNotifications = response.data?.apiNotifications
                ?.mapNotNull { it.toDomainComponent() }
                ?.filterIsInstance<DomainNotification>()
                .orEmpty()
            ApiPayloadError(domainNotifications)
        } else {
            ApiCodedError(code = response.errorCode, message = response.message)
        }

    companion object {
        const val EMPTY_DATA = "error_empty_data"
    }
}
