/*
 * Binds the launcher, loyalty, order, payment ticket and ratings repositories. Only the order
 * binding uses the SchedulerProvider together with NetworkOrderService. The others take a
 * CoroutineDispatcher or nothing beyond their service. The order, payment and ratings factories
 * build the same objects as their counterparts in the app and payment modules.
 */
package gr.bribenor.com.clickdelivery.di.module.repository

import api.LauncherService
import api.LoyaltyService
import api.OrderRatingApi
import api.PaymentService
import kotlinx.coroutines.CoroutineDispatcher
import gr.bribenor.com.clickdelivery.observability.EventLogger
import network.NetworkOrderService
import app.scheduler.SchedulerProvider
import app.tracing.TraceHandler
import com.bribenor.data.repository.LauncherComponentsRepository
import com.bribenor.data.repository.OffersRepository
import com.bribenor.data.repository.OrderRatingRepositoryImpl
import com.bribenor.data.repository.PaymentRepositoryImpl
import com.bribenor.domain.repository.LauncherRepository
import com.bribenor.domain.repository.LoyaltyRepository
import com.bribenor.domain.repository.PaymentTicketRepository
import com.bribenor.domain.repository.RatingsRepository
import service.OrderRepository

object ServiceRepositoryModule {
    fun provideLauncherRepository(
        service: LauncherService,
        performanceTracker: TraceHandler,
        dispatcher: CoroutineDispatcher
    ): LauncherRepository =
        LauncherComponentsRepository(service, dispatcher, performanceTracker)

    fun provideLoyaltyRepository(service: LoyaltyService): LoyaltyRepository =
        OffersRepository(service)

    fun provideOrderRepository(
        service: NetworkOrderService,
        baseSchedulerProvider: SchedulerProvider,
        logger: EventLogger
    ): OrderRepository {
        // The implementation is fully qualified to keep it apart from the imported
        // service.OrderRepository return type of the same simple name.
        return gr.bribenor.com.clickdelivery.data.repository.OrderRepository(
            service,
            baseSchedulerProvider,
            logger
        )
    }

    fun providePaymentRepository(
        service: PaymentService,
        dispatcher: CoroutineDispatcher
    ): PaymentTicketRepository {
        // PaymentRepositoryImpl is built the same way as in PaymentRepositoryModule.
        return PaymentRepositoryImpl(service, dispatcher)
    }

    fun provideRatingsRepository(
        service: OrderRatingApi,
        dispatcher: CoroutineDispatcher
    ): RatingsRepository {
        return OrderRatingRepositoryImpl(service, dispatcher)
    }
}
