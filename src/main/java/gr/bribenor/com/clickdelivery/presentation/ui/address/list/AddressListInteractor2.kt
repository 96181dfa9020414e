/*
 * Connects the address list presenter to the domain layer: it runs address calls on the IO
 * scheduler, keeps the shop id given to init and posts tracking events on the EventBus, each
 * tagged "user_addresses". The stored shop id controls both the address query and whether the list
 * is in serving mode, so init has to run before those calls. A successful delete that removes the
 * selected address also clears the cart selection and the cached components and addresses, and
 * marks launcher data for refresh.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.list

import gr.bribenor.com.clickdelivery.tracker.AddressDeliveryEvent
import gr.bribenor.com.clickdelivery.tracker.AddressScreenParams
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeEventParams
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeParams
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.ShopSearchRepository
import com.bribenor.domain.usecase.address.AddressUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class AddressListInteractor2(
    private val addressUseCase: AddressUseCase,
    private val cartUseCase: CartUseCase,
    private val launcherUseCase: LauncherUseCase,
    private val searchUseCase: ShopSearchRepository,
    private val memoryCache: DeliveryCache,
    private val eventBus: org.greenrobot.eventbus.EventBus
) : AddressListInteractor {

    /**
     * Null until init runs, and stays null when the list is not opened for a shop.
     */
    private var shopId: Long? = null

    /**
     * The delete request runs on the IO scheduler, and DeleteAddressMapper turns its result into
     * the deleted address or an error. doOnSuccess therefore runs only when the server confirms
     * the deletion.
     */
    override fun deleteAddress(address: DomainAddress): Single<DomainAddress> =
        addressUseCase.deleteAddress(address.id)
            .subscribeOn(Schedulers.io())
            .flatMap(DeleteAddressMapper(address))
            .doOnSuccess {
                // Deleting the selected address clears the selection and the cached data
                cartUseCase.selectedAddress()?.let { selectedAddress ->
                    if (selectedAddress.id == it.id) {
                        cartUseCase.setSelectedAddress(null)
                        memoryCache.remove(DeliveryCache.CacheKey.COMPONENTS)
                        memoryCache.remove(DeliveryCache.CacheKey.ADDRESSES)
                        launcherUseCase.setShouldRefreshData(true)
                    }
                }
            }

    /**
     * Passed straight through, with no scheduler set here, unlike the address calls.
     */
    override fun deleteAllVendorsByLatLong(latitude: Double, longitude: Double): Completable =
        searchUseCase.deleteAllVendorsByLatLong(latitude, longitude)

    override fun detach() {
        super.detach()
    }

    override fun getAddressList(): Single<List<DomainAddress>> =
        addressUseCase.getAddressList(shopId)
            .subscribeOn(Schedulers.io())

    override fun init(shopId: Long?) {
        this.shopId = shopId
    }

    /**
     * Serving mode simply means init received a non-null shop id.
     */
    override fun isInServingMode(): Boolean {
        return shopId != null
    }

    /**
     * Marks the address as a saved one in the click event.
     */
    override fun postAddressClickedEvent(address: DomainAddress) {
        eventBus.post(
            AddressDeliveryEvent(
                address,
                "user_addresses",
                AddressDeliveryEvent.SavedAddressType.SAVED.toString()
            )
        )
    }

    override fun postAddressEditEvent(address: DomainAddress) {
        eventBus.post(AddressScreenParams(address, "user_addresses"))
    }

    override fun postOnAddressDeleteClicked() {
        eventBus.post(ScreenTypeParams("user_addresses"))
    }

    override fun postOnAddressDeletedEvent() {
        eventBus.post(ScreenTypeEventParams("user_addresses"))
    }
}
