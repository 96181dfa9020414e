/*
 * Builds the launcher, notification, ratings, payment and order use cases from repositories and
 * use cases that the caller supplies. The object holds no state, and each method is a direct
 * mapping into one construction, so the only thing to get right is which argument goes into which
 * constructor slot. Each of these five constructions also appears, with the same body, in at least
 * one other module of this package, so a constructor change needs the same edit in each copy.
 */
package app.di3

import gr.bribenor.com.clickdelivery.domain.usecase.payments.PaymentUseCaseImpl
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.repository.ConfigurationRepository
import com.bribenor.domain.repository.LauncherRepository
import com.bribenor.domain.repository.NotificationRepository
import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.repository.PaymentTicketRepository
import com.bribenor.domain.repository.RatingsRepository
import com.bribenor.domain.repository.ResettableStore
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.NotificationsUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.order.OrderUseCase
import com.bribenor.domain.usecase.order.OrderUseCaseImpl
import com.bribenor.domain.usecase.ratings.RatingsUseCase
import com.bribenor.domain.usecase.ratings.RatingsUseCaseImpl
import com.bribenor.domain.usecase.user.UserUseCase
import payment.PaymentMethodsService

object UseCaseModule {

    fun provideLauncherUseCase(
        launcherRepository: LauncherRepository,
        addressUseCase: AddressUseCase,
        memoryCache: DeliveryCache,
        cartUseCase: CartUseCase,
        jalnetecManagerRepository: ResettableStore,
        storageRepository: StorageRepository,
        dispatcher: kotlinx.coroutines.CoroutineDispatcher,
    ): LauncherUseCase {
        // The arguments go to LauncherUseCase in its own order, with the cache first, not in the
        // order this method declares them.
        return LauncherUseCase(
            memoryCache,
            launcherRepository,
            cartUseCase,
            addressUseCase,
            jalnetecManagerRepository,
            storageRepository,
            dispatcher
        )
    }


    fun provideNotificationUseCase(repository: NotificationRepository):  com.bribenor.domain.usecase.NotificationsUseCase {
        return NotificationsUseCase(repository)
    }



    fun provideRatingsUseCase(
        repository: RatingsRepository,
        orderRepositoryNew: OrderRepository,

        ): RatingsUseCase {
        return RatingsUseCaseImpl(repository, orderRepositoryNew)
    }


    fun providePaymentsUseCase(
        userUseCase: UserUseCase,
        paymentRepository: PaymentTicketRepository,
        ): PaymentMethodsService {
        // AppSession.getInstance() is evaluated each time this runs, so the payment use case uses
        // whatever instance that call returns, not one passed in by the caller.
        return PaymentUseCaseImpl(AppSession.getInstance(), paymentRepository, userUseCase)
    }


    fun provideThankYouUseCase(
        userUseCase: UserUseCase,
        orderRepositoryNew: OrderRepository,
        appStateRepository: ConfigurationRepository,
        cartUseCase: CartUseCase
    ): OrderUseCase {
        // The order repository goes first and the configuration repository goes last into
        // OrderUseCaseImpl, and the user and cart arguments sit between them.
        return OrderUseCaseImpl(
            orderRepositoryNew,
            userUseCase,
            cartUseCase,
            appStateRepository
        )
    }

}
