/*
 * Declares a single query for the notifications shown on a given screen.
 */
package com.bribenor.domain.repository

import app.component.DomainNotification.ScreenType
import app.domain.result.ApiError
import com.bribenor.domain.model.models_from_main_project.Cart
import io.reactivex.rxjava3.core.Single

/**
 * Notifications per screen. Written from its implementation, NotificationsRepository.
 */
interface NotificationRepository {

    /**
     * Every filter other than the screen is nullable; the time bounds are Longs.
     */
    fun getNotifications(screen: ScreenType, latitude: Double?, longitude: Double?, timeFrom: Long?, timeTo: Long?, areaSlug: String?, cart: Cart?): Single<ApiError>
}

