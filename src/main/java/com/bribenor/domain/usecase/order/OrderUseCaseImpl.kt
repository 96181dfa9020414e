/*
 * Implements the order contract mostly by forwarding to OrderRepository. It picks the tracking
 * poll interval and turns getOrder failures into coded error values. The flags and the shop type
 * are read fresh from the configuration provisioning and the cart's viewing shop on every call, so
 * they follow the current state. resetOrderSession changes the shared cart state: after it runs,
 * getViewingShopType returns LIST and isFoodVertical returns false until a viewing shop is set
 * again.
 */
package com.bribenor.domain.usecase.order

import app.domain.catalog.VerticalType
import app.domain.result.ApiError
import app.domain.shop.Optional
import com.bribenor.domain.model.configuration.Provisioning
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.order.status.DomainOrderStateInfo
import com.bribenor.domain.repository.ConfigurationRepository
import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import order.tracking2.DomainMapRoute
import order.tracking2.DomainOrderTracking

class OrderUseCaseImpl(
    private val orderRepository: OrderRepository,
    private val userUseCase: UserUseCase,
    private val cartUseCase: CartUseCase,
    private val appStateRepository: ConfigurationRepository
) : OrderUseCase {

    override fun getOrderStateInfo(
        orderId: Long,
        pollingIntervalMillis: Long
    ): Flowable<DomainOrderStateInfo> {
        // When the caller omits the interval, the interface default of 5000 ms reaches the
        // repository.
        return orderRepository.getOrderStateInfo(orderId, pollingIntervalMillis)
    }

    override fun getOrderTrackingStateInfo(
        orderId: Long,
        isInitialState: Boolean,
        pollingIntervalMillis: Long
    ): Flowable<DomainOrderTracking> {
        // The initial state is polled faster than the given interval
        val pollingInterval = if (isInitialState) {
            OrderUseCase.ORDER_TRACKING_INITIAL_STATE_POLLING_INTERVAL_MILLIS
        } else {
            pollingIntervalMillis
        }

        // Example: isInitialState=true with pollingIntervalMillis=5000 polls every 1000 ms, and
        // false polls every 5000 ms. The flag itself is also forwarded so the repository sees
        // both.
        return orderRepository.getOrderTrackingStateInfo(
            orderId,
            pollingInterval,
            isInitialState
        )
    }

    /**
     * Any upstream error becomes a successful ApiCodedError with code error_empty_data and the
     * throwable's message, so subscribers never get onError from this Single.
     */
    override fun getOrder(orderId: Long): Single<ApiError> =
        orderRepository.getOrder(orderId)
            .onErrorReturn { ApiError.ApiCodedError(code = "error_empty_data", message = it.message) }

    override fun getCrossSellComponents(orderId: Long): Single<ApiError> {
        // Cross-sell data comes from the repository's thank-you header components call.
        return orderRepository.getThankYouHeaderComponents(orderId)
    }

    override fun getUserStatistics(): Single<ApiError> = userUseCase.getUserStatistics()

    /**
     * Falls back to LIST when there is no viewing shop or when its info, view or type is null.
     */
    override fun getViewingShopType(): DomainShopInfoViewEnum =
        cartUseCase.viewingShop?.info?.view?.type ?: DomainShopInfoViewEnum.LIST

    /**
     * Gives false when provisioning, features, thankyou or showCcPhone is null.
     */
    override fun isCcPhoneEnabled() =
        appStateRepository.provisioning?.features?.thankyou?.showCcPhone ?: false

    /**
     * Both must hold: isChatEnabled is exactly true and showChat is true. A null at any level
     * gives false. Provisioning is read twice, once per side.
     */
    override fun isChatEnabled() =
        appStateRepository.provisioning?.isChatEnabled == true &&
                (appStateRepository.provisioning?.features?.thankyou?.showChat ?: false)

    override fun isFoodVertical(): Boolean {
        val viewingShop = cartUseCase.viewingShop
        val vertical = viewingShop?.info?.vertical
        // A null vertical never equals the food value, so this returns false when there is no
        // viewing shop.
        return vertical == VerticalType.FOOD.value
    }

    override fun resetOrderSession() {
        // After these two steps getViewingShopType falls back to LIST and isFoodVertical returns
        // false.
        cartUseCase.clearCart()
        cartUseCase.viewingShop = null
    }

    override fun getRiderMapRoute(orderId: Long): Single<Optional> =
        orderRepository.getRiderMapRoute(orderId)

    override fun saveRiderMapRoute(orderId: Long, mapRoute: DomainMapRoute): Completable =
        orderRepository.saveRiderMapRoute(orderId, mapRoute)
}
