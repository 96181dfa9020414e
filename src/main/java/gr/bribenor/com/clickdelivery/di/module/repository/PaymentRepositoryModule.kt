/*
 * Binds the payment ticket, address, search and launcher repositories to their implementations,
 * each built with a CoroutineDispatcher. The address and search bindings repeat the same
 * constructor calls as AppRepositoryModule, with StringResourceIds.eta again passed to
 * ShopSearchRepository. A change to any of these constructors has to be made here as well as in
 * the other modules that build the same class.
 */
package gr.bribenor.com.clickdelivery.di.module.repository

import api.AddressService
import api.LauncherService
import api.PaymentService
import api.RestaurantDiscoveryApi
import kotlinx.coroutines.CoroutineDispatcher
import app.tracing.TraceHandler
import com.bribenor.data.database.dao.AddressDao
import com.bribenor.data.database.dao.RecentTermVendorDao
import com.bribenor.data.database.dao.ShopSearchDao
import com.bribenor.data.repository.AddressRepositoryImpl
import com.bribenor.data.repository.LauncherComponentsRepository
import com.bribenor.data.repository.PaymentRepositoryImpl
import com.bribenor.data.repository.ShopSearchRepository
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.repository.LauncherRepository
import com.bribenor.domain.repository.PaymentTicketRepository
import com.bribenor.domain.repository.SearchRepository
import gr.bribenor.com.clickdelivery.StringResourceIds

object PaymentRepositoryModule {

    fun providePaymentRepository(
        service: PaymentService,
        dispatcher: CoroutineDispatcher
    ): PaymentTicketRepository = PaymentRepositoryImpl(service, dispatcher)

    /**
     * Same AddressRepositoryImpl wiring as in the app and privacy modules, with AddressDao passed
     * last.
     */
    fun provideAddressRepository(
        service: AddressService,
        dispatcher: CoroutineDispatcher,
        addressDao: AddressDao
    ): AddressRepository = AddressRepositoryImpl(service, dispatcher, addressDao)

    /**
     * The eta resource id sits between the service and the two DAOs, in the order
     * ShopSearchRepository's constructor takes them.
     */
    fun provideSearchRepository(
        service: RestaurantDiscoveryApi,
        globalRecentSearchesDao: RecentTermVendorDao,
        recentSearchesDao: ShopSearchDao,
        dispatcher: CoroutineDispatcher
    ): SearchRepository = ShopSearchRepository(
        service,
        StringResourceIds.eta,
        globalRecentSearchesDao,
        recentSearchesDao,
        dispatcher
    )

    fun provideLauncherRepository(
        service: LauncherService,
        performanceTracker: TraceHandler,
        dispatcher: CoroutineDispatcher
    ): LauncherRepository = LauncherComponentsRepository(service, dispatcher, performanceTracker)
}
