/*
 * Passes notification requests for a screen straight to NotificationRepository and returns its
 * Single unchanged.
 */
package com.bribenor.domain.usecase

import app.component.DomainNotification
import app.domain.result.ApiError
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.repository.NotificationRepository
import io.reactivex.rxjava3.core.Single

class NotificationsUseCase(
  private val repository: NotificationRepository
) {

  /**
   * Every filter besides screen defaults to null and is forwarded in the repository's parameter
   * order, so callers can leave any of them out.
   */
  fun getNotifications(
    screen: DomainNotification.ScreenType,
    latitude: Double? = null,
    longitude: Double? = null,
    since: Long? = null,
    until: Long? = null,
    cursor: String? = null,
    cart: Cart? = null
  ): Single<ApiError> =
    repository.getNotifications(screen, latitude, longitude, since, until, cursor, cart)

}
