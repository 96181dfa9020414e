/*
 * Wraps NetworkJalnetecService calls for fetching, accepting and rejecting offers. Each call
 * subscribes on the io scheduler and delivers on the ui scheduler, so callers receive results on
 * the ui side.
 */
package gr.bribenor.com.clickdelivery.data.repository

import gr.bribenor.com.clickdelivery.data.model.response.AcceptedResponse
import gr.bribenor.com.clickdelivery.data.model.response.JalnetecResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import network.NetworkJalnetecService
import timber.log.Timber
import app.scheduler.SchedulerProvider

class JalnetecOffersRepository(
    private val service : NetworkJalnetecService,
    private val schedulerProvider: SchedulerProvider
) : service.JalnetecApi {

    override fun acceptJalnetec(
        lat: Double?,
        lng: Double?,
        shopId: Long?,
        jalnetecId: Long,
        offerId: Long
    ): Single<AcceptedResponse> {
        // Only shopId and jalnetecId reach this debug line.
        Timber.d("JALNETEC > acceptJalnetec() > shopId: $shopId, jalnetecId: $jalnetecId")
        // Only jalnetecId and offerId are sent to the service.
        return service.acceptJalnetec(jalnetecId, offerId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    override fun getOffers(
        lat: Double?,
        lng: Double?,
        addressId: String?,
        shopId: Long?
    ): Single<JalnetecResponse> {
        // All four arguments go to the service as given, nulls included.
        return service.getOffers(lat, lng, addressId, shopId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    /**
     * A jalnetecId of zero or below completes at once without any network call; for example,
     * rejectJalnetec(0, 12) completes immediately. Otherwise ignoreElement drops the response
     * body, so the caller sees only completion or an error.
     */
    override fun rejectJalnetec(jalnetecId: Long, shopId: Long?): Completable {
        Timber.d("JALNETEC > rejectJalnetec() > $jalnetecId")
        if (jalnetecId <= 0) {
            return Completable.complete()
        }
        return service.rejectJalnetec(jalnetecId, shopId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .ignoreElement()
    }
}
