/*
 * Builds a wider set of domain use cases from dependencies the caller passes in: shop list,
 * loyalty, notifications, search, launcher, ratings, reorder, payments and an OrderUseCase. The
 * object keeps no fields, so each provider only routes its arguments into one construction and
 * returns the interface its consumers use. Outputs chain together: the AddressUseCase made by
 * provideAddressUseCase is an input to provideLauncherUseCase. A single CartUseCase instance from
 * the caller can feed the shop-list, launcher, reorder and OrderUseCase providers, so they share
 * cart state only when the caller passes the same object.
 */
package app.di3

import gr.bribenor.com.clickdelivery.domain.usecase.misc.SearchUseCaseImpl
import gr.bribenor.com.clickdelivery.domain.usecase.order.OrderReorderUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.order.ReorderUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.payments.PaymentUseCaseImpl
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.repository.ConfigurationRepository
import com.bribenor.domain.repository.LauncherRepository
import com.bribenor.domain.repository.LoyaltyRepository
import com.bribenor.domain.repository.NotificationRepository
import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.repository.PaymentTicketRepository
import com.bribenor.domain.repository.RatingsRepository
import com.bribenor.domain.repository.ResettableStore
import com.bribenor.domain.repository.SearchRepository
import com.bribenor.domain.repository.ShopListRepository
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.LoyaltyUseCase
import com.bribenor.domain.usecase.NotificationsUseCase
import com.bribenor.domain.usecase.ShopSearchRepository
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.address.AddressUseCaseImpl
import com.bribenor.domain.usecase.order.OrderUseCase
import com.bribenor.domain.usecase.order.OrderUseCaseImpl
import com.bribenor.domain.usecase.product.ProductUseCase
import com.bribenor.domain.usecase.ratings.RatingsUseCase
import com.bribenor.domain.usecase.ratings.RatingsUseCaseImpl
import com.bribenor.domain.usecase.shop.list.ShopListUseCaseImpl
import com.bribenor.domain.usecase.user.UserUseCase
import payment.PaymentMethodsService

object ExtendedUseCaseModule {



    fun provideAddressUseCase(
        addressRepository: AddressRepository,
        memoryCache: DeliveryCache
    ): AddressUseCase {
        return AddressUseCaseImpl(addressRepository, memoryCache)
    }

    fun provideShopListUseCase(
        repository: ShopListRepository,
        cartUseCase: CartUseCase,
    ): com.bribenor.domain.usecase.shop.list.ShopListUseCase {
        return ShopListUseCaseImpl(repository, cartUseCase)
    }

    fun provideLoyaltyUseCase(repository: LoyaltyRepository): LoyaltyUseCase {
        return LoyaltyUseCase(repository)
    }

    fun provideNotificationUseCase(repository: NotificationRepository):  com.bribenor.domain.usecase.NotificationsUseCase {
        return NotificationsUseCase(repository)
    }

    fun provideSearchUseCase(
        searchRepository: SearchRepository,
        remoteConfigManager: gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags,
    ): ShopSearchRepository {
        return SearchUseCaseImpl(searchRepository, remoteConfigManager)
    }

    fun provideLauncherUseCase(
        addressUseCase: AddressUseCase,
        launcherRepository: LauncherRepository,
        cartUseCase: CartUseCase,
        memoryCache: DeliveryCache,
        jalnetecManagerRepository: ResettableStore,
        storageRepository: StorageRepository,
        dispatcher: kotlinx.coroutines.CoroutineDispatcher
    ): LauncherUseCase = LauncherUseCase(
        memoryCache,
        launcherRepository,
        cartUseCase,
        addressUseCase,
        jalnetecManagerRepository,
        storageRepository,
        dispatcher
        )





    fun provideRatingsUseCase(
        repository: RatingsRepository,
        orderRepositoryNew: OrderRepository,

        ): RatingsUseCase {
        return RatingsUseCaseImpl(repository, orderRepositoryNew)
    }


    /**
     * This provider takes service.OrderRepository, a different type from the com.bribenor
     * OrderRepository that the ratings and thank-you providers use, and it returns a
     * ReorderUseCase rather than an OrderUseCase, so neither the inputs nor the results can be
     * swapped between these providers.
     */
    fun provideOrderUseCase(
        orderRepository: service.OrderRepository,
        productUseCase: ProductUseCase,
        cartUseCase: CartUseCase,
    ): ReorderUseCase {
        return OrderReorderUseCase(orderRepository, productUseCase, cartUseCase)
    }


    fun providePaymentsUseCase(
        userUseCase: UserUseCase,
        paymentRepository: PaymentTicketRepository,
        ): PaymentMethodsService{
        // As in provideLauncherUseCase's siblings elsewhere in this package, the session is read
        // from AppSession.getInstance() at call time instead of being injected, so tests or
        // callers cannot pass their own.
        return PaymentUseCaseImpl(AppSession.getInstance(), paymentRepository, userUseCase)
    }


    fun provideThankYouUseCase(
        userUseCase: UserUseCase,
        orderRepositoryNew: OrderRepository,
        appStateRepository: ConfigurationRepository,
        cartUseCase: CartUseCase
    ): OrderUseCase {
        // OrderUseCaseImpl takes the order repository first and the configuration repository last,
        // with user and then cart between them, which differs from the parameter order above.
        return OrderUseCaseImpl(
            orderRepositoryNew,
            userUseCase,
            cartUseCase,
            appStateRepository
        )
    }

}
