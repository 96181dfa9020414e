/*
 * Builds each use case of the app from repositories, services and other use cases, returning it
 * under its interface or base type. Every provider constructs a new object on each call and the
 * object holds no state of its own. Several providers take use cases made by others, so callers
 * must build them in dependency order: product before cart, cart before authentication, order and
 * shop profile, and user before push notifications and orders. Which shared instances, such as one
 * DeliveryCache or CoroutineScope, reach several use cases is decided by the caller.
 */
package app.di3

import android.content.Context
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.repository.AuthenticationRepository
import com.bribenor.domain.repository.CartManagerRepository
import com.bribenor.domain.repository.ComponentRepository
import com.bribenor.domain.repository.ConfigurationRepository
import com.bribenor.domain.repository.ConfigurationRepository2
import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.repository.ProductRepository
import com.bribenor.domain.repository.RatingsRepository
import com.bribenor.domain.repository.ResettableStore
import com.bribenor.domain.repository.SearchRepository
import com.bribenor.domain.repository.ShopListRepository
import com.bribenor.domain.repository.ShopProfileRepository
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.repository.UserManagerRepository
import com.bribenor.domain.repository.UserRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.ComponentUseCase
import com.bribenor.domain.usecase.SessionUseCase
import com.bribenor.domain.usecase.ShopSearchRepository
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.address.AddressUseCaseImpl
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.authentication.AuthenticationUseCaseImpl
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCaseImpl
import com.bribenor.domain.usecase.order.OrderUseCase
import com.bribenor.domain.usecase.order.OrderUseCaseImpl
import com.bribenor.domain.usecase.product.ProductUseCase
import com.bribenor.domain.usecase.product.ProductUseCaseImpl
import com.bribenor.domain.usecase.ratings.RatingsUseCase
import com.bribenor.domain.usecase.ratings.RatingsUseCaseImpl
import com.bribenor.domain.usecase.user.UserUseCase
import com.bribenor.domain.usecase.user.UserUseCaseImpl
import deeplink.DeeplinkUseCase
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.domain.usecase.cart.CartUseCaseImpl
import gr.bribenor.com.clickdelivery.domain.usecase.deeplinks.DeeplinkNavigationUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.misc.SearchUseCaseImpl
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCaseImpl
import gr.bribenor.com.clickdelivery.domain.usecase.pushnotification.PushNotificationProcessor
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCaseImpl
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkHandler
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.PushNotificationHandler
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import app.scheduler.SchedulerProvider
import api.OrderService
import service.JalnetecApi
import service.ShopCatalogService
import kotlinx.coroutines.CoroutineScope

object UseCaseModule2 {

    /**
     * Needs only repositories, so it can be built early; the deeplink provider takes its result.
     * The DeliveryCache passed here is the same type the authentication and configuration
     * providers take, and they share state only if the caller hands each of them the same
     * instance.
     */
    fun provideAddressUseCase(
        addressRepository: AddressRepository,
        memoryCache: DeliveryCache,
    ): AddressUseCase = AddressUseCaseImpl(
        addressRepository = addressRepository,
        memoryCache = memoryCache,
    )

    /**
     * Needs a CartUseCase, so provideCartUseCase (and through it provideProductUseCase) has to run
     * first. JalnetecUseCase and DeeplinkUseCase in turn take the result built here.
     */
    fun provideAuthenticationUseCase(
        authenticationRepository: AuthenticationRepository,
        memoryCache: DeliveryCache,
        storageRepository: StorageRepository,
        cartManagerRepository: CartManagerRepository,
        userManagerRepository: UserManagerRepository,
        jalnetecManagerRepository: ResettableStore,
        cartUseCase: CartUseCase,
        addressRepository: AddressRepository,
        coroutineScope: CoroutineScope,
    ): AuthenticationUseCase = AuthenticationUseCaseImpl(
        authenticationRepository = authenticationRepository,
        memoryCache = memoryCache,
        storageRepository = storageRepository,
        cartManagerRepository = cartManagerRepository,
        userManagerRepository = userManagerRepository,
        jalnetecManagerRepository = jalnetecManagerRepository,
        cartUseCase = cartUseCase,
        addressRepository = addressRepository,
        coroutineScope = coroutineScope,
    )

    /**
     * The order repository here is service.OrderRepository, a different type from the imported
     * domain OrderRepository that the ratings, order and shop profile providers take. Arguments go
     * to CartUseCaseImpl by position, not by name, so their order must match that constructor. The
     * ProductUseCase comes from provideProductUseCase.
     */
    fun provideCartUseCase(
        orderRepository: service.OrderRepository,
        shopProfileRepository: ShopProfileRepository,
        appStateRepository: ConfigurationRepository,
        productUseCase: ProductUseCase,
        shopListRepository: ShopListRepository,
    ): CartUseCase = CartUseCaseImpl(
        orderRepository,
        shopProfileRepository,
        appStateRepository,
        productUseCase,
        shopListRepository,
    )

    /**
     * Constructs ComponentUseCase itself from the repository, where most providers here construct
     * an Impl class and return it under an interface type.
     */
    fun provideCommandUseCase(
        repository: ComponentRepository,
    ): ComponentUseCase = ComponentUseCase(repository)


    /**
     * Takes two configuration repository types: ConfigurationRepository2 goes in as repository and
     * ConfigurationRepository as appStateRepository, the same type the cart, order and user
     * providers receive under that name. It depends on no other use case, so the deeplink provider
     * can take its result.
     */
    fun provideConfigurationUseCase(
        repository: ConfigurationRepository2,
        appStateRepository: ConfigurationRepository,
        storageRepository: StorageRepository,
        memoryCache: DeliveryCache,
    ): ConfigurationUseCase = ConfigurationUseCaseImpl(
        repository = repository,
        appStateRepository = appStateRepository,
        storageRepository = storageRepository,
        memoryCache = memoryCache,
    )

    /**
     * Needs the configuration, address and authentication use cases built first. The result is a
     * DeeplinkNavigationUseCase returned as DeeplinkUseCase.
     */
    fun provideDeeplinkUseCase(
        configurationUseCase: ConfigurationUseCase,
        addressUseCase: AddressUseCase,
        authenticationUseCase: AuthenticationUseCase,
    ): DeeplinkUseCase {
        // Named arguments map each parameter by name, so their order differing from the parameter
        // list has no effect.
        return DeeplinkNavigationUseCase(
            configurationUseCase = configurationUseCase,
            authenticationUseCase = authenticationUseCase,
            addressUseCase =  addressUseCase
        )
    }

    /**
     * Requires the CartUseCase and AuthenticationUseCase already built, and the shop profile
     * provider takes the result. The jalnetecRepository parameter is typed JalnetecApi.
     */
    fun provideJalnetecUseCase(
        jalnetecRepository: JalnetecApi,
        cartUseCase: CartUseCase,
        schedulerProvider: SchedulerProvider,
        authenticationUseCase: AuthenticationUseCase,
    ): JalnetecUseCase {
        // The manager comes from JalnetecManager.getInstance() rather than from a parameter, so
        // callers of this provider cannot substitute it.
        return JalnetecUseCaseImpl(
            jalnetecRepository = jalnetecRepository,
            cartUseCase = cartUseCase,
            schedulerProvider = schedulerProvider,
            jalnetecManager = JalnetecManager.getInstance(),
            authenticationUseCase = authenticationUseCase
        )
    }

    /**
     * Starts the cart chain, since it takes only a ProductRepository. That same repository type
     * also goes directly to the shop profile provider.
     */
    fun provideProductUseCase(
        repository: ProductRepository,
    ): ProductUseCase = ProductUseCaseImpl(
        repository,
    )

    /**
     * Takes the DeepLinkHandler and passes it to the handler as notificationActionHandler. The
     * result feeds providePushNotificationUseCase.
     */
    fun providePushNotificationHandler(
        context: Context,
        notificationDeepLinkHandler: DeepLinkHandler,
        storageRepository: StorageRepository,
        coroutineScope: CoroutineScope,
    ): PushNotificationHandler {
        // The Context is wrapped in a WeakReference, so the handler does not keep it from being
        // garbage collected; the reference can be cleared once nothing else holds the context, and
        // the handler's code has to cope with that.
        return PushNotificationHandler(
            context = WeakReference(context),
            notificationActionHandler = notificationDeepLinkHandler,
            storageRepository = storageRepository,
            coroutineScope = coroutineScope,
        )
    }



    /**
     * Needs the UserUseCase from provideUserUseCase and the handler from
     * providePushNotificationHandler. It returns a PushNotificationProcessor under the
     * SessionUseCase type.
     */
    fun providePushNotificationUseCase(
        context: Context,
        userUseCase: UserUseCase,
        coroutineScope: CoroutineScope,
        pushNotificationHandler: PushNotificationHandler,
        eventBus: EventBus,
        remoteConfigManager: RemoteConfigFlags,
    ): SessionUseCase {
        // A second WeakReference is made here, separate from the handler's, over whichever context
        // the caller passes.
        return PushNotificationProcessor(
            context = WeakReference(context),
            userUseCase = userUseCase,
            coroutineScope = coroutineScope,
            handler = pushNotificationHandler,
            eventBus = eventBus,
            remoteConfigManager = remoteConfigManager
        )
    }

    /**
     * Arguments go to RatingsUseCaseImpl by position, ratings repository first, then the domain
     * OrderRepository rather than the service one the cart provider takes.
     */
    fun provideRatingsUseCase(
        ratingsRepository: RatingsRepository,
        orderRepositoryNew: OrderRepository,
    ): RatingsUseCase = RatingsUseCaseImpl(
        ratingsRepository,
        orderRepositoryNew,
    )

    /**
     * Returns SearchUseCaseImpl under the ShopSearchRepository type from the usecase package. The
     * RemoteConfigFlags is the same type the push notification provider takes.
     */
    fun provideSearchUseCase(
        searchRepository: SearchRepository,
        remoteConfigManager: RemoteConfigFlags,
    ): ShopSearchRepository {
        return SearchUseCaseImpl(
            searchRepository = searchRepository,
            remoteConfigManager = remoteConfigManager
        )
    }

    /**
     * Last in its chain: JalnetecUseCase here itself depends on CartUseCase and
     * AuthenticationUseCase, so all three must exist before this runs.
     */
    fun provideShopProfileUseCase(
        cartUseCase: CartUseCase,
        jalnetecUseCase: JalnetecUseCase,
        productRepository: ProductRepository,
        shopListRepository: ShopCatalogService,
        orderRepositoryNew: OrderRepository,
        shopProfileRepository: ShopProfileRepository,
    ): ShopUseCase = ShopUseCaseImpl(
        cartUseCase = cartUseCase,
        jalnetecUseCase = jalnetecUseCase,
        productRepository = productRepository,
        shopListRepository = shopListRepository,
        orderRepositoryNew = orderRepositoryNew,
        shopProfileRepository = shopProfileRepository,
    )

    /**
     * Builds an OrderUseCaseImpl and so needs UserUseCase and CartUseCase first. Named arguments
     * map the parameters to the constructor regardless of their different order.
     */
    fun provideThankYouUseCase(
        userUseCase: UserUseCase,
        orderRepositoryNew: OrderRepository,
        appStateRepository: ConfigurationRepository,
        cartUseCase: CartUseCase,
    ): OrderUseCase = OrderUseCaseImpl(
        orderRepository = orderRepositoryNew,
        userUseCase = userUseCase,
        cartUseCase = cartUseCase,
        appStateRepository = appStateRepository
    )

    /**
     * Depends on repositories only, so it can be built before the push notification and order
     * providers that take its result.
     */
    fun provideUserUseCase(
        userRepository: UserRepository,
        storageRepository: StorageRepository,
        userManagerRepository: UserManagerRepository,
        appStateRepository: ConfigurationRepository,
    ): UserUseCase {
        return UserUseCaseImpl(
            userRepository = userRepository,
            userManagerRepository = userManagerRepository,
            storageRepository=storageRepository,
            appStateRepository = appStateRepository)
    }
}
