package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import analytics.EventLogger
import app.checkout.CheckoutItemType
import app.checkout.ItemData
import app.checkout.MultiItem
import app.component.DomainNotification
import state.ComponentListState
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.checkout.DomainCoupon
import com.bribenor.domain.model.configuration.OrderAttribute
import com.bribenor.domain.model.configuration.Provisioning
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.model.order.recent.DomainUserRecentOrder
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.repository.LoyaltyRepository
import com.bribenor.domain.repository.PaymentTicketRepository
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.NotificationsUseCase
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.tracker.OrderAttributeSelection
import gr.bribenor.com.clickdelivery.utils.extensions.addKeyToStoredAttributes
import gr.bribenor.com.clickdelivery.utils.extensions.createCsrCartModel
import gr.bribenor.com.clickdelivery.utils.extensions.getSelectedOrderAttributeKeys
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.SingleSubject
import payment.PaymentMethodsService
import sca.ScaLogger
import service.OrderRepository as ServiceOrderRepository
import service.JalnetecApi
import timber.log.Timber

class CheckoutPresenter(
        private val addressRepository: AddressRepository,
        private val notificationUseCase: NotificationsUseCase,
        private val orderRepository: ServiceOrderRepository,
        private val paymentsUseCase: PaymentMethodsService,
        private val loyaltyRepository: LoyaltyRepository,
        private val orderRepositoryNew: com.bribenor.domain.repository.OrderRepository,
        private val paymentRepository: PaymentTicketRepository,
        private val jalnetecRepository: JalnetecApi,
        private val cartUseCase: CartUseCase,
        private val memoryCache: DeliveryCache,
        private val storageRepository: StorageRepository,
        private val shopUseCase: ShopUseCase,
        private val scaLoggerDelegate: ScaLogger,
        private val eventLogger: EventLogger,

        ) : BasePresenter2<CheckoutView, ComponentListState>(ComponentListState()),
    CheckoutPresenterContract {

    private var adyenClientId: String? = null
    private var couponsDisposable: Disposable? = null
    private var deviceData: String? = null
    private var googlePayIsDisabled: Boolean? = null
    private var hasSentAvailableCouponsEvent: Boolean = false
    private var lastErrorCode: String? = null
    private var lastErrorMessage: String? = null
    private var lastReminderHashCode: Int? = null

    private var lastValidationHadOffers: Boolean = false

    private var submitDisposable: Disposable? = null
    private var userAgent: String? = null

    private var isOnCouponDisount : Boolean = false

    private var recentOrder: DomainUserRecentOrder? = null

    // region init_properties
    private val provisioning: Provisioning = AppSession.getInstance().provisioning
    private val userManager: UserManager = UserManager.getInstance()
    private var cartMapModel: CartMapModel = CartMapModel()
    private var cartManager: CartManager = CartManager.getInstance()
    val jalnetecManager: JalnetecManager = JalnetecManager.getInstance()
    private var userCouponList: MutableList<DomainCoupon> = mutableListOf()
    private val braintreeDeviceDataEmitter = SingleSubject.create<String>()


    companion object {
        private const val CART_VALIDATION_DELAY = 500L

        const val MOBILE_NOT_VALIDATED = "mobile_not_validated"
        const val INVALID_ADDRESS = "invalid_address"
        const val INVALID_PAYMENT_METHOD = "invalid_payment_method"
        const val INVALID_DELIVERY_METHOD = "invalid_delivery_method"
        const val INVALID_ORDER = "invalid_order"
        const val PIRAEUS_PAYMENT_FAILED = "piraeus_payment_failed"
        const val RESTAURANT_IS_CLOSE = "restaurant_is_closed"
        const val REDIRECT = "redirect"
        const val GOOGLE_PAY_INITIALIZATION = "google_pay_initialization"
        private const val INFORMED_SHOP_KEYS_LIMIT = 100
    }

    /**
     * Looks for the jalnetec offer whose restaurant matches the shop being viewed. Any request error
     * becomes false, so callers always get a value and never an error.
     */
    private fun acceptUpdatedJalnetecOffer(): Single<Boolean> {
        jalnetecManager.jalnetec.offers.firstOrNull {
            it.restaurant?.id == cartManager.viewingShop?.info?.id
        }?.let { offer ->
            val address = cartUseCase.selectedAddress()
            // A missing reservation code is sent as 0.
            return jalnetecRepository.acceptJalnetec(address?.latitude,
                address?.longitude,
                cartManager.viewingShop?.info?.id,
                jalnetecManager.jalnetec.id,
                offer.reservation?.code ?: 0L)
                .map {
                    // The jalnetec is replaced before the timer starts, so the remaining time passed
                    // in comes from the updated jalnetec, not the old one.
                    jalnetecManager.jalnetec.updateJalnetecWithOfferStatus(
                        offer
                    ).let { updatedJalnetec ->
                        jalnetecManager.jalnetec = updatedJalnetec.jalnetec
                        jalnetecManager.selectedOffer = updatedJalnetec.updatedOffer
                        jalnetecManager.startTimer(jalnetecManager.jalnetec.remainingTime)
                        jalnetecManager.accept()
                        // Emits true only if the manager still returns a jalnetec after accepting.
                        jalnetecManager.getJalnetec() != null
                    }
            }.onErrorReturn { return@onErrorReturn false }
        } ?: run {
            // No offer matches this shop, so no request is sent and the result is false.
            return Single.just(false)
        }
    }

    // region helper_methods

    private fun checkForSavedTip(listOfAttr: List<OrderAttribute?>) {
        // With no saved tip preference there is nothing to restore.
        val savedTipType =
            storageRepository.loadStringData("pref_key_save_tip", null) ?: return
        val paymentKey = cartMapModel.getPaymentMethod()
        val deliveryKey = cartMapModel.getTransportMethod()?.option?.key

        // Check if savedTipType exists in list of keys
        if (!getSelectedOrderAttributeKeys(paymentKey, deliveryKey).contains(savedTipType)) {
            // Attributes that don't list the current payment type become null, so
            // firstNotNullOfOrNull skips them. The first remaining attribute with a value keyed by
            // the saved tip wins. If none matches, nothing is selected.
            listOfAttr.map { attribute ->
                if (attribute?.payment_methods?.contains(cartMapModel.getPaymentMethod()?.paymentType) == true)
                    attribute
                else
                    null
            }.firstNotNullOfOrNull { attribute ->
                attribute?.let { attr ->
                    attr.values?.firstOrNull { value ->
                        value?.key == savedTipType
                    }?.let { value ->
                        attr to value
                    }
                }
            }?.let { (attribute, value) ->
                org.greenrobot.eventbus.EventBus.getDefault().post(OrderAttributeSelection(attribute, value))
                addKeyToStoredAttributes(attribute.id.orEmpty(), value)
            }
        }
    }

    private fun checkForCsrAndReminders() {
        view?.setRemindersAndCsrList(getCsrAndRemindersCheckoutItems())
    }

    private fun addCsr(csr: Provisioning.Csr?) {
        // A null csr clears the cart's csr. In both cases the cart is refreshed afterwards.
        cartManager.csr = csr?.let { createCsrCartModel(it) }
        updateCart()
    }



    /**
     * Wraps the whole cart in a single item tagged as the checkout middle section.
     */
    private fun buildMultiItems(cart: Cart) = listOf(MultiItem(listOf(CheckoutItemType.CHECKOUT_MIDDLE.value), ItemData.CartData(cart)))

    private fun checkForAvailableDiscounts() {
        // Manual discounts are offered only when no jalnetec has been accepted. A shop with a null
        // or empty discount list leaves the view untouched.
        if(!isAcceptedJalnetec()) {
            cartManager.viewingShop?.catalog?.discounts?.takeIf { it.isNotEmpty() }?.let { disc ->
                val manualDisounts = getManualDiscounts(cartManager.viewingShop?.catalog?.discounts)
                // The index is -1 when no manual discount matches the cart's discount code, or
                // when there are no manual discounts. If getManualDiscounts returns null, the view
                // is not updated at all.
                val selectedDiscount =
                    manualDisounts?.indexOfFirst { cartManager.discountCode == it.id } ?: -1
                manualDisounts?.let {
                    view?.updateManualDiscountView(
                        it.toMutableList(), selectedDiscount
                    )
                }
            }
        }
    }

    private fun checkForNotifications() {
        // If cart() returns null, no request is made. The selected address coordinates may be null
        // and are passed through as they are. Failures are only logged, so the view gets
        // notifications only on success. The subscription is added to compositeDisposable.
        cartUseCase.cart()?.flatMap { cart ->
            notificationUseCase.getNotifications(
                DomainNotification.ScreenType.CHECKOUT,
                cartManager.selectedAddress?.latitude,
                cartManager.selectedAddress?.longitude,
                cart.restaurantId,
                cart = cart
            )
        }?.map(ResponseDataMapper)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribeBy(
                onError = {
                    Timber.e(
                        it, "Could not get CheckoutActivity notifications"
                    )
                }, onSuccess = { view?.handleNotifications(it) })
            ?.addTo(compositeDisposable)
    }

    // endregion

}
