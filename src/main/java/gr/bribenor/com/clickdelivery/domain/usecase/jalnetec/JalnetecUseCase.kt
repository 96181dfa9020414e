/*
 * Declares the contract for the Jalnetec feature: synchronous checks for active or accepted state,
 * either overall or per shop, plus reactive operations that load tier state, accept, reject and
 * fetch offers as RxJava Single or Completable results. Several operations take a nullable shopId,
 * so implementations must decide what a null shop means.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.jalnetec

import app.incentive.TierIncentive
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import com.bribenor.domain.model.models_from_main_project.Jalnetec
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface JalnetecUseCase {
    fun startJalnetecIfAvailable()

    fun hasActiveJalnetec(): Boolean

    fun hasActiveJalnetec(shopId: Long): Boolean

    fun hasAcceptedJalnetec(shopId: Long): Boolean

    fun getCurrentActiveJalnetec(): Jalnetec?

    fun getCurrentJalnetecState(shopId: Long?): Single<TierIncentive>

    fun acceptJalnetecForShop(shopId: Long?): Single<Boolean>

    /**
     * jalnetecId has no default and follows defaulted parameters, so callers that skip shopId or
     * notify must pass it by name.
     */
    fun rejectJalnetec(shopId: Long? = null, notify: Boolean = true, jalnetecId: Long?): Completable

    fun getOffers(
        shopOptions: ShopOptions,
        onlyFreeOffers: Boolean,
        shopUuid: String,
    ): Single<JalnetecOffersResult>

    fun reset()

    /**
     * Each case shown is a data-free object, so a when over this sealed type matches them by
     * identity, and adding a case forces exhaustive whens to handle it.
     */
    sealed class JalnetecOffersResult {
        object JalnetecOffersEmpty : JalnetecOffersResult()

        object JalnetecOffersUnavailable : JalnetecOffersResult()

        object JalnetecOffersLoading : JalnetecOffersResult()
    }
}
