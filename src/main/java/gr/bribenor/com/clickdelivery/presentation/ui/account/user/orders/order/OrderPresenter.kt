/*
 * Drives the order details screen: it loads one order and then its rating, fills the view with the
 * order and its payment method, and handles rating, receipt resending and reordering. State
 * carried between calls lives in three fields: the rating read by the rating actions, the order's
 * shop id that startRestaurantNavigationFlow needs, and the reorder cart lines waiting for an
 * address. fetchOrder has to run before any shop navigation, since restaurantId is only set there.
 * Reordering goes from requestReorder to startReorder and then either straight to the shop or
 * through an address lookup that ends in handleServingAddress or the address screen.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order

import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.models_from_main_project.CartItem
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.rating.order.DomainOrderRating
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.ratings.RatingsUseCase
import gr.bribenor.com.clickdelivery.data.model.toViewModel
import gr.bribenor.com.clickdelivery.data.model.ReorderProduct
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.domain.usecase.order.ReorderUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.views.thankyou.orderinfo.OrderInfoItemView
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.tracker.TrackingSource
import gr.bribenor.com.clickdelivery.tracker.OrderDeliveryErrorEvent
import gr.bribenor.com.clickdelivery.utils.extensions.getPaymentPair
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.greenrobot.eventbus.EventBus
import state.ComponentListState
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Every subscription here is added to compositeDisposable and observes on the Android main thread
 * before it touches the view.
 */
class OrderPresenter(
    private val addressRepository: AddressRepository,
    private val ratingsUseCase: RatingsUseCase,
    private val orderRepositoryNew: OrderRepository,
    private val cartUseCase: CartUseCase,
    private val eventBus: EventBus,
    private val reorderUseCase: ReorderUseCase,
) : BasePresenter2<OrderView2, ComponentListState>(ComponentListState()), UserOrderPresenter {

    /**
     * Last known rating of the order; set by fetchRating (null on error or when the response holds
     * no DomainOrderRating) and by updateRating, and read by onEditRatingClicked and onRateOrder.
     */
    private var rating: DomainOrderRating? = null
    /**
     * Shop of the loaded order, set only in fetchOrder; while it is null,
     * startRestaurantNavigationFlow reports an error instead of navigating.
     */
    private var restaurantId: Long? = null
    /**
     * The order's lines that the shop still has, as cart lines (an offer's lines as one offer per
     * bundle); they go in the cart as the shop opens, once the address is picked.
     */
    private var reorderItems: List<CartItem> = emptyList()

    /**
     * Loading shows on subscribe and is dismissed after either success or error. A response whose
     * data is not a DomainUserOrder is reported as an error with no throwable. The shop id is
     * stored before fetchRating and handleOrder, so later navigation can use it.
     */
    override fun fetchOrder(orderId: Long) {
        orderRepositoryNew.getOrder(orderId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showLoading()
            }
            .doAfterTerminate {
                view?.dismissLoading()
            }
            .subscribeBy(
                onError = {
                    view?.onError(it)
                },
                onSuccess = {
                    val order = it.data as? DomainUserOrder
                    if (order != null) {
                        restaurantId = order.restaurant?.id
                        // The rating is requested separately while the order is shown, and its
                        // views update whenever it arrives.
                        fetchRating(order)
                        handleOrder(order)
                    } else {
                        view?.onError(null)
                    }
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Chooses one of three rating states: a rating with overall above zero shows the rating view
     * and hides the rate box; otherwise a rateable order shows the rate box; otherwise both are
     * hidden. Example: overall 0f with canBeRated true gives the rate box. If the data is not a
     * DomainOrderRating, rating becomes null and the views stay as they were; on error both views
     * are hidden.
     */
    private fun fetchRating(order: DomainUserOrder) {
        ratingsUseCase.getOrderRating(order.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it, "Could not get rating for order with id: ${order.id}")
                    rating = null
                    view?.hideRatingView()
                    view?.hideRateBox()
                },
                onSuccess = {
                    rating = it.data as? DomainOrderRating
                    (it.data as? DomainOrderRating)?.let { rating ->
                        when {
                            rating.overall > 0f -> {
                                view?.hideRateBox()
                                view?.updateRatingView(rating, animate = false)
                            }

                            order.canBeRated -> {
                                view?.hideRatingView()
                                view?.updateRateBox(order)
                            }

                            else -> hideRatingViews()
                        }
                    }
                },
            ).addTo(compositeDisposable)
    }

    /**
     * Tracks that the resend button was seen, which happens only for orders that support
     * resending, then shows the order and builds the payment row. getPaymentPair supplies the icon
     * and the Google Pay flag, and a missing payment description gives an empty subtitle.
     */
    private fun handleOrder(order: DomainUserOrder) {
        postReceiptResendEvent(order, "RECEIPT_RESEND_BUTTON_VIEWED")
        view?.showOrder(order)

        val (paymentType, showLogo) = order.paymentType.getPaymentPair()

        val paymentInfoItem = OrderInfoItemView.ViewModel(
            titleViewText = ViewTextStringResource(StringResourceIds.order_confirmation_basic_info_payment_method_title),
            subtitle = ViewTextString(order.paymentDescription.orEmpty()),
            iconRes = paymentType,
            comment = null,
            isGooglePayItem = showLogo
        )
        view?.updatePaymentInfo(paymentInfoItem)
    }

    private fun hideRatingViews() {
        view?.let {
            it.hideRateBox()
            it.hideRatingView()
        }
    }

    /**
     * Example: a stored rating with canBeRated false shows the unavailable message even when the
     * order's own flag is true.
     */
    override fun onEditRatingClicked(order: DomainUserOrder) {
        // A known rating decides on its own; the order's flag is only the fallback
        if (rating?.canBeRated ?: order.canBeRated) {
            view?.rateOrder(order, fromReviewScreen = false)
        } else {
            view?.showEditRatingUnavailable()
        }
    }

    /**
     * Does nothing while no rating is stored, so the review screen opens only after fetchRating or
     * updateRating has supplied one. The tracking source tells a push notification entry apart
     * from the order details screen.
     */
    override fun onRateOrder(order: DomainUserOrder, fromReviewScreen: Boolean) {
        val screenTypeToTrack = if (fromReviewScreen) TrackingSource.PUSH_NOTIFICATIONS else TrackingSource.ORDER_DETAILS
        rating?.let {
            view?.postReviewInfo(ReviewInfo(order.toViewModel(), it, screenTypeToTrack))
        }
    }

    /**
     * The button is disabled as the request starts and is enabled again only by the cooldown
     * timer, which runs after both success and failure. A success response without ResendReceipt
     * data is handled as a failure carrying the response message.
     */
    override fun onResendReceiptClicked(order: DomainUserOrder) {
        postReceiptResendEvent(order, "RECEIPT_RESEND_BUTTON_CLICKED")

        orderRepositoryNew.resendReceipt(order.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.updateResendReceiptLoading(isLoading = true)
                view?.updateResendReceiptAvailability(isAvailable = false)
            }
            .doAfterTerminate {
                view?.updateResendReceiptLoading(isLoading = false)
            }
            .subscribeBy(
                onError = {
                    handleResendReceiptError(
                        order = order,
                        errorMessage = it.message
                    )
                },
                onSuccess = {
                    val resendReceipt = it.data as? app.order.summary.ResendReceipt
                    if (resendReceipt != null) {
                        postReceiptResendEvent(order, "RECEIPT_RESEND_SUCCESS")
                        view?.updateResendReceiptMessage(
                            isVisible = true,
                            messageText = resendReceipt.successMessage
                        )
                        scheduleResendReceiptAvailability(order)
                    } else {
                        handleResendReceiptError(
                            order = order,
                            errorMessage = it.message
                        )
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Shows the generic technical message rather than the server error, which goes only into the
     * tracking event, and still starts the cooldown.
     */
    private fun handleResendReceiptError(order: DomainUserOrder, errorMessage: String?) {
        postReceiptResendEvent(order, "RECEIPT_RESEND_FAILED", errorMessage)
        view?.updateResendReceiptMessage(
            isVisible = true,
            messageTextRes = StringResourceIds.generic_technical_issue
        )
        scheduleResendReceiptAvailability(order)
    }

    // Events are only tracked for orders that support resending the receipt
    private fun postReceiptResendEvent(
        order: DomainUserOrder,
        eventName: String,
        errorMessage: String? = null
    ) {
        if (order.resendReceipt) {
            eventBus.post(
                OrderDeliveryErrorEvent(
                    eventName,
                    order.id,
                    order.restaurant?.id,
                    order.restaurant?.name,
                    order.restaurant?.vertical?.name,
                    order.transportMethod?.key,
                    errorMessage
                )
            )
        }
    }

    /**
     * After RESEND_RECEIPT_THRESHOLD_SECS the button is enabled and the message hidden. The timer
     * sits in compositeDisposable, so disposing that cancels the re-enable.
     */
    private fun scheduleResendReceiptAvailability(order: DomainUserOrder) {
        postReceiptResendEvent(order, "RECEIPT_RESEND_COOLDOWN_SCREEN_VIEWED")

        Completable.timer(RESEND_RECEIPT_THRESHOLD_SECS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                postReceiptResendEvent(order, "RECEIPT_RESEND_BUTTON_RENABLED")
                view?.updateResendReceiptAvailability(isAvailable = true)
                view?.updateResendReceiptMessage(isVisible = false)
            }
            .addTo(compositeDisposable)
    }

    /**
     * Clears the selected address through the cart use case only; no navigation starts here.
     */
    override fun onShopInfoLayoutClicked() {
        cartUseCase.setSelectedAddress(null)
    }

    /**
     * Clears the CartManager's selected address before the flow checks it.
     */
    override fun navigateToShopProfileWithAddressCheck() {
        CartManager.getInstance().setSelectedAddress(null)
        startRestaurantNavigationFlow()
    }

    /**
     * Builds cart lines and keeps them for later. Lines that are invalid or whose product is
     * missing from the map are dropped. Lines without offerId become CartProducts. Lines with an
     * offerId are grouped by offerId and offerBundle, so two bundles of the same offer become two
     * CartOffers, and an offer missing from the map gets price 0.0. Example: 5 lines with 1
     * dropped shows the shortage sheet, while an empty product list has sizes 0 and 0 and starts
     * the reorder with no lines.
     */
    override fun requestReorder(orderId: Long) {
        reorderUseCase.getReorderWithProductsAndOffers(orderId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    view?.onReorderError(it)
                },
                onSuccess = { (reorder, products, offers) ->
                    // Products are keyed as OrderReorderUseCase keys them: the id, then " <offer>"
                    // on an offer's line.
                    val product = { line: ReorderProduct -> products["${line.productId}${line.offer?.let { " $it" }.orEmpty()}"] }
                    val lines = reorder.products.orEmpty().filter { it.isValid && product(it) != null }
                    reorderItems = lines.filter { it.offerId == null }.map { cartUseCase.buildCartProduct(it, product(it)!!) } +
                        lines.filter { it.offerId != null }.groupBy { it.offerId to it.offerBundle }.map { (key, bundle) ->
                            CartOffer(offers[key.first], offers[key.first]?.price ?: 0.0, products = bundle.map { cartUseCase.buildCartProduct(it, product(it)!!) })
                        }
                    // Lines the shop no longer has are told first; the sheet's accept adds the rest.
                    if (lines.size < reorder.products.orEmpty().size) view?.showProductShortageBottomSheet() else startReorder()
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Same path as opening the shop profile: the selected address is cleared, and reorderItems are
     * added only once an address is set.
     */
    override fun startReorder() {
        navigateToShopProfileWithAddressCheck()
    }

    /**
     * Called by selectServingAddress when exactly one address serves the shop, and from outside
     * through the presenter interface. With the address set, the flow takes the branch that fills
     * the cart and opens the shop.
     */
    override fun handleServingAddress(address: DomainAddress) {
        CartManager.getInstance().setSelectedAddress(address)
        startRestaurantNavigationFlow()
    }

    /**
     * Without a stored shop id, it dismisses loading, reports an empty error and stops.
     */
    private fun startRestaurantNavigationFlow() {
        val currentRestaurantId = restaurantId ?: run {
            view?.dismissLoading()
            view?.onError(Throwable())
            return
        }

        if (CartManager.getInstance().hasSelectedAddress()) {
            // The order's lines are its shop's: another shop viewed last (whose screen, still behind,
            // refreshes and validates its cart on the address pick) is let go first, so the shop
            // opened next keeps them (CartUseCaseImpl.setViewingShop).
            if (cartUseCase.viewingShop?.info?.id != currentRestaurantId) cartUseCase.viewingShop = null
            // Offers and products go through separate cart calls; any item that is not a CartOffer
            // is cast to CartProduct.
            reorderItems.forEach { if (it is CartOffer) cartUseCase.addOffer(it) else cartUseCase.addProduct(it as CartProduct) }
            // Emptied right after adding, so a later pass through this flow does not add the same
            // lines twice.
            reorderItems = emptyList()
            view?.openRestaurant(currentRestaurantId) ?:
                run {
                    view?.dismissLoading()
                    view?.onError(Throwable())
                }
        } else {
            // With no address yet, the items stay in reorderItems until an address is set and this
            // flow runs again.
            requestAddressBeforeRestaurantNavigation(currentRestaurantId)
        }
    }

    /**
     * An error, or data that is not a list, falls back to the address screen for this shop.
     */
    private fun requestAddressBeforeRestaurantNavigation(restaurantId: Long) {
        // As in fetchOrder, the loading callbacks sit below observeOn, so dismissLoading runs on
        // the main thread.
        addressRepository.getAddressList(restaurantId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showLoading()
            }
            .doAfterTerminate {
                view?.dismissLoading()
            }
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    view?.openAddress(restaurantId = restaurantId)
                },
                onSuccess = {
                    val addressList = it.data as? List<DomainAddress>
                    if (addressList != null) {
                        selectServingAddress(addressList, restaurantId)
                    } else {
                        view?.openAddress(restaurantId = restaurantId)
                    }
                }
            ).addTo(compositeDisposable)
    }

    /**
     * An address is chosen automatically only when the choice is unambiguous: exactly one served
     * address is selected and the flow resumes. Zero or several served addresses, or a null list,
     * open the address screen. Example: three addresses with one served selects that one.
     */
    private fun selectServingAddress(addressList: List<DomainAddress>?, restaurantId: Long) {
        val servingAddresses = mutableListOf<DomainAddress>()
        addressList?.forEach { address ->
            if (address.isServed) {
                servingAddresses.add(address)
            }
        }

        if (servingAddresses.size == 1) {
            handleServingAddress(servingAddresses.first())
        } else {
            view?.openAddress(restaurantId = restaurantId)
        }
    }

    /**
     * Replaces the stored rating, so onEditRatingClicked and onRateOrder use the new one from then
     * on.
     */
    override fun updateRating(rating: DomainOrderRating) {
        this.rating = rating
    }

    companion object {
        /**
         * Seconds the resend button stays disabled after each resend attempt, whether it succeeded
         * or failed.
         */
        private const val RESEND_RECEIPT_THRESHOLD_SECS = 30L
    }
}
