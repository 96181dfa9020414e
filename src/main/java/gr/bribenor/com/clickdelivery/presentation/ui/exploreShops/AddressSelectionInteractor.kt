/*
 * Declares the model-side calls behind address selection. Address lists and the tooltip check come
 * back as RxJava Singles, and order tracking comes back as a Flowable of status paired with user
 * statistics. The remaining members are plain getters, flags and calls that return nothing, so
 * they complete synchronously.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.exploreShops

import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.order.status.DomainOrderStatus
import com.bribenor.domain.model.user.DomainUserStatistics
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import interactor.Interactor
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * The explore-shops screen's interactor (written from its implementer
 * ExploreShopsActivityInteractorImpl and its user AddressSelectionPresenter).
 */
interface AddressSelectionInteractor : Interactor {
    fun clearAddressChangeTooltip()

    fun clearAddressTooltip()

    fun clearCurrentLocationAddress()

    /**
     * fetchAddresses and getAddresses have the same signature. The contract does not tell them
     * apart, so read the implementer before using one in place of the other.
     */
    fun fetchAddresses(): Single<List<DomainAddress>>

    fun getAddresses(): Single<List<DomainAddress>>

    /**
     * The return type is nullable, so callers must handle having no current-location address.
     */
    fun getCurrentLocationAddress(): DomainAddress?

    fun getOrderStateObservable(orderId: Long): Flowable<Pair<DomainOrderStatus, DomainUserStatistics>>

    fun getSelectedAddress(): DomainAddress?

    fun hasChangedAddress(): Boolean

    fun hasLocationPermission(): Boolean

    fun pausedActivity()

    fun postAddressEditEvent(address: DomainAddress)

    fun postPendingTrackingEvents(orderId: Long, cartMapModel: CartMapModel, statistics: DomainUserStatistics)

    fun saveAskedGrantedPermission()

    /**
     * The parameter is nullable, so the same call can also set no selected address.
     */
    fun setSelectedAddress(address: DomainAddress?)

    fun shouldShowChangeAddressTooltip(): Single<Boolean>

    fun timeHasPassed(): Boolean
}
