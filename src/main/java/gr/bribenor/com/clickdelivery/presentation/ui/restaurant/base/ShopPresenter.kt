/*
 * Presenter for shop screens. It runs use-case calls as RxJava Singles, adds each subscription to
 * compositeDisposable, and sends results to the view cast to the listener type each result needs.
 * A view that doesn't implement that type simply receives nothing. The bottom panel first works
 * out whether the user has no saved addresses, caching that answer, and then asks the shop use
 * case for the panel state. A favourite toggle posts a tracking event on the default EventBus
 * before it notifies the view.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base

import app.Action2
import app.component.DomainNotification
import app.domain.result.ApiError
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.NotificationsUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.tracker.AddToFavoritesEvent
import gr.bribenor.com.clickdelivery.tracker.RemoveFromFavoritesEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import state.ComponentListState
import timber.log.Timber

open class ShopPresenter<V>(
    private val shopUseCase: ShopUseCase,
    private val notificationUseCase: NotificationsUseCase,
    private val cartUseCase: CartUseCase,
    private val addressUseCase: AddressUseCase
) : BasePresenter2<V, ComponentListState>(ComponentListState()), RestaurantPresenter {

    /**
     * Caches whether the address list is empty, where null means no lookup has finished yet.
     * Nothing in this class ever clears it.
     */
    private var emptyAddresses: Boolean? = null

    private var notification: DomainNotification? = null

    private object AddressListEmptyMapper : Function<List<DomainAddress>, Boolean> {
        override fun apply(it: List<DomainAddress>): Boolean {
            return it.isEmpty()
        }
    }

    private object NotificationListMapper : Function<ApiError, List<DomainNotification>> {
        override fun apply(it: ApiError): List<DomainNotification> {
            // Any data that isn't a List becomes an empty list. The cast is unchecked, so the
            // element types are never verified.
            @Suppress("UNCHECKED_CAST")
            return it.data as? List<DomainNotification> ?: emptyList()
        }
    }

    protected fun checkForNotifications() {

        val domainShop: DomainShopInfo? = shopUseCase.getShopProfileDataModel()?.shop?.info

        // The request is for the shop profile screen, using the selected address's coordinates and
        // the shop's id and slug, all of which may be null. Of the chains in this class, only this
        // one sets io and main-thread schedulers.
        notificationUseCase.getNotifications(
            DomainNotification.ScreenType.SHOP_PROFILE,
            latitude = cartUseCase.selectedAddress()?.latitude,
            longitude = cartUseCase.selectedAddress()?.longitude,
            since = domainShop?.id,
            cursor = domainShop?.slug
        ).map(NotificationListMapper)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(onError = {
            Timber.e("Could not fetch notifications")
        }, onSuccess = { notifications ->
            (view as? AcceptedOrderView?)?.handleNotifications(notifications)
        })
        .addTo(compositeDisposable)
    }

    override fun refreshPanelView(isLoading: Boolean) {

        getEmptyAddressesObservable()
            .flatMap {
                shopUseCase.getShopBottomPanelDataMapModel(isLoading, it, false, null)
            }
            .subscribeBy(onError = {
                Timber.e(it)
            }, onSuccess = { viewState ->
                (view as? RestaurantBaseView?)?.updatePanelMapModel(viewState)
            })
            .addTo(compositeDisposable)
    }

    override fun toggleToFavourite() {
        shopUseCase.toggleToFavourite()
            .subscribeBy(onError = {
                Timber.e(it)
            }, onSuccess = { action ->
                postFavoritesEvent(action)
                if (action == Action2.AddAction) {
                    (view as? FavouriteListener?)?.onAddedToFavourite()
                } else {
                    (view as? FavouriteListener?)?.onRemovedToFavourite()
                }
            })
            .addTo(compositeDisposable)
    }

    override fun validateCart() {
        cartUseCase.validateCart(false)  // Java interface: validateCart(force)
    }

    // The result of the address lookup is cached once no address is selected.
    private fun getEmptyAddressesObservable(): Single<Boolean> =
        when {
            // A selected address returns false at once, with no lookup and no change to the cache.
            cartUseCase.selectedAddress() != null -> {
                Single.just(false)
            }
            emptyAddresses != null -> {
                Single.just(emptyAddresses!!)
            }
            else -> {
                addressUseCase.getAddressList(null)
                    .map(AddressListEmptyMapper)
                    .onErrorReturn { false }
                    .doOnSuccess {
                        emptyAddresses = it
                    }
            }
        }

    private fun postFavoritesEvent(action: Action2) {
        val shop = shopUseCase.getShopProfileDataModel()?.shop?.info

        // Without shop info, no tracking event is posted.
        if (shop != null) {
            val bus = EventBus.getDefault()
            if (action == Action2.AddAction) {
                bus.post(AddToFavoritesEvent(shop.id, shop.title))
            } else {
                bus.post(RemoveFromFavoritesEvent(shop.id, shop.title))
            }
        }
    }
}
