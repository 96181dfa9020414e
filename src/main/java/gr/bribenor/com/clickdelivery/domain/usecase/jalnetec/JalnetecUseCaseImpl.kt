/*
 * Fetches jalnetec offers for a shop, accepts or rejects them through JalnetecApi, and keeps the
 * resulting jalnetec, selected offer, reservation code and timer in the shared JalnetecManager.
 * getOffers first handles shops opened for an offer or told to skip, then either reuses the cached
 * jalnetec or fetches a new one. getJalnetecStateForJalnetec and resolveOfferAcceptanceState turn
 * that jalnetec into a JalnetecOffersResult. Each acceptance, whether from the server, auto-accept
 * or acceptJalnetecForShop, updates the manager in the same order: store the updated jalnetec,
 * store the selected offer, start the timer, then call accept().
 */
package gr.bribenor.com.clickdelivery.domain.usecase.jalnetec

import com.bribenor.domain.model.models_from_main_project.Jalnetec
import com.bribenor.domain.model.models_from_main_project.JalnetecOffer
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import gr.bribenor.com.clickdelivery.data.model.response.AcceptedResponse
import gr.bribenor.com.clickdelivery.data.model.response.JalnetecResponse
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase.JalnetecOffersResult.JalnetecOffersEmpty
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase.JalnetecOffersResult.JalnetecOffersLoading
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase.JalnetecOffersResult.JalnetecOffersUnavailable
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.tracker.ShopJokerParams
import app.incentive.TierIncentive
import app.scheduler.SchedulerProvider
import service.JalnetecApi
import gr.bribenor.com.clickdelivery.utils.extensions.getCurrentJalnetecState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Every method reads or writes jalnetecManager, and the nested AcceptJalnetecForShopMapper reaches
 * it through the outer instance, so all jalnetec state lives in that one object.
 */
class JalnetecUseCaseImpl(
    private val jalnetecRepository: JalnetecApi,
    private val cartUseCase: CartUseCase,
    private val schedulerProvider: SchedulerProvider,
    private val jalnetecManager: JalnetecManager,
    private val authenticationUseCase: AuthenticationUseCase,
) : JalnetecUseCase {

    override fun getCurrentActiveJalnetec() : Jalnetec? = jalnetecManager.jalnetec

    /**
     * Yields JalnetecOffersLoading when nothing should be shown or something failed,
     * JalnetecOffersUnavailable when the shop's offer ends up accepted, and JalnetecOffersEmpty
     * when an offer is held for later acceptance.
     */
    override fun getOffers(
        shopOptions: ShopOptions,
        reset: Boolean,
        vertical: String,
    ) : Single<JalnetecUseCase.JalnetecOffersResult> {

        // Read once up front; a null address sends the call to the final Loading branch.
        val address = cartUseCase.selectedAddress()

        val restaurantId = shopOptions.restaurantId
        // A shop opened for a specific offer never shows jalnetec offers; any active jalnetec for that
        // shop is rejected first, and the result is always JalnetecOffersLoading.
        if (shopOptions.offerId != null && restaurantId != null) {
            if (hasActiveJalnetec(restaurantId)) {
                // rejectJalnetec swallows network errors, so this Single always emits Loading once
                // the reject call ends.
                return rejectJalnetec(
                    jalnetecId = jalnetecManager.jalnetec?.id,
                    restaurantId = restaurantId,
                ).toSingle { JalnetecOffersLoading }
            }

            return Single.just(JalnetecOffersLoading)
        }

        if (shopOptions.skipJalnetec()) {
            // This runs before the reject, so a previously selected offer goes back to "Reserved"
            // and the selection is dropped. With resetJalnetecOnFinish false, the rest of the
            // manager state is kept.
            resetJalnetecState()
            return rejectJalnetec(
                jalnetecId = jalnetecManager.jalnetec?.id,
                resetJalnetecOnFinish = false,
                restaurantId = shopOptions.restaurantId,
            ).toSingle {
                JalnetecOffersLoading
            }
        }

        // A fetch happens only for a logged-in user with an address, no product slug, no offer id,
        // and reset set to true; any other case gives Loading with no network call.
        return if (authenticationUseCase.isLoggedIn() && address != null &&
            shopOptions.productSlug == null && shopOptions.offerId == null && !shopOptions.skipJalnetec() && reset
        ) {
            val jalnetec = jalnetecManager.jalnetec

            // A cached jalnetec that already has offers is reused without another network call.
            if (jalnetec?.offers?.isNotEmpty() == true) {
                getJalnetecStateForJalnetec(jalnetec, shopOptions)
            } else {
                // A failed request is replaced by an empty JalnetecResponse. The caller then gets
                // whatever state that response leads to instead of an error.
                jalnetecRepository.getOffers(
                    address.latitude,
                    address.longitude,
                    vertical,
                    null,
                ).onErrorReturn { JalnetecResponse() }
                    .flatMap { response ->
                        getJalnetecStateForJalnetec(response.jalnetec, shopOptions)
                    }
            }
        } else {
            Single.just(JalnetecOffersLoading)
        }
    }

    override fun acceptJalnetecForShop(restaurantId: Long?): Single<Boolean> {
        // Returns false without any network call when there is no jalnetec or no offer for this
        // shop.
        val jalnetec = jalnetecManager.jalnetec ?: return Single.just(false)
        val offer = findOfferForShop(jalnetec, restaurantId) ?: return Single.just(false)
        val address = cartUseCase.selectedAddress()

        // An offer without a reservation sends code 0. Errors from this call are not caught here
        // and reach the caller's subscriber.
        return jalnetecRepository.acceptJalnetec(
            address?.latitude,
            address?.longitude,
            restaurantId,
            jalnetec.id,
            offer.reservation?.code ?: 0L
        ).flatMap(AcceptJalnetecForShopMapper(jalnetec, offer, this))
    }

    /**
     * The manager is read when the Single is subscribed, not when this method is called, and the
     * result is delivered on the UI scheduler.
     */
    override fun getCurrentJalnetecState(restaurantId: Long?): Single<TierIncentive> {
        return Single
            .just(jalnetecManager)
            .map(CurrentJalnetecStateMapper(restaurantId))
            .observeOn(schedulerProvider.ui())
    }

    override fun startJalnetecIfAvailable() {
        if (jalnetecManager.hasJalnetec()) {
            // The hasJalnetec() check guards the !! here; the timer starts with the jalnetec's own
            // remaining time.
            jalnetecManager.startTimer(jalnetecManager.jalnetec!!.remainingTime)
        }
    }

    override fun hasAcceptedJalnetec(restaurantId: Long): Boolean {
        return jalnetecManager.hasAcceptedJalnetec(restaurantId)
    }

    override fun hasActiveJalnetec(restaurantId: Long): Boolean {
        return jalnetecManager.hasActiveJalnetec(restaurantId)
    }

    override fun rejectJalnetec(
        jalnetecId: Long?,
        resetJalnetecOnFinish: Boolean,
        restaurantId: Long?,
    ): Completable {
        // The id is read before reset() so that clearing the manager cannot lose the jalnetec still
        // to be rejected.
        val jalnetecIdToReject = jalnetecId ?: jalnetecManager.jalnetec?.id

        if (resetJalnetecOnFinish) {
            // Clears the manager through clear(true), so the selected offer and timer state go
            // with the jalnetec.
            reset()
        }

        return if (jalnetecIdToReject != null) {
            // onErrorComplete turns a failed reject into normal completion, so callers never see
            // reject errors.
            jalnetecRepository.rejectJalnetec(jalnetecIdToReject, restaurantId).onErrorComplete()
        } else {
            Completable.complete()
        }
    }

    /**
     * This overload only checks whether the manager holds a jalnetec, whatever its shop.
     */
    override fun hasActiveJalnetec() = jalnetecManager.hasJalnetec()

    override fun reset() {
        jalnetecManager.clear(true)
    }

    private fun getJalnetecStateForJalnetec(
        jalnetec: Jalnetec?,
        options: ShopOptions,
    ): Single<JalnetecUseCase.JalnetecOffersResult> {
        // A jalnetec with no time left (remainingTime <= 0) is treated like having no jalnetec at all.
        return if (jalnetec == null || !jalnetec.hasOffers() || jalnetec.remainingTime <= 0) {
            Single.just(JalnetecOffersLoading)
        } else {
            // With offers for restaurants 5 and 7 and options.restaurantId 7, the second offer is
            // chosen. With 9, nothing matches and the result is Loading.
            val offerForShop = findOfferForShop(jalnetec, options)
                ?: return Single.just(JalnetecOffersLoading)
            val reservation = offerForShop.reservation

            // An offer the server already reports as accepted is stored locally and its timer
            // restarted without calling acceptJalnetec again.
            if (reservation != null && reservation.isAccepted()) {
                val jalnetecUpdateResult = jalnetec.updateJalnetecWithOfferStatus(offerForShop)
                jalnetecManager.jalnetec = jalnetecUpdateResult.jalnetec
                jalnetecManager.selectedOffer = jalnetecUpdateResult.updatedOffer
                // The timer uses the remaining time of the jalnetec passed in, not the one
                // returned by the update.
                jalnetecManager.startTimer(jalnetec.remainingTime)

                return Single.just(JalnetecOffersUnavailable)
            }

            resolveOfferAcceptanceState(jalnetec, offerForShop, options)
        }
    }

    private fun resolveOfferAcceptanceState(
        jalnetec: Jalnetec,
        jalnetecOffer: JalnetecOffer,
        shopOptions: ShopOptions,
    ): Single<JalnetecUseCase.JalnetecOffersResult> {
        // The offer is accepted right away only when auto-accept is on or a menu item is to be added
        if (shopOptions.autoAcceptAvailableJalnetecOffer || !shopOptions.menuItemCode.isNullOrEmpty()) {
            val address = cartUseCase.selectedAddress()

            // On success the manager is updated and Unavailable is returned. On failure the
            // manager is left untouched and the result falls back to Loading.
            return jalnetecRepository.acceptJalnetec(
                address?.latitude,
                address?.longitude,
                shopOptions.restaurantId,
                jalnetec.id,
                jalnetecOffer.reservation?.code ?: 0L
            ).map<JalnetecUseCase.JalnetecOffersResult> {
                // The add-to-cart event is posted before the manager is updated, so its listeners
                // see the previous manager state.
                postJalnetecAddToCartEvent(shopOptions.restaurantId, jalnetec.remainingTime)

                val jalnetecUpdateResult = jalnetec.updateJalnetecWithOfferStatus(jalnetecOffer)
                jalnetecManager.jalnetec = jalnetecUpdateResult.jalnetec
                jalnetecManager.selectedOffer = jalnetecUpdateResult.updatedOffer
                jalnetecManager.startTimer(jalnetec.remainingTime)
                jalnetecManager.accept()

                JalnetecOffersUnavailable
            }
                .onErrorReturn { JalnetecOffersLoading }
        }

        // Without auto-accept, the jalnetec and its reservation code are kept and the timer started,
        // so the offer can be accepted later.
        jalnetecManager.jalnetec = jalnetec
        // This may be null when the offer has no reservation.
        jalnetecManager.reservationCode = jalnetecOffer.reservation?.code
        jalnetecManager.startTimer(jalnetec.remainingTime)
        return Single.just(JalnetecOffersEmpty)
    }

    private fun findOfferForShop(
        jalnetec: Jalnetec,
        options: ShopOptions,
    ): JalnetecOffer? = findOfferForShop(jalnetec, options.restaurantId)

    /**
     * Takes the first offer whose restaurant id equals restaurantId. A null restaurantId matches
     * the first offer whose restaurant or restaurant id is null.
     */
    private fun findOfferForShop(
        jalnetec: Jalnetec,
        restaurantId: Long?,
    ): JalnetecOffer? = jalnetec.offers.firstOrNull { it.restaurant?.id == restaurantId }

    private fun postJalnetecAddToCartEvent(
        restaurantId: Long?,
        remainingTime: Double,
    ) {
        // A null restaurantId posts no event. Otherwise the event goes to the default EventBus
        // with the shop id and remaining time.
        restaurantId?.let {
            org.greenrobot.eventbus.EventBus.getDefault().post(ShopJokerParams(it, remainingTime))
        }
    }

    private fun resetJalnetecState() {
        // Does nothing when no offer is selected, so the jalnetec is only changed when there is a
        // selection to undo.
        jalnetecManager.selectedOffer?.let {
            // If the manager holds no jalnetec it stays null, but the selection is still cleared.
            jalnetecManager.jalnetec = jalnetecManager.jalnetec?.updateJalnetecWithOfferStatus(it, "Reserved")?.jalnetec
            jalnetecManager.selectedOffer = null
        }
    }

    /**
     * Runs after a successful acceptJalnetec call. The response body is ignored: the locally known
     * offer is marked and stored, the timer started, and true emitted.
     */
    private class AcceptJalnetecForShopMapper(
        private val jalnetec: Jalnetec,
        private val offer: JalnetecOffer,
        private val useCase: JalnetecUseCaseImpl,
    ) : Function<AcceptedResponse, SingleSource<out Boolean>> {

        override fun apply(acceptedJalnetec: AcceptedResponse): SingleSource<out Boolean> {
            val jalnetecUpdateResult = jalnetec.updateJalnetecWithOfferStatus(offer)
            useCase.jalnetecManager.jalnetec = jalnetecUpdateResult.jalnetec
            useCase.jalnetecManager.selectedOffer = jalnetecUpdateResult.updatedOffer
            useCase.jalnetecManager.startTimer(jalnetec.remainingTime)
            useCase.jalnetecManager.accept()
            return Single.just(true)
        }
    }

    /**
     * Lets getCurrentJalnetecState compute the TierIncentive through the manager extension at
     * subscription time.
     */
    private class CurrentJalnetecStateMapper(private val restaurantId: Long?) : Function<JalnetecManager, TierIncentive> {
        override fun apply(jalnetecManager: JalnetecManager): TierIncentive = jalnetecManager.getCurrentJalnetecState(restaurantId)
    }
}
