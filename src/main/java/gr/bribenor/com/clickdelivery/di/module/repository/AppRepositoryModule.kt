/*
 * Maps each domain or service repository interface to a concrete implementation by passing network
 * services, DAOs, loggers and a threading dependency into its constructor. Two threading styles
 * sit side by side: the network-package services get the SchedulerProvider from
 * provideBaseSchedulerProvider, while the api-package services get a CoroutineDispatcher. Each
 * function is a plain factory that keeps no state of its own, so how often an instance is shared
 * depends on how the caller scopes it. Several bindings are built the same way in the payment,
 * privacy and service modules.
 */
package gr.bribenor.com.clickdelivery.di.module.repository

import api.AddressService
import api.AdjustThirdPartySharingApi
import api.AuthService2 as AuthenticationService
import api.ComponentService
import api.GeneralService
import api.NotificationService
import api.OrderRatingApi
import api.OrderService
import api.ProductService
import api.RestaurantDiscoveryApi
import api.ShopApi
import api.ShopCatalogApi
import api.UserAccountApi
import kotlinx.coroutines.CoroutineDispatcher
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.observability.EventLogger
import com.facebook.login.LoginManager
import network.NetworkOrderService
import network.NetworkJalnetecService
import network.NetworkRestaurantService
import app.scheduler.AppSchedulers
import app.scheduler.SchedulerProvider
import app.storage.KeyValueStorage
import app.tracing.TraceHandler
import userattributes.UserAttributeSetter
import com.bribenor.data.database.dao.AddressDao
import com.bribenor.data.database.dao.PopularItemsDao
import com.bribenor.data.database.dao.RecentTermVendorDao
import com.bribenor.data.database.dao.RiderDao
import com.bribenor.data.database.dao.ShopSearchDao
import com.bribenor.data.repository.AddressRepositoryImpl
import com.bribenor.data.repository.AuthRepositoryImpl
import com.bribenor.data.repository.ComponentRepositoryImpl
import com.bribenor.data.repository.NotificationsRepository
import com.bribenor.data.repository.BribeNorRepository
import com.bribenor.data.repository.OrderRatingRepositoryImpl
import com.bribenor.data.repository.OrderRepositoryImpl
import com.bribenor.data.repository.ProductRepositoryImpl
import com.bribenor.data.repository.ShopListRepositoryImpl
import com.bribenor.data.repository.ShopRepositoryImpl
import com.bribenor.data.repository.ShopSearchRepository
import com.bribenor.data.repository.UserRepositoryImpl
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.repository.AuthenticationRepository
import com.bribenor.domain.repository.CartManagerRepository
import com.bribenor.domain.repository.ComponentRepository
import com.bribenor.domain.repository.ConfigurationRepository
import com.bribenor.domain.repository.ConfigurationRepository2 as GeneralConfigurationRepository
import com.bribenor.domain.repository.NotificationRepository
import com.bribenor.domain.repository.ProductRepository
import com.bribenor.domain.repository.RatingsRepository
import com.bribenor.domain.repository.ResettableStore
import com.bribenor.domain.repository.SearchRepository
import com.bribenor.domain.repository.ShopListRepository
import com.bribenor.domain.repository.ShopProfileRepository
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.repository.UserManagerRepository
import com.bribenor.domain.repository.UserRepository
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.data.repository.AppStateRepository
import gr.bribenor.com.clickdelivery.data.repository.CartRepository
import gr.bribenor.com.clickdelivery.data.repository.JalnetecOffersRepository
import gr.bribenor.com.clickdelivery.data.repository.JalnetecRepository
import gr.bribenor.com.clickdelivery.data.repository.ShopCatalogServiceImpl
import gr.bribenor.com.clickdelivery.data.repository.StorageDataRepository
import gr.bribenor.com.clickdelivery.data.repository.UserSessionRepository
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.StringResourceIds
import service.OrderRepository
import service.JalnetecApi
import service.ShopCatalogService

object AppRepositoryModule {

    /**
     * A new AppSchedulers is returned on every call; whether one instance is shared depends on the
     * caller's scoping.
     */
    fun provideBaseSchedulerProvider(): SchedulerProvider {
        return AppSchedulers()
    }

    /**
     * StorageDataRepository is built over whichever KeyValueStorage is passed in, so the storage
     * backend is chosen by the caller.
     */
    fun provideStorageRepository(storage: KeyValueStorage) : StorageRepository =
        StorageDataRepository(storage)

    /**
     * Binds JalnetecApi through JalnetecOffersRepository. The class named JalnetecRepository backs
     * ResettableStore below instead.
     */
    fun provideJalnetecRepository(
        service: NetworkJalnetecService,
        baseSchedulerProvider: SchedulerProvider
    ): JalnetecApi = JalnetecOffersRepository(service, baseSchedulerProvider)

    /**
     * Callers get only the ResettableStore interface, not the JalnetecManager it wraps.
     */
    fun provideJalnetecManagerRepository(jalnetecManager: JalnetecManager): ResettableStore {
        return JalnetecRepository(jalnetecManager)
    }

    fun provideAppStateRepository(
        appState: AppSession
    ): ConfigurationRepository {
        // The application is read from the static App.getInstance instead of being injected, so
        // this binding depends on global App state at the moment it runs.
        val instance = App.getInstance()
        return AppStateRepository(appState, instance)
    }

    fun provideRestaurantRepository(
        shopService: NetworkRestaurantService,
        baseSchedulerProvider: SchedulerProvider
    ): ShopCatalogService {
        // Despite its name, this returns the ShopCatalogService interface, backed by
        // NetworkRestaurantService and the shared SchedulerProvider.
        return ShopCatalogServiceImpl(shopService, baseSchedulerProvider)
    }

    /**
     * The implementation is fully qualified because it shares the simple name OrderRepository with
     * the imported service.OrderRepository return type; a third OrderRepository, from the domain
     * package, is returned by provideOrderRepositoryNew.
     */
    fun provideOrderRepository(
        service: NetworkOrderService,
        baseSchedulerProvider: SchedulerProvider,
        logger: EventLogger
    ): OrderRepository = gr.bribenor.com.clickdelivery.data.repository.OrderRepository(
        service,
        baseSchedulerProvider,
        logger
    )

    /**
     * GeneralConfigurationRepository is bound to BribeNorRepository. ConfigurationRepository
     * is a separate binding built from AppSession above.
     */
    fun provideConfigurationRepository(
        service: GeneralService,
        dispatcher: CoroutineDispatcher,
    ): GeneralConfigurationRepository {
        return BribeNorRepository(service, dispatcher)
    }

    /**
     * AuthService2 is used under its import alias AuthenticationService, and the EventLogger is
     * passed along with it.
     */
    fun provideAuthenticationRepository(
        service: AuthenticationService,
        logger: EventLogger
    ): AuthenticationRepository = AuthRepositoryImpl(service, logger)

    fun provideUserRepository(
        service: UserAccountApi,
        adjustService: AdjustThirdPartySharingApi,
        dispatcher: CoroutineDispatcher,
    ): UserRepository {
        // UserRepositoryImpl receives both the user account API and the Adjust third-party sharing
        // API, plus the dispatcher, in that order.
        return UserRepositoryImpl(service, adjustService, dispatcher)
    }

    fun provideShopListRepository(
        service: ShopCatalogApi,
        performanceTracker: TraceHandler,
        dispatcher: CoroutineDispatcher,
        popularItemsDao: PopularItemsDao
    ): ShopListRepository =
        ShopListRepositoryImpl(service, dispatcher, popularItemsDao, performanceTracker)

    fun provideSearchRepository(
        service: RestaurantDiscoveryApi,
        globalRecentSearchesDao: RecentTermVendorDao,
        recentSearchesDao: ShopSearchDao,
        dispatcher: CoroutineDispatcher
    ): SearchRepository {
        // StringResourceIds.eta goes in second place, between the service and the two DAOs;
        // RecentTermVendorDao arrives as globalRecentSearchesDao and ShopSearchDao as
        // recentSearchesDao.
        return ShopSearchRepository(
            service,
            StringResourceIds.eta,
            globalRecentSearchesDao,
            recentSearchesDao,
            dispatcher)
    }

    fun provideAddressRepository(
        service: AddressService,
        dispatcher: CoroutineDispatcher,
        addressDao: AddressDao
    ): AddressRepository {
        // AddressDao from the database package is passed next to the AddressService remote API,
        // and it goes last.
        return AddressRepositoryImpl(service, dispatcher, addressDao)
    }

    /**
     * The notification, product and component repositories take only their service, with no
     * dispatcher or scheduler, unlike most bindings here.
     */
    fun provideNotificationRepository(service: NotificationService): NotificationRepository {
        return NotificationsRepository(service)
    }

    fun provideProductRepository(service: ProductService) : ProductRepository {
        return ProductRepositoryImpl(service)
    }

    fun provideComponentRepository(service: ComponentService): ComponentRepository {
        return ComponentRepositoryImpl(service)
    }

    fun provideShopProfileRepository(
        service: ShopApi,
        dispatcher: CoroutineDispatcher,
    ): ShopProfileRepository {
        // ShopRepositoryImpl backs the ShopProfileRepository interface using ShopApi and the
        // dispatcher.
        return ShopRepositoryImpl(service, dispatcher)
    }

    fun provideRatingsRepository(
        service: OrderRatingApi,
        dispatcher: CoroutineDispatcher
    ): RatingsRepository {
        return OrderRatingRepositoryImpl(service, dispatcher)
    }

    fun provideOrderRepositoryNew(
        service: OrderService,
        riderDao: RiderDao,
        dispatcher: CoroutineDispatcher,
    ): com.bribenor.domain.repository.OrderRepository {
        // This returns the domain OrderRepository, separate from the service.OrderRepository
        // binding above, and adds RiderDao from the database package to its dependencies.
        return OrderRepositoryImpl(service, riderDao, dispatcher)
    }

    fun provideCartManagerRepository(cartManager: CartManager): CartManagerRepository {
        // CartRepository's only dependency is the CartManager passed in.
        return CartRepository(cartManager)
    }

    fun provideUserManagerRepository(
        userManager: UserManager,
        loginManager: dagger.Lazy<LoginManager>,
        eventBus: EventBus,
        userAttributeSetter: UserAttributeSetter,
    ): UserManagerRepository {
        // LoginManager arrives wrapped in dagger.Lazy, so its instance is created only when the
        // repository first calls get(); the literal true is always passed as the fourth
        // constructor argument.
        return UserSessionRepository(
            userManager,
            loginManager,
            eventBus,
            true,
            userAttributeSetter,
        )
    }
}
