/*
 * Provides the privacy repository along with address, search, launcher and ratings repositories.
 * The data-layer PrivacyRepository is imported under the alias PrivacyRepositoryImpl, so it can be
 * returned as the service.PrivacyRepository interface with the same simple name. The other four
 * bindings repeat constructor calls found in the app, payment and service modules, each with a
 * CoroutineDispatcher.
 */
package gr.bribenor.com.clickdelivery.di.module.repository

import api.AddressService
import api.LauncherService
import api.OrderRatingApi
import api.RestaurantDiscoveryApi
import kotlinx.coroutines.CoroutineDispatcher
import network.NetworkPrivacyService
import app.scheduler.SchedulerProvider
import app.tracing.TraceHandler
import com.bribenor.data.database.dao.AddressDao
import com.bribenor.data.database.dao.RecentTermVendorDao
import com.bribenor.data.database.dao.ShopSearchDao
import com.bribenor.data.repository.AddressRepositoryImpl
import com.bribenor.data.repository.LauncherComponentsRepository
import com.bribenor.data.repository.OrderRatingRepositoryImpl
import com.bribenor.data.repository.ShopSearchRepository
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.repository.LauncherRepository
import com.bribenor.domain.repository.RatingsRepository
import com.bribenor.domain.repository.SearchRepository
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.repository.PrivacyRepository as PrivacyRepositoryImpl
import service.PrivacyRepository

object PrivacyRepositoryModule {

    /**
     * Takes a SchedulerProvider, unlike the rest of this module, which takes a CoroutineDispatcher.
     */
    fun providePrivacyRepository(
        service: NetworkPrivacyService,
        schedulerProvider: SchedulerProvider
    ): PrivacyRepository = PrivacyRepositoryImpl(service, schedulerProvider)

    fun provideAddressRepository(
        service: AddressService,
        dispatcher: CoroutineDispatcher,
        addressDao: AddressDao
    ): AddressRepository {
        // AddressDao is passed last, matching the AddressRepositoryImpl call in the other modules.
        return AddressRepositoryImpl(service, dispatcher, addressDao)
    }

    fun provideSearchRepository(
        service: RestaurantDiscoveryApi,
        globalRecentSearchesDao: RecentTermVendorDao,
        recentSearchesDao: ShopSearchDao,
        dispatcher: CoroutineDispatcher
    ): SearchRepository {
        // StringResourceIds.eta goes in second place, before RecentTermVendorDao, which arrives
        // here named globalRecentSearchesDao, and ShopSearchDao, named recentSearchesDao.
        return ShopSearchRepository(
            service,
            StringResourceIds.eta,
            globalRecentSearchesDao,
            recentSearchesDao,
            dispatcher
        )
    }

    fun provideLauncherRepository(
        service: LauncherService,
        performanceTracker: TraceHandler,
        dispatcher: CoroutineDispatcher
    ): LauncherRepository =
        LauncherComponentsRepository(service, dispatcher, performanceTracker)

    fun provideRatingsRepository(
        service: OrderRatingApi,
        dispatcher: CoroutineDispatcher
    ): RatingsRepository {
        // OrderRatingRepositoryImpl needs only the rating API and the dispatcher.
        return OrderRatingRepositoryImpl(service, dispatcher)
    }
}
