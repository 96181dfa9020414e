/*
 * Builds domain use-case objects from repositories, caches and other use cases that the caller
 * passes in, and returns each as the type its consumers depend on. The object keeps no fields, so
 * nothing is stored between calls, and the caller decides whether a result is shared or built
 * again. Outputs chain together: the AddressUseCase from provideAddressUseCase is an input to both
 * provideDeeplinkUseCase and provideLauncherUseCase, so the caller has to build it before either
 * of them.
 */
package app.di3

import gr.bribenor.com.clickdelivery.domain.usecase.deeplinks.DeeplinkNavigationUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.misc.SearchUseCaseImpl
import gr.bribenor.com.clickdelivery.domain.usecase.payments.PaymentUseCaseImpl
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.repository.LauncherRepository
import com.bribenor.domain.repository.PaymentTicketRepository
import com.bribenor.domain.repository.ResettableStore
import com.bribenor.domain.repository.SearchRepository
import com.bribenor.domain.repository.ShopListRepository
import com.bribenor.domain.repository.ShopProfileRepository
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.ShopSearchRepository
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.address.AddressUseCaseImpl
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.shop.list.FavoriteShopsUseCaseImpl
import com.bribenor.domain.usecase.user.UserUseCase
import deeplink.DeeplinkUseCase
import payment.PaymentMethodsService

object DeeplinkUseCaseModule {

    fun provideFavoritesUseCase(
        shopListRepository: ShopListRepository,
        shopProfileRepository: ShopProfileRepository
    ): com.bribenor.domain.usecase.shop.list.FavoriteShopsUseCase {
        return FavoriteShopsUseCaseImpl(shopListRepository, shopProfileRepository)
    }

    fun provideAddressUseCase(
        addressRepository: AddressRepository,
        memoryCache: DeliveryCache
    ): AddressUseCase {
        return AddressUseCaseImpl(addressRepository, memoryCache)
    }


    /**
     * The parameters arrive as configuration, address, authentication, but
     * DeeplinkNavigationUseCase takes authentication before address, so keep that mapping when
     * either signature changes.
     */
    fun provideDeeplinkUseCase(
        configurationUseCase: ConfigurationUseCase,
        addressUseCase: AddressUseCase,
        authenticationUseCase: AuthenticationUseCase
    ): DeeplinkUseCase {
        return DeeplinkNavigationUseCase(configurationUseCase, authenticationUseCase, addressUseCase)
    }

    fun provideLauncherUseCase(
        launcherRepository: LauncherRepository,
        addressUseCase: AddressUseCase,
        memoryCache: DeliveryCache,
        cartUseCase: CartUseCase,
        jalnetecManagerRepository: ResettableStore,
        storageRepository: StorageRepository,
        dispatcher: kotlinx.coroutines.CoroutineDispatcher
    ): LauncherUseCase {
        // The constructor takes the cache first, then the launcher repository, cart, address,
        // resettable store, storage and dispatcher, which differs from the parameter order above.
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



    fun providePaymentsUseCase(
        userUseCase: UserUseCase,
        paymentRepository: PaymentTicketRepository,
        ): PaymentMethodsService{
        // The session comes from AppSession.getInstance() when this method runs, not from a
        // parameter, so the payment use case is tied to that instance and a caller cannot supply a
        // different one.
        return PaymentUseCaseImpl(AppSession.getInstance(), paymentRepository, userUseCase)
    }


    fun provideSearchUseCase(
        searchRepository: SearchRepository,
        remoteConfigManager: RemoteConfigFlags,
    ): ShopSearchRepository {
        // The result is built from SearchUseCaseImpl but typed as ShopSearchRepository, so callers
        // reach only what that interface exposes.
        return SearchUseCaseImpl(searchRepository, remoteConfigManager)
    }

}
