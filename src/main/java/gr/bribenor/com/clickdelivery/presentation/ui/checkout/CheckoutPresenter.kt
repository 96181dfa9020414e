/*
 * Presenter for the checkout screen: it keeps the cart, payment method, coupons, discounts,
 * reminders, CSR donations, the jalnetec offer and order submission in step with CheckoutView.
 * checkAvailableFeatures starts the screen by subscribing to cart validation results and loading
 * payment state, recent orders, delivery methods, reminders and reorder components. Each
 * validation result then goes through observeCartResult into updateComponents, while updateCart
 * rebuilds cartMapModel and pushes it to the view. Most user actions change CartManager and then
 * call validateCart. Submission runs local guard checks in submitOrder, then one Rx chain (PayPal
 * device data, token refresh, cart validation, jalnetec check, submit call) whose response
 * onSubmitOrderResponse turns into a Google Pay start, a 3DS redirection, the finished-order
 * screen or an error sheet; state is shared through the CartManager, JalnetecManager and
 * UserManager singletons.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import gr.bribenor.com.clickdelivery.observability.EventLogger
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
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.bribenor.domain.model.models_from_main_project.Discount
import com.bribenor.domain.model.models_from_main_project.DiscountModel
import com.bribenor.domain.model.payments.DomainCreditCard
import com.bribenor.domain.model.payments.DomainPaymentMethod.CASH
import com.bribenor.domain.model.payments.DomainPaymentMethod.CREDIT_CARD
import com.bribenor.domain.model.payments.DomainPaymentMethod.GOOGLE_PAY
import com.bribenor.domain.model.payments.DomainPaymentMethod.PAYPAL
import com.bribenor.domain.model.payments.DomainPaymentMethod.REVOLUT
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.payment.drawer.PaymentMethodsAdapter.ViewPaymentMethod
import gr.bribenor.com.clickdelivery.utils.extensions.getCurrentJalnetecState
import gr.bribenor.com.clickdelivery.utils.extensions.updateDeliveryMethods
import gr.bribenor.com.clickdelivery.worker.MemoryWorker
import app.availability.AvailabilityStatus.DISABLED
import app.domain.catalog.DeliveryMethodsState
import app.availability.RevolutReturn
import app.domain.catalog.CartValidationState
import coupon.DomainCouponInfo
import app.domain.result.ApiError
import checkout.mapper.toComponent
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.payments.DomainPaymentMethod
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.tracker.CartErrorEvent
import gr.bribenor.com.clickdelivery.tracker.ReminderParams
import gr.bribenor.com.clickdelivery.tracker.ShopTrackingEvent
import app.component.ListComponent
import observability.EventStatus
import observability.LogLevel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.bribenor.data.repository.OrderRepositoryImpl
import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.data.model.response.CheckoutResponse
import gr.bribenor.com.clickdelivery.tracker.CouponsPaymentEvent
import gr.bribenor.com.clickdelivery.tracker.JalnetecOrderOfferInfo
import gr.bribenor.com.clickdelivery.tracker.RiderTipParams
import app.availability.AvailabilityStatus
import app.availability.GooglePayConfig
import java.math.BigDecimal
import java.math.RoundingMode
import org.json.JSONObject
import app.incentive.TierIncentive
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.bribenor.domain.model.models_from_main_project.BrowserInfo
import com.bribenor.domain.model.models_from_main_project.PaymentData
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState
import gr.bribenor.com.clickdelivery.tracker.CartMapEvent
import gr.bribenor.com.clickdelivery.tracker.RemindersParams
import org.greenrobot.eventbus.EventBus
import zenrorio.toJalnetecViewModel
import app.cart.CartSnapshot
import app.domain.catalog.MaxQuantityInfo
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.CartItem
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType
import gr.bribenor.com.clickdelivery.tracker.JalnetecData
import gr.bribenor.com.clickdelivery.tracker.ScaEventTrackingEvent
import gr.bribenor.com.clickdelivery.tracker.ScaEventTypeEvent
import gr.bribenor.com.clickdelivery.tracker.ScaEventTypeEventB
import gr.bribenor.com.clickdelivery.tracker.ScaFailedEvent
import io.reactivex.rxjava3.core.Flowable
import sca.ScaLogSource
import app.order.summary.OrderSource
import app.shop.ShopItem
import android.net.Uri
import app.navigation.CartValidateCommand
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import gr.bribenor.com.clickdelivery.data.model.response.Action
import gr.bribenor.com.clickdelivery.data.model.response.mapToCustomAction
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.tracker.ProductCommentEvent
import gr.bribenor.com.clickdelivery.tracker.CsrAmountEvent
import gr.bribenor.com.clickdelivery.tracker.CsrAmountTrackEvent
import gr.bribenor.com.clickdelivery.tracker.CsrAmountInfo
import gr.bribenor.com.clickdelivery.enums.ViewType as TransportViewType
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeBottomSheet
import gr.bribenor.com.clickdelivery.utils.extensions.generateCartMapModel
import gr.bribenor.com.clickdelivery.utils.extensions.getOrderAttributesForCart
import gr.bribenor.com.clickdelivery.utils.extensions.getOrderAttributesForCheckout
import gr.bribenor.com.clickdelivery.utils.extensions.isPartial
import gr.bribenor.com.clickdelivery.utils.extensions.shouldShowSof
import java.util.concurrent.TimeUnit
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.tracker.AddressScreenParams
import app.availability.DomainPayPalAccount

/**
 * Repositories and use cases come in through the constructor, but provisioning and the cart, user
 * and jalnetec managers are singletons read when the presenter is built, so any other screen using
 * those managers sees and changes the same cart, payment and jalnetec state.
 */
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

    /**
     * Set from the Google Pay config in onGooglePayPaymentMethodsLoaded. onSubmitOrderResponse
     * needs it both to start a Google Pay payment and to begin an Adyen 3DS redirection; while it
     * is null the Google Pay path refetches the config and the 3DS path ends in
     * onSubmitResponseError.
     */
    private var adyenClientId: String? = null
    /**
     * Holds only the latest coupon request; getUserCoupons disposes it before starting another, so
     * an older, slower response cannot overwrite newer coupon data, and detach disposes it as
     * well.
     */
    private var couponsDisposable: Disposable? = null
    /**
     * Device data captured by updateDeviceDataForPaypal and sent as the cart's paymentData when
     * the selected method is PAYPAL or PAYPAL_VAULT.
     */
    var deviceData: String? = null
    /**
     * Three states: null before any availability result, true after disableGooglePay, false after
     * enableGooglePay. Only true can hide Google Pay in getPaymentMethods, and only while the
     * stored preference is not true.
     */
    private var googlePayIsDisabled: Boolean? = null
    /**
     * Keeps CouponsPaymentEvent to one post per payment method; doUpdateOnPaymentMethodChange
     * clears it so the next coupon load reports again.
     */
    private var hasSentAvailableCouponsEvent: Boolean = false
    /**
     * Error code and message of the previous failed submit; recordExceptionForSubmitError adds
     * them to the next report and then overwrites them with the current ones.
     */
    private var lastErrorCode: String? = null
    private var lastErrorMessage: String? = null
    /**
     * Hash of the last reminder list posted as RemindersParams; a list with the same hash is not
     * posted again.
     */
    private var lastReminderHashCode: Int? = null

    /**
     * Whether the previous validation result left offers in the cart; observeCartResult compares
     * it with the current cart to spot offers that just disappeared.
     */
    private var lastValidationHadOffers: Boolean = false

    /**
     * The running submission chain; submitOrder disposes it before building a new one, so a second
     * submit replaces the first instead of running beside it.
     */
    private var submitDisposable: Disposable? = null
    /**
     * Set by enableGooglePay and sent as BrowserInfo inside the paymentData of every non-PayPal
     * submission; null until enableGooglePay runs.
     */
    private var userAgent: String? = null

    /**
     * Set true by addCoupon, false by removeCoupon and by updateCouponState when the coupon is
     * invalid; setOnCouponDisount writes it from outside.
     */
    private var isOnCouponDisount : Boolean = false

    /**
     * First accepted recent order, passed to the bottom panel request in updatePanelView; stays
     * null for logged-out users because checkRecentOrders makes no request for them.
     */
    private var recentOrder: DomainUserRecentOrder? = null

    // region init_properties
    private val provisioning: Provisioning = AppSession.getInstance().provisioning
    private val userManager: UserManager = UserManager.getInstance()
    /**
     * Snapshot of the cart rebuilt on every updateCart. Coupons, tips, submission events and the
     * Google Pay total all read the payment method, transport method and amount from it, so they
     * are only as fresh as the last updateCart.
     */
    private var cartMapModel: CartMapModel = CartMapModel()
    private var cartManager: CartManager = CartManager.getInstance()
    val jalnetecManager: JalnetecManager = JalnetecManager.getInstance()
    /**
     * Latest coupons from the loyalty request, returned by getCachedCoupons; empty until the first
     * successful load.
     */
    private var userCouponList: MutableList<DomainCoupon> = mutableListOf()
    /**
     * Bridges the view's device-data callback into the submit chain. A SingleSubject keeps the
     * first value it receives, so later onBraintreeDeviceDataReceived calls change nothing and
     * every later subscriber gets that first value at once.
     */
    private val braintreeDeviceDataEmitter = SingleSubject.create<String>()

    companion object {
        // 500 ms, the same delay onProductQuantityUpdated passes as a literal when a quantity
        // change is debounced.
        private const val CART_VALIDATION_DELAY = 500L

        // Error codes the submit response can carry. onSubmitResponseError and
        // onSubmitOrderResponse match the same strings written out as literals, so editing a value
        // here does not change that matching.
        const val MOBILE_NOT_VALIDATED = "mobile_not_validated"
        const val INVALID_ADDRESS = "invalid_address"
        const val INVALID_PAYMENT_METHOD = "invalid_payment_method"
        const val INVALID_DELIVERY_METHOD = "invalid_delivery_method"
        const val INVALID_ORDER = "invalid_order"
        const val PIRAEUS_PAYMENT_FAILED = "piraeus_payment_failed"
        const val RESTAURANT_IS_CLOSE = "restaurant_is_closed"
        const val REDIRECT = "redirect"
        const val GOOGLE_PAY_INITIALIZATION = "google_pay_initialization"
        // Matches the cap saveShopKey applies with a literal 100.
        private const val INFORMED_SHOP_KEYS_LIMIT = 100
        // Read by getPaymentMethods; enableGooglePay writes the same key as a literal.
        private const val PREF_GOOGLE_PAY_ENABLED = "pref_google_pay_enabled"
        // Location value sent in ReminderParams when a reminder on this screen is tapped.
        private const val TRACKING_LOCATION = "checkout"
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
            // The coordinates come from the cart's selected address and become null when none is
            // selected; a missing reservation code is sent as 0.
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
            return Single.just(false)
        }
    }

    // region helper_methods

    private fun checkForSavedTip(listOfAttr: List<OrderAttribute?>) {
        // Re-applies the remembered tip only when its key is not already among the selected
        // attribute keys for the current payment and delivery options. Example: saved key "tip_2"
        // with card payment; the first attribute whose payment_methods contains card and that has
        // a value keyed "tip_2" is selected through OrderAttributeSelection and stored. With no
        // match nothing changes.
        val savedTipType =
            storageRepository.loadStringData("pref_key_save_tip", null) ?: return
        val paymentKey = cartMapModel.paymentMethod
        val deliveryKey = cartMapModel.transportMethod?.option?.key

        // Check if savedTipType exists in list of keys
        if (!getSelectedOrderAttributeKeys(paymentKey, deliveryKey).contains(savedTipType)) {
            // Attributes that do not accept the current payment method become null so
            // firstNotNullOfOrNull skips them; the search stops at the first attribute that has a
            // value with the saved key.
            listOfAttr.map { attribute ->
                if (attribute?.payment_methods?.contains(cartMapModel.paymentMethod) == true)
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
        // A null CSR clears the cart's CSR. In both cases updateCart rebuilds cartMapModel and the
        // reminder and CSR sections.
        cartManager.csr = csr?.let { it.createCsrCartModel() }
        updateCart()
    }

    /**
     * The whole cart goes in a single CHECKOUT_MIDDLE item, which is the only input of the
     * checkout components request in updateComponents.
     */
    private fun buildMultiItems(cart: Cart) = listOf(MultiItem(listOf(CheckoutItemType.CHECKOUT_MIDDLE.value), ItemData.CartData(cart)))

    private fun checkForAvailableDiscounts() {
        // Manual discounts are offered only when no jalnetec has been accepted. A shop with a null
        // or empty discount list leaves the view untouched.
        if(!isAcceptedJalnetec()) {
            cartManager.viewingShop?.catalog?.discounts?.takeIf { it.isNotEmpty() }?.let { disc ->
                val manualDisounts = getManualDiscounts(cartManager.viewingShop?.catalog?.discounts)
                // indexOfFirst gives -1 when the cart's discount code matches no manual discount,
                // and -1 is passed to the view as is. Example: manual discounts with ids 7 and 9
                // and discount code 9 give index 1.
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
        // Needs a cart: when cartUseCase.cart() returns null no request is made. The request uses
        // the selected address coordinates and the cart's restaurant id, and failures are only
        // logged.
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

    private fun onCreditCardsLoaded(response: ApiError) {
        // Any saved card switches the selection to card, even when cash was selected, since
        // checkPreselectedPaymentMethod also asks for cards in the cash case. Example: cards A and
        // B with B as default select B; with no default, A is picked. With no cards the POS notice
        // is checked and the cart validated.
        if (!(response.data as List<DomainCreditCard>?).isNullOrEmpty()) {
            if ((response.data as List<DomainCreditCard>?)?.size == 1) {
                updatePaymentMethod(CREDIT_CARD, (response.data as List<DomainCreditCard>?)?.firstOrNull(), true)
            } else {
                // Prefer the card marked as default, else the first one
                updatePaymentMethod(
                    CREDIT_CARD,
                    (response.data as List<DomainCreditCard>?)?.firstOrNull { it.isDefault } ?: (response.data as List<DomainCreditCard>?)?.firstOrNull(),
                    true
                )
            }
        } else {
            checkShowPosNotSupportedForCash()
            validateCart()
        }
    }

    private fun onCreditCardsError(throwable: Throwable) {
        // Also used when the PayPal accounts request fails; validating keeps the screen updated
        // even without the payment data.
        Timber.e(throwable)
        validateCart()
    }

    private fun onPaymentOptionsLoaded(response: ApiError) {
        // Exactly one PayPal account is selected as PAYPAL_VAULT; with none or several the
        // selection stays as it is and the cart is only validated.
        if ((response.data as List<DomainPayPalAccount>?)?.size == 1) {
            (response.data as List<DomainPayPalAccount>?)?.firstOrNull()?.let { updatePaymentMethod(it) }
        } else {
            validateCart()
        }
    }

    private fun onRecentOrdersError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun onRecentOrdersLoaded(recentOrdersResponse: ApiError) {
        (recentOrdersResponse.data as List<DomainUserRecentOrder>?)?.let { orders ->
            recentOrder = orders.firstOrNull { it.isAccepted }
            updatePanelView()
        }
    }

    private fun clearMemory() {
        try {
            // MemoryWorker is enqueued as unique work under its class name; REPLACE means a run
            // that is still pending is replaced by this one. Any exception is logged and dropped
            // so a finished order is not affected.
            WorkManager.getInstance(App.getInstance().applicationContext).enqueueUniqueWork(
                MemoryWorker::class.java.simpleName,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(MemoryWorker::class.java).build()
            )
        } catch (e: Exception) {
            Timber.w("Could not clear memory @ order submit")
        }
    }

    private fun onPaymentMethodChangeError(throwable: Throwable) {
        // The error is shown, but cart and coupons are still refreshed so the screen matches the
        // new selection.
        view?.showErrorBottomSheet(throwable.message, null)
        updateCart()
        getUserCoupons()
    }

    private fun onPaymentMethodChanged(shouldValidateCart: Boolean) {
        // With validation the cart is revalidated; without it only coupons are refetched for the
        // new payment method. updateCart runs in both cases.
        if (shouldValidateCart) {
            validateCart()
        } else {
            getUserCoupons()
        }
        updateCart()
    }

    // The first two reminders go above the payment options and the rest below;
    // the CSR item joins the upper list while it has room
    private fun getCsrAndRemindersCheckoutItems(): CheckoutItemData {
        // Recommendation reminders are shown as components by handleReminders, so only the other
        // reminders go into these sections. Example: three reminders plus a CSR give two reminders
        // above and the third reminder then the CSR below; one reminder gives that reminder then
        // the CSR above.
        val remindersFromState = cartManager.viewingShop?.reminders?.mapNotNull { if (!it.isRecommendation()) it else null } ?: emptyList()

        val reminderItemsAbove = toReminderItemList(remindersFromState.take(2)).toMutableList<CheckoutItem>()
        val reminderItemsBelow = toReminderItemList(remindersFromState.filterIndexed { index, _ -> index >= 2 }).toMutableList<CheckoutItem>()

        val csr = getCsrItem()

        // The CSR item is offered only when the cart allows CSR for the selected payment method,
        // the same check updateCart uses before cleaning the CSR.
        if (csr != null && cartUseCase.isCsrAvailableForSelectedPaymentMethod()) {
            if (reminderItemsAbove.size < 2) {
                reminderItemsAbove.add(csr)
            } else {
                reminderItemsBelow.add(csr)
            }
        }

        // Building the data also posts the reminder event, which triggerRemindersLoadedEvent
        // deduplicates.
        return CheckoutItemData(
            firstSectionItemList = reminderItemsAbove.toList(),
            secondSectionItemList = reminderItemsBelow.toList()
        ).apply { triggerRemindersLoadedEvent(this) }
    }

    private fun getCsrItem(): CheckoutItem.CsrItem? {
        // A random CSR from provisioning is offered only when provisioning reports CSR, the cart
        // holds products or offers, and no CSR is already in the cart. The list is shuffled on
        // every call, so each updateCart can show a different CSR.
        fun getRandomCsr(): Provisioning.Csr? =
            provisioning?.csr
                ?.shuffled()
                ?.firstOrNull()

        val randomCsr = getRandomCsr()

        val isShopChangedWithCsr = cartManager.csr != null

        return if (
            randomCsr != null &&
            provisioning?.hasCsr() == true &&
            (cartUseCase.getCartProducts().isNotEmpty() || cartUseCase.getCartOffers().isNotEmpty()) &&
            !isShopChangedWithCsr
        )
            CheckoutItem.CsrItem(randomCsr)
        else
            null
    }

    /**
     * With no viewed shop the state is read for id -1.
     */
    private fun getCurrentJalnetecState(): TierIncentive =
        JalnetecManager.getInstance()
            .getCurrentJalnetecState(
                cartManager.viewingShop?.info?.id ?: -1
            )

    private fun getDeliveryMethods() {
        // Runs only with a viewed shop and a cart; the loading indicator is shown on subscribe and
        // dismissed when the request ends either way.
        if (cartManager.viewingShop != null) {
            cartUseCase.cart()
                ?.doOnSubscribe { view?.showLoading() }
                ?.doAfterTerminate { view?.dismissLoading() }
                ?.flatMap { cart -> orderRepository.getDeliveryMethods(cart) }
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeBy(
                    onError = {
                        Timber.e(it)
                        if (CartManager.getInstance().deliveryMethods.isEmpty()) {
                            view?.showDeliveryMethodsError()
                        } else if (CartManager.getInstance().selectedTransportMethod == null) {
                            view?.showDeliveryMethodBottomSheet()
                        }
                    },
                    onSuccess = { response ->
                        if (response is ApiError.ApiPayloadError) {
                            CartManager.getInstance().updateDeliveryMethods(
                                (response.data as DeliveryMethodsState?)?.deliveryMethods,
                                (response.data as DeliveryMethodsState?)?.preselectedKey
                            )
                        } else {
                            CartManager.getInstance().updateDeliveryMethods(null, null)
                        }
                        if (CartManager.getInstance().deliveryMethods.isEmpty()) {
                            view?.showDeliveryMethodsError()
                        } else if (CartManager.getInstance().selectedTransportMethod == null) {
                            view?.showDeliveryMethodBottomSheet()
                        }
                    }
                )
                ?.addTo(compositeDisposable)
        }
    }

    private fun dismissDeliveryTiersLoading() {
        view?.dismissLoading()
    }

    private fun onDeliveryTiersError(throwable: Throwable) {
        Timber.e(throwable, "Could not get delivery tiers cost")
    }

    private fun onDeliveryTiersLoaded(commands: CommandsContextWrapper) {
        // The delivery tiers arrive as commands that the view runs itself.
        view?.executeCommands(commands)
    }

    private fun getManualDiscounts(
        discountModels: List<DiscountModel>?
    ): List<DiscountModel>? =
        discountModels?.filter { it.mode == Discount.Mode.MANUAL }

    private fun getPaymentMethods()
            : List<ViewPaymentMethod> {

        // Builds the payment drawer in the fixed order cash, card, Revolut, PayPal, Google Pay.
        // Each status comes from the shop's payment methods, entries whose status is DISABLED are
        // dropped, and isSelected follows cartMapModel. No viewed shop or no payment methods gives
        // an empty list.
        val info = cartManager.viewingShop?.info ?: return listOf()
        val paymentMethods = info.paymentMethods ?: return listOf()

        return listOf(

            ViewPaymentMethod(
                title = if (info.supportsPosWithCash) R.string.payment_with_cash_pos else R.string.payment_with_cash,
                subtitle = if (!info.supportsPosWithCash && info.shouldInformForPosUnavailability) {
                    R.string.payment_with_cash_pos_not_supported_long
                } else {
                    null
                },
                icon = R.drawable.ic_cash,
                paymentMethod = CASH,
                paymentMethodStatus = paymentsUseCase.cashIsEnabled(paymentMethods),
                isSelected = cartMapModel.paymentMethod == CASH
            ),

            ViewPaymentMethod(
                title = R.string.payment_with_credit_card,
                icon = R.drawable.ic_credit_card,
                paymentMethod = CREDIT_CARD,
                paymentMethodStatus = paymentsUseCase.creditCardIsEnabled(paymentMethods),
                isSelected = cartMapModel.paymentMethod == CREDIT_CARD
            ),

            ViewPaymentMethod(
                title = R.string.payment_with_revolut,
                icon = R.drawable.ic_revolut,
                paymentMethod = REVOLUT,
                paymentMethodStatus = paymentsUseCase.revolutIsEnabled(paymentMethods),
                isSelected = cartMapModel.paymentMethod == REVOLUT
            ),

            ViewPaymentMethod(
                title = R.string.payment_with_paypal,
                icon = R.drawable.ic_paypal,
                paymentMethod = PAYPAL,
                paymentMethodStatus = paymentsUseCase.paypalIsEnabled(paymentMethods),
                isSelected = cartMapModel.paymentMethod == PAYPAL
            ),

            ViewPaymentMethod(
                title = R.string.payment_with_google_pay,
                icon = R.drawable.ic_google_pay,
                paymentMethod = GOOGLE_PAY,
                // Google Pay stays disabled unless the stored preference turns it on
                paymentMethodStatus = if (googlePayIsDisabled == true && storageRepository.loadBooleanData(PREF_GOOGLE_PAY_ENABLED, false) != true) {
                    DISABLED
                } else {
                    paymentsUseCase.googlePayIsEnabled(paymentMethods)
                },
                isSelected = cartMapModel.paymentMethod == GOOGLE_PAY
            )

        ).filter { it.paymentMethodStatus != DISABLED }
    }

    private fun onUserCouponsError(shouldShowBottomSheet: Boolean, throwable: Throwable) {
        // The badge drops to zero, but a requested bottom sheet still opens, so the coupon sheet
        // appears even when loading fails.
        Timber.e(throwable, "Could not get available coupons")
        view?.updateCouponsBadge(0)
        handleCouponsBottomSheet(shouldShowBottomSheet)
    }

    private fun showWeightedInfo(isCartValid: Boolean) {
        // isCartValid is true only the first time a shop key is seen, so the weighted-items dialog
        // shows once per key.
        if (isCartValid) {
            view?.showWeightedItemsInfoDialog()
        }
    }

    private fun userCouponsLoaded(showBottomSheet: Boolean, couponsInfo: DomainCouponInfo) {
        // The list is cached first, then a disabled applied coupon is removed, then the badge and
        // event are updated, and last the sheet opens if asked.
        userCouponList = couponsInfo.coupons as MutableList<DomainCoupon>
        handleSelectedCoupon(couponsInfo.coupons)
        handleCouponsBadge(couponsInfo.couponCount, couponsInfo.coupons)
        handleCouponsBottomSheet(showBottomSheet)
    }

    private fun handleSelectedCoupon(coupons: List<DomainCoupon>) {
        // An applied coupon that is missing from the list is kept; only one present and marked
        // disabled is removed, which also revalidates the cart.
        val couponCode = cartManager.couponCode
        val selectedCoupon = coupons.find { it.code == couponCode }
        if (selectedCoupon?.enabled == false) {
            removeCoupon()
        }
    }

    private fun handleCouponsBadge(couponCount: Int, coupons: List<DomainCoupon>) {
        val couponCode = cartManager.couponCode
        // The badge count is shown only while no coupon is applied; an empty code counts as none.
        val isBadgeVisible = couponCode.isNullOrEmpty()
        view?.updateCouponsBadge(if (isBadgeVisible) couponCount else 0)
        postAvailableCouponsLoadedEvent(coupons, isBadgeVisible)
    }

    private fun handleCouponsBottomSheet(showBottomSheet: Boolean) {
        if (showBottomSheet) {
            view?.showCouponBottomSheet()
        }
    }

    private fun remindersFailed(throwable: Throwable) {
        timber.log.Timber.e("Could not get reorder component")
        view?.hideRecommendationComponents()
    }

    private fun remindersReceived(reminders: List<ComponentDataModel>) {
        // After the components are shown or hidden, updateCart also refreshes the reminder and CSR
        // sections.
        if (reminders.isEmpty()) {
            view?.hideRecommendationComponents()
        } else {
            view?.showRecommendationComponents(reminders)
        }
        updateCart()
    }

    private fun onReminderClicked(reminder: Reminder) {
        val shop = cartManager.viewingShop
        // The reminder is put in the memory cache under PRODUCTS_REMINDER before the tracking
        // event and navigation.
        memoryCache.set(DeliveryCache.CacheKey.PRODUCTS_REMINDER, reminder)
        org.greenrobot.eventbus.EventBus.getDefault().post(
            ReminderParams(
                reminder,
                TRACKING_LOCATION,
                shop?.info?.vertical,
                shop?.info?.id
            )
        )

        // Example: one item and no offers opens the product; no items and one offer opens the
        // offer; one item and one offer, or nothing at all, opens the reminder list.
        if (reminder.items.size + reminder.offers.size == 1 && reminder.items.isNotEmpty()) {
            reminder.items.firstOrNull()?.let {
                view?.onProductClicked(it, reminder)
            }
        } else if (reminder.items.size + reminder.offers.size == 1) {
            reminder.offers.firstOrNull()?.let {
                view?.onOfferClicked(it.id, reminder.id)
            }
        } else {
            view?.showReminderProductList(reminder)
        }
    }

    private fun observeReorder() {
        // No cart means no request. The reorder component is turned into data models through
        // ComponentsSourceFunction, and an empty result hides the section.
        cartUseCase
            .cart()
            ?.flatMap {
                orderRepositoryNew.getCheckoutReorderComponent(it)
                    .flatMap(ComponentsSourceFunction(this))
            }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = ::reorderFailed,
                onSuccess = ::reorderComponentsReceived
            )?.addTo(compositeDisposable)

    }

    private fun reorderFailed(throwable: Throwable) {
        timber.log.Timber.e("Could not get reorder component")
        view?.hideReorderComponents()
    }

    private fun reorderComponentsReceived(reorderComponents: List<ComponentDataModel>) {
        if (reorderComponents.isEmpty()) {
            view?.hideReorderComponents()
        } else {
            view?.showReorderComponents(reorderComponents)
        }
    }

    private fun handleReminders() {
        // Only the first recommendation reminder becomes a component, laid out as a grid when the
        // shop view type is GRID.
        cartUseCase.getReminders()
            .map {
                val shop = cartUseCase.viewingShop
                val component = (it.data as List<Reminder>?)?.find { reminder -> reminder.isRecommendation() }
                    ?.let { reminder ->
                        val isGrid =
                            shop?.info?.view?.type == DomainShopInfoViewEnum.GRID
                        reminder.toComponent(
                            shop?.info?.id,
                            isGrid
                        )
                    }
                // Without a recommendation reminder an empty list component is shown
                return@map component
                    ?: ApiError.ApiPayloadError(ListComponent("", null, null, null, null, null, null, null))
            }
            .flatMap {
                // A missing view delegate throws; inside flatMap this becomes an error, so
                // remindersFailed hides the recommendation section.
                view?.delegateForViewCallbacks?.getComponentsDataModelObservable(
                    it,
                    tag,
                    "reminder"
                )
                    ?: throw IllegalStateException("getDelegateForViewCallbacks == null")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = ::remindersFailed, onSuccess = ::remindersReceived)
            .addTo(compositeDisposable)

    }

    private fun observeCart() {
        // Long-lived subscription: each validation state the cart use case emits reaches
        // observeCartResult on the main thread.
        cartUseCase.observeCartValidation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::observeCartError,
                onNext = { observeCartResult(it) }
            ).addTo(compositeDisposable)
    }

    private fun observeCartResult(it: CartValidationState) {
        Timber.d("observeCart > onNext > invalidContext: ${invalidContext()}")
        // Results arriving after the view is gone or the activity is finishing are dropped.
        if (invalidContext()) return
        // SUCCESS, FAILED and ERROR_PRODUCTS share the same handling, except that FAILED also
        // dismisses loading. Example: the last result had one offer, the user removes it, and the
        // next result has none, so coupons are fetched again with force false; other states change
        // nothing.
        when (it) {
            CartValidationState.LOADING -> {
                view?.onCartValidationShowLoading()
            }

            CartValidationState.SUCCESS -> {
                view?.onCartValidationUpdateEvent()
                if (lastValidationHadOffers && cartUseCase.cartOffers.isEmpty()) {
                    getUserCoupons(false)
                }
                lastValidationHadOffers = !cartUseCase.cartOffers.isEmpty()
                updateComponents()
            }

            CartValidationState.FAILED -> {
                view?.dismissLoading()
                view?.onCartValidationUpdateEvent()
                if (lastValidationHadOffers && cartUseCase.cartOffers.isEmpty()) {
                    getUserCoupons(false)
                }
                lastValidationHadOffers = !cartUseCase.cartOffers.isEmpty()
                updateComponents()
            }

            CartValidationState.ERROR_PRODUCTS -> {
                view?.onCartValidationUpdateEvent()
                if (lastValidationHadOffers && cartUseCase.cartOffers.isEmpty()) {
                    getUserCoupons(false)
                }
                lastValidationHadOffers = !cartUseCase.cartOffers.isEmpty()
                updateComponents()
            }

            else -> Unit
        }
    }

    private fun observeCartError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun isAcceptedJalnetec(): Boolean {
        val shop = cartManager.viewingShop
        // With no viewed shop the check uses id -1.
        return jalnetecManager.hasAcceptedJalnetec(shop?.info?.id ?: -1L)
    }

    private fun handleGooglePayError(showErrorSheet: Boolean) {
        // Only a selected Google Pay is moved away, to card when enabled and otherwise to cash;
        // the error sheet opens only when asked.
        if (cartManager.getSelectedPaymentMethod() == DomainPaymentMethod.GOOGLE_PAY) {
            selectDefaultElectronicPaymentMethod()
        }
        if (showErrorSheet) {
            view?.showErrorBottomSheet(null, null)
        }
    }

    /**
     * Only a CheckoutActivity view can report finishing; any other non-null view counts as valid.
     */
    private fun invalidContext(): Boolean =
        view == null || (view as? CheckoutActivity)?.isFinishing == true

    private fun logRevolutResultEvent(result: RevolutReturn) {

        val shop = cartManager.viewingShop
        val shopId = shop?.info?.id ?: -1L

        // Cancelled logs a warning but still reports EventStatus.Failure; only Success reports
        // EventStatus.Success, while Failure and Unknown both log errors.
        val (status, logLevel) = when (result) {
            is RevolutReturn.Success -> "success" to LogLevel.Info
            is RevolutReturn.Cancelled -> "cancelled" to LogLevel.Warning
            is RevolutReturn.Failure, is RevolutReturn.Unknown -> "failure" to LogLevel.Error
        }
        eventLogger.logEvent(
            "payment", logLevel,
            if (status == "success") EventStatus.Success else EventStatus.Failure,
            mapOf(
                "payment_flow" to "app_to_app",
                "payment_status" to status,
                "payment_method" to DomainPaymentMethod.REVOLUT.apiKey,
                "shop_id" to shopId.toString(),
            )
        )
    }

    // Returns true the first time a shop key is seen and remembers it
    private fun productItemCartUpdatedCheck(shopKey: String): Boolean {
        // Reads storage, so onProductItemCartUpdated runs it on the io scheduler. A missing stored
        // list counts as empty. Example: stored ["a", "b"] and key "c" give true and save ["c",
        // "a", "b"]; key "c" again gives false.
        val informedShopKeysData =
            storageRepository.loadObjectData<List<String>>(
                "pref_key_weighted_items_informed_shop_keys",
                object : TypeToken<List<String>>() {}
            )
        val informedShopKeys = informedShopKeysData ?: emptyList()

        val contains = informedShopKeys.contains(shopKey)
        val isCartValid = !contains

        if (!contains) {
            saveShopKey(shopKey, informedShopKeys)
        }
        return isCartValid
    }

    private fun productItemCartUpdatedFailed(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun onSubmitResponseError(message: String?, code: String, redirectUrl: String? = null) {
        // Maps a submit error code to state changes and an error sheet; codes not listed get the
        // generic handling at the end.
        when (code) {
            "invalid_payment_method", "piraeus_payment_failed" -> {
                // The method keeps its type but loses its token, so for card or PayPal the next
                // submitOrder stops at the missing-token check.
                cartManager.setSelectedPaymentMethod(cartMapModel.paymentMethod, null, null, null)
                org.greenrobot.eventbus.EventBus.getDefault().post(CartErrorEvent(cartMapModel, code, message))
                view?.showErrorBottomSheet(message, code)
            }

            "redirect" -> {
                // A redirect without a URL does nothing, not even an error sheet.
                if (redirectUrl != null) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(ShopTrackingEvent(cartManager.viewingShop!!.info!!.id))
                    view?.initiateRedirectFlow(redirectUrl, cartMapModel.paymentMethod)
                }
            }

            "restaurant_is_closed" -> {
                // The cart is emptied in both the manager and the use case, and the shop is marked
                // closed before the sheet shows.
                cartManager.clearCart()
                cartUseCase.clearItems()
                cartManager.viewingShop?.info?.isOpen = false
                view?.showErrorBottomSheet(message, code)
            }

            "mobile_not_validated" -> {
                // The user is saved as unverified, so the next submitOrder stops at the verified
                // check.
                userManager?.user?.verified = false
                userManager?.saveUser()
                view?.showErrorBottomSheet(message, code)
            }

            else -> {
                // A CartErrorEvent is posted for unlisted codes only when Google Pay is the
                // selected method.
                if (cartManager.getSelectedPaymentMethod() == DomainPaymentMethod.GOOGLE_PAY) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(CartErrorEvent(cartMapModel, code, message))
                }
                view?.showErrorBottomSheet(message, null)
            }
        }
    }

    private fun onValidationJalnetecFailed() {
        // The jalnetec is cleared and the cart revalidated whether the reject call succeeds or
        // fails, and also when there is no jalnetec to reject.
        jalnetecManager?.jalnetec?.let { jalnetec ->
            val shopId = cartManager.viewingShop?.info?.id
            jalnetecRepository.rejectJalnetec(jalnetec.id, shopId).subscribeBy(
                onError = {
                    jalnetecManager.clear(true)
                    validateCart()
                },
                onComplete = {
                    jalnetecManager.clear(true)
                    validateCart()
                }
            )
        } ?: run {
            jalnetecManager.clear(true)
            validateCart()
        }
    }

    /**
     * Both jalnetec validation failures drop the jalnetec state and validate the cart again.
     */
    private fun onValidationJalnetecFailedError(presenter: CheckoutPresenter, it: Throwable) {
        Timber.e(it)
        presenter.jalnetecManager.clear(true)
        presenter.validateCart()
    }

    private fun onValidationJalnetecFailedNoError(presenter: CheckoutPresenter) {
        Timber.e("================= on Validation Failed ===========")
        presenter.jalnetecManager.clear(true)
        presenter.validateCart()
    }

    private fun postAvailableCouponsLoadedEvent(coupons: List<DomainCoupon>, couponIsOrderCostValid: Boolean) {
        var countValid: Int = coupons.filter { it.enabled }.size
        if ((countValid <= 0) || (couponIsOrderCostValid.not())) {
            countValid = 0
        }
        val countInvalid = coupons.size - countValid
        if (!hasSentAvailableCouponsEvent && coupons.isNotEmpty()) {
            EventBus.getDefault().post(
                CouponsPaymentEvent(
                    countValid,
                    countInvalid,
                    cartManager.selectedPaymentMethod
                )
            )
            hasSentAvailableCouponsEvent = true
        }
    }

    private fun postRiderTipSavedEvent(riderTip: Double?, selectedTip: Boolean) {
        cartManager.viewingShop?.info?.let { info ->
            EventBus.getDefault().post(RiderTipParams(riderTip ?: 0.0, info.id, info.vertical, selectedTip))
        }
    }

    private fun recordExceptionForSubmitError(response: CheckoutResponse?, error: Throwable?) {
        // The response message wins over the throwable message. The data class is serialized to
        // JSON and used as the message of a new Throwable. Example: a first failure "X" is
        // reported with null previous values; a second failure "Y" carries errorCode "Y" and
        // lastErrorCode "X".
        val errorCode = response?.errorCode
        val errorMessage = response?.message ?: error?.message
        val e = SubmitErrorException(
            "Submit order error",
            errorCode,
            errorMessage,
            cartManager.selectedTransportMethod?.option?.key,
            cartManager.selectedPaymentMethod?.apiKey,
            cartUseCase.viewingShop?.info?.id,
            cartManager.hasCoupon(),
            lastErrorCode,
            lastErrorMessage
        )
        FirebaseCrashlytics.getInstance().recordException(Throwable(Gson().toJson(e)))

        lastErrorCode = e.errorCode
        lastErrorMessage = e.errorMessage
    }

    private fun recordPaymentMethodChangeException(method: DomainPaymentMethod, reason: String) {
        // Reported as a non-fatal with the method's api key and the reason.
        FirebaseCrashlytics.getInstance().recordException(Throwable("Payment selection error -> payment method -> ${method.apiKey}, reason -> $reason"))
    }

    private fun refreshPaymentToken(reset: Boolean): Single<Boolean> {
        // Only with reset true and card or Google Pay selected is a request made; otherwise it
        // emits true. For card the cards are refetched and the card with the selected hash is
        // stored again, refreshing its data; a card that is gone leaves the selection alone.
        // Errors emit true. For Google Pay a config without a token emits false. The submit chain
        // moves on to validateForSubmit whatever the value.
        if (reset) {
            if (CartManager.getInstance().selectedPaymentMethod == DomainPaymentMethod.CREDIT_CARD) {
                return paymentRepository.getCreditCards()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        val card = (it.data as List<DomainCreditCard>?)?.firstOrNull { card ->
                            card.hashcode == CartManager.getInstance().selectedPaymentMethodHash
                        }
                        if (card != null) {
                            updateCreditCardLocalStorage(DomainPaymentMethod.CREDIT_CARD, card)
                            updateCart()
                        }
                        true
                    }.onErrorReturn { true }
            } else if (CartManager.getInstance().selectedPaymentMethod == DomainPaymentMethod.GOOGLE_PAY) {
                return paymentsUseCase.getPaymentMethods()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        val googlePayData: GooglePayConfig? = (it.data as GooglePayConfig?)
                        val token = googlePayData?.token
                        if (token != null) {
                            cartManager.setSelectedPaymentMethod(
                                DomainPaymentMethod.GOOGLE_PAY,
                                token,
                                null,
                                null
                            )
                            updateCart()
                            true
                        } else {
                            false
                        }
                    }.onErrorReturn { true }
            }
        }
        return Single.just(true)
    }

    private fun remindersLoadedEventAlreadyTriggered(reminders: List<Reminder>): Boolean {
        // Only hashes are compared. Example: [A, B] returns false and is stored, [A, B] again
        // returns true, then [A] returns false.
        val hashCode = reminders.hashCode()
        return if (lastReminderHashCode == null || hashCode != lastReminderHashCode) {
            lastReminderHashCode = hashCode
            false
        } else {
            true
        }
    }

    private fun saveShopKey(currentShopKey: String, shopKeys: List<String>) {
        // The newest key goes first and the list is cut to 100. Example: with 100 keys stored, a
        // new key pushes out the last, oldest one.
        val savedShopKeys = shopKeys.toMutableList()
            .also { it.add(0, currentShopKey) }
            .let { it.take(100) }
        storageRepository.saveObjectData("pref_key_weighted_items_informed_shop_keys", savedShopKeys)
    }

    private fun selectDefaultElectronicPaymentMethod() {
        // Card when the shop enables it, otherwise cash with a non-fatal report; both notify, so
        // the cart is revalidated.
        val paymentsUseCase: PaymentMethodsService = paymentsUseCase
        if (paymentsUseCase.creditCardIsEnabled(cartManager.viewingShop?.info?.paymentMethods!!) == AvailabilityStatus.ENABLED) {
            updatePaymentMethod(DomainPaymentMethod.CREDIT_CARD, true)
        } else {
            recordPaymentMethodChangeException(DomainPaymentMethod.CREDIT_CARD, "selectDefaultElectronicPaymentMethod credit card not available")
            updatePaymentMethod(DomainPaymentMethod.CASH, true)
        }
    }

    private fun selectDefaultPaymentMethod() {
        // The current method is kept while the shop still enables it. An unavailable cash, Google
        // Pay or PayPal falls back to card or cash, an unavailable card falls back to cash, and
        // any other value, null included, selects cash. A shop without payment methods changes
        // nothing.
        val preselectedOnline = cartManager.selectedPaymentMethod
        val paymentMethods = cartManager.viewingShop?.info?.paymentMethods ?: return
        when (preselectedOnline) {
            DomainPaymentMethod.CASH -> {
                if (paymentsUseCase.cashIsEnabled(paymentMethods) != AvailabilityStatus.ENABLED) {
                    recordPaymentMethodChangeException(DomainPaymentMethod.CASH, "cash not available")
                    selectDefaultElectronicPaymentMethod()
                }
            }
            DomainPaymentMethod.CREDIT_CARD -> {
                if (paymentsUseCase.creditCardIsEnabled(paymentMethods) != AvailabilityStatus.ENABLED) {
                    recordPaymentMethodChangeException(DomainPaymentMethod.CREDIT_CARD, "creditcard not available")
                    updatePaymentMethod(DomainPaymentMethod.CASH, true)
                }
            }
            DomainPaymentMethod.GOOGLE_PAY -> {
                if (paymentsUseCase.googlePayIsEnabled(paymentMethods) != AvailabilityStatus.ENABLED) {
                    recordPaymentMethodChangeException(DomainPaymentMethod.GOOGLE_PAY, "google pay not available")
                    selectDefaultElectronicPaymentMethod()
                }
            }
            DomainPaymentMethod.PAYPAL -> {
                if (paymentsUseCase.paypalIsEnabled(paymentMethods) != AvailabilityStatus.ENABLED) {
                    recordPaymentMethodChangeException(DomainPaymentMethod.PAYPAL, "paypal not available")
                    selectDefaultElectronicPaymentMethod()
                }
            }
            else -> updatePaymentMethod(DomainPaymentMethod.CASH, true)
        }
    }

    private fun submitOrderLogError(it: Throwable) {
        Timber.e(it)
    }

    private fun onAddressLoadedForSubmit(presenter: CheckoutPresenter, shouldRefetchCardTokens: Boolean, googlePayData: JsonElement?, shouldValidate: Boolean, it: ApiError) {
        // The address as returned by the save call becomes the selection and submitOrder starts
        // again from its first check; the last Boolean goes to submitOrder's third parameter,
        // skipSmallOrderFee.
        presenter.cartManager.selectedAddress = it.data as DomainAddress?
        presenter.submitOrder(shouldRefetchCardTokens, googlePayData, shouldValidate)
    }

    private fun dismissLoadingOnSubmit(presenter: CheckoutPresenter) {
        presenter.view?.dismissLoading()
    }

    // GUESS: defined nowhere in the tree; validation completes by hiding the loading indicator, as DeliveryMethodHandler's callback does.
    private fun validateCartCompleted(presenter: CheckoutPresenter) {
        presenter.view?.dismissLoading()
    }

    private fun onSubmitOrderFailed(presenter: CheckoutPresenter, it: Throwable) {
        // Every error in the submit chain ends here, including the thrown validation failure and
        // the message-less jalnetec error. The Google Pay config is refetched with the one-second
        // delay, since the argument is false.
        Timber.d("CheckoutPresenter > Submit order > submit error")
        Timber.e(it)
        presenter.recordExceptionForSubmitError(null, it)
        presenter.updateGooglePayPaymentMethod(false)
        presenter.view?.showErrorBottomSheet(null, null)
    }

    private fun onSubmitOrderResponse(presenter: CheckoutPresenter, it: CheckoutResponse) {
        if (it.errorCode == "google_pay_initialization") {
            // google pay initialized, start the google pay payment for the order total in cents
            val minimumOrderValue = presenter.cartManager.minimumOrderValue?.sofAmount ?: 0.0
            // Example: amount 12.5 plus a 1.5 fee gives 14.0, times 100 gives 1400.0, scaled to
            // 1400.00 and 1400 as an Int; toInt drops any fraction left after scaling.
            val basketAmount = presenter.cartMapModel.amount + minimumOrderValue
            val sofActions = ((basketAmount * 100).toString())
            val totalPrice = BigDecimal(sofActions).setScale(2, RoundingMode.HALF_EVEN)
            val price = totalPrice.toInt()
            presenter.adyenClientId?.let { adyenClientId ->
                presenter.view?.beginGooglePayPayment(price, adyenClientId)
            } ?: run {
                // no Adyen client id or no view to start the payment
                Timber.d("CheckoutPresenter > Submit order > no adyenClientId")
                // Refetches the config with no delay and, on failure, shows the error sheet.
                presenter.updateGooglePayPaymentMethod(true)
            }
        } else {
            if (it.isSuccess) {
                // submit has been successfully completed
                Timber.d("CheckoutPresenter > Submit order > successful submit")
                // Only a successful response with no order id and the code "redirect" goes to the
                // 3DS branch.
                if (it.orderId != null || it.errorCode != "redirect") {
                    Timber.d("CheckoutPresenter > Submit order > ready for thank you")
                    if (presenter.jalnetecManager.hasAcceptedJalnetec(presenter.cartManager.viewingShop?.info?.id ?: -1L) && presenter.jalnetecManager.hasSelectedOffer()) {
                        EventBus.getDefault().post(JalnetecOrderOfferInfo(presenter.jalnetecManager.jalnetec, presenter.jalnetecManager.selectedOffer, it.orderId.toLong()))
                    }
                    // The offer event above reads jalnetec and selectedOffer, so it has to be posted
                    // before this clear(true).
                    presenter.jalnetecManager.clear(true)
                    // After the order: recent-order products for the shop are cleared, memory
                    // cleanup is scheduled and cached recent orders are removed before the view
                    // opens the finished-order screen.
                    presenter.cartUseCase.clearRecentOrderProducts(presenter.cartUseCase.viewingShop?.info?.id)
                    presenter.clearMemory()
                    DeliveryCache.remove(OrderRepositoryImpl.RecentOrdersCacheInfo())
                    presenter.view?.onOrderSubmitFinished(it.orderId.toLong())
                } else {
                    // 3D secure validation
                    Timber.d("CheckoutPresenter > Submit order > 3ds")
                    val token = it.redirectMetadata?.token
                    val action = it.redirectMetadata?.action
                    val adyenClientId = presenter.adyenClientId
                    val redirected = if (token != null && action != null && adyenClientId != null) {
                        Timber.d("CheckoutPresenter > Submit order > adyen 3ds")
                        // With Google Pay the token from the redirect metadata replaces the
                        // selected token before the redirection starts.
                        if (presenter.cartManager.selectedPaymentMethod == DomainPaymentMethod.GOOGLE_PAY) {
                            presenter.cartManager.setSelectedPaymentMethod(DomainPaymentMethod.GOOGLE_PAY, token, null, null)
                            presenter.updateCart()
                        }
                        // The action JSON is parsed into an Adyen Action; begin3DSRedirection's
                        // result is null when there is no view, which sends the flow to the error
                        // handling below.
                        presenter.view?.begin3DSRedirection(com.adyen.checkout.components.model.payments.response.Action.SERIALIZER.deserialize(JSONObject(action.toString())), adyenClientId)
                    } else {
                        null
                    }
                    if (redirected == null) {
                        // missing redirect data or no view to start the redirection
                        Timber.d("CheckoutPresenter > Submit order > onSubmitResponseError")
                        presenter.recordExceptionForSubmitError(it, null)
                        presenter.onSubmitResponseError(it.message ?: "", it.errorCode ?: "", it.redirectUrl)
                    }
                }
            } else {
                // submit was unsuccessful
                Timber.d("CheckoutPresenter > Submit order > unsuccessful submit")
                // The Google Pay config is refreshed with the delay, a non-fatal is recorded and
                // the error code is handled.
                presenter.updateGooglePayPaymentMethod(false)
                presenter.recordExceptionForSubmitError(it, null)
                presenter.onSubmitResponseError(it.message ?: "", it.errorCode ?: "")
            }
        }
    }

    // region contract override fun

    override fun addCoupon(couponCode: String?) {
        // The flag is set every time, but validation runs only when the code differs, so re-adding
        // the applied coupon does nothing else.
        isOnCouponDisount = true
        if (couponCode != cartManager.couponCode) {
            cartManager.setCoupon(couponCode)
            validateCart()
        }
    }

    // endregion contract

    private fun submitOrderAfterSuccessfulValidation(googlePayData: JsonElement? = null): Single<CheckoutResponse> {
        // Jalnetec validation must succeed and a cart must exist before anything is sent. On failure
        // the view is notified first, and the error carries no message.
        return validateActiveJalnetec()
            .flatMap { isSuccess ->
                val cart = cartUseCase.cart()
                if (cart != null && isSuccess) {
                    return@flatMap cart
                }
                onValidationJalnetecFailed()
                view?.orderValidationFailedJalnetec()
                return@flatMap Single.error<Cart>(Throwable())
            }
            .flatMap { presentationCart ->
                if (cartManager.selectedPaymentMethod == DomainPaymentMethod.GOOGLE_PAY &&
                    googlePayData == null
                ) {
                    // Google Pay without payment data sends no request: a response carrying
                    // "google_pay_initialization" goes to onSubmitOrderResponse, which starts the
                    // Google Pay payment instead.
                    Timber.d("CheckoutPresenter > Submit order > GOOGLE_PAY_INITIALIZATION")
                    val errorResponse = CheckoutResponse()
                    errorResponse.errorCode = "google_pay_initialization"
                    return@flatMap Single.just(errorResponse)
                }

                // The event carries cartMapModel as the last updateCart built it.
                EventBus.getDefault().post(CartMapEvent(cartMapModel))

                if (cartManager.selectedPaymentMethod == DomainPaymentMethod.PAYPAL ||
                    cartManager.selectedPaymentMethod == DomainPaymentMethod.PAYPAL_VAULT
                ) {
                    Timber.d("CheckoutPresenter > Submit order > submit call for paypal")
                    // PayPal sends the device data string; every other method sends PaymentData
                    // with the Google Pay data, null unless it came from a Google Pay submission,
                    // and the stored user agent.
                    presentationCart.paymentData = deviceData
                } else {
                    Timber.d("CheckoutPresenter > Submit order > submit call")
                    val paymentData = PaymentData(googlePay = googlePayData, browserInfo = BrowserInfo(userAgent))
                    presentationCart.paymentData = paymentData
                }

                return@flatMap orderRepository.submitOrder(presentationCart)
            }
    }

    private fun toReminderItemList(list: List<Reminder>): List<CheckoutItem.ReminderItem> =
        list.map { CheckoutItem.ReminderItem(it) }

    private fun triggerRemindersLoadedEvent(data: CheckoutItemData) {
        // Both sections are combined, upper first; CSR items are skipped, and an empty list is
        // never posted.
        val reminderList = arrayListOf<Reminder>().apply {
            addAll(
                data.firstSectionItemList.filterIsInstance<CheckoutItem.ReminderItem>()
                    .map { it.reminder })
            addAll(
                data.secondSectionItemList.filterIsInstance<CheckoutItem.ReminderItem>()
                    .map { it.reminder })
        }
        if (reminderList.isNotEmpty() && !remindersLoadedEventAlreadyTriggered(reminderList)) {
            Timber.d("CheckoutPresenter > triggerRemindersLoadedEvent > triggered")
            EventBus.getDefault().post(RemindersParams(reminderList))
        }
    }

    // region private update

    private fun updateComponents() {
        // No cart means no request. The cart goes through the checkout components request, the
        // view delegate and ComponentDataModelMapper; an empty result or any error hides the
        // status components.
        val cart = cartUseCase.cart() ?: return
        cart
            .flatMap { cartPresentation ->
                val components = buildMultiItems(cartPresentation)

                orderRepositoryNew.getCheckoutComponents(components)
            }
            .flatMap { list ->
                view?.delegateForViewCallbacks
                    ?.getComponentsDataModelObservable(list, tag)
                    ?: throw IllegalStateException("getDelegateForViewCallbacks == null")
            }
            .map(ComponentDataModelMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    view?.hideStatusComponents()
                    Timber.e(it)
                },
                onSuccess = { components ->
                    if (components.isEmpty()) view?.hideStatusComponents()
                    else view?.showStatusComponents(components)
                }
            )
            .addTo(compositeDisposable)
    }

    private fun updateCreditCardLocalStorage(
        method: DomainPaymentMethod,
        info: DomainCreditCard?
    ) {
        // A null card resets the selection and does not save the last payment type.
        if (info != null) {
            cartManager.setSelectedPaymentMethod(info)
            cartManager.saveLastSelectedPaymentType(method)
        } else {
            cartManager.resetSelectedPaymentMethod()
        }
    }

    private fun updateDeviceDataForPaypal(): Single<Boolean> {
        // Only PayPal and PayPal vault need device data: a vault ticket URL is fetched, the view
        // is asked for device data, and the chain waits on braintreeDeviceDataEmitter. A missing
        // URL or view becomes an error, and every error is recorded and turned into true, so
        // submission goes on with whatever deviceData already holds.
        if (cartManager.selectedPaymentMethod == DomainPaymentMethod.PAYPAL ||
            cartManager.selectedPaymentMethod == DomainPaymentMethod.PAYPAL_VAULT
        ) {
            Timber.d("CheckoutPresenter > Submit order > updateDeviceDataForPaypal")
            return paymentsUseCase.getPayPalTicketURLForVault(true)
                .flatMap { apiError ->
                    val tokenUrl = apiError.data as String?
                    if (tokenUrl != null) {
                        val currentView = view
                        if (currentView != null) {
                            currentView.requestBraintreeDeviceData(tokenUrl)
                            // observeOn moves the steps after the device-data value onto the io
                            // scheduler instead of the thread that delivered it.
                            return@flatMap braintreeDeviceDataEmitter
                                .observeOn(Schedulers.io())
                                .doOnSuccess {
                                    deviceData = it
                                }
                        }
                        return@flatMap Single.error<String>(Throwable("Could not receive device data (no view)"))
                    } else {
                        return@flatMap Single.error<String>(Throwable("Could not receive device data (no resource.data)"))
                    }
                }
                .map {
                    return@map true
                }.onErrorReturn {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    return@onErrorReturn true
                }
        }
        return Single.just(true)
    }

    // Error callback of the Google Pay payment methods request.
    private fun onGooglePayPaymentMethodsError(shouldNotifyUser: Boolean, throwable: Throwable) {
        // shouldNotifyUser is the submitOnTerminate flag of updateGooglePayPaymentMethod, so only
        // a submit-triggered refresh shows the error sheet.
        Timber.e(throwable)
        Timber.d("CheckoutPresenter > Google pay > updateGooglePayPaymentMethod > getPaymentMethods error")
        recordPaymentMethodChangeException(DomainPaymentMethod.GOOGLE_PAY, "failed")
        handleGooglePayError(shouldNotifyUser)
    }

    // Success callback of the Google Pay payment methods request.
    private fun onGooglePayPaymentMethodsLoaded(
        shouldNotifyUser: Boolean,
        shouldValidateCart: Boolean,
        apiError: ApiError
    ) {
        // The client id is stored for later Google Pay and 3DS use, the Adyen PaymentMethod is
        // parsed from the config and the view checks availability. A result with no config is
        // handled like a request error.
        val googlePayConfig = apiError.data as GooglePayConfig?
        if (googlePayConfig != null) {
            Timber.d("CheckoutPresenter > Google pay > updateGooglePayPaymentMethod > getPaymentMethods success")
            adyenClientId = googlePayConfig.clientId
            val paymentMethodObject = PaymentMethod.SERIALIZER.deserialize(googlePayConfig.config)
            val paymentMethod = paymentMethodObject as PaymentMethod
            view?.checkForGooglePayAvailability(
                paymentMethod,
                googlePayConfig.clientId,
                shouldNotifyUser
            )

            if (shouldValidateCart) {
                validateCart()
            }
        } else {
            Timber.d("CheckoutPresenter > Google pay > updateGooglePayPaymentMethod > getPaymentMethods error")
            recordPaymentMethodChangeException(
                DomainPaymentMethod.GOOGLE_PAY,
                "no data"
            )
            handleGooglePayError(shouldNotifyUser)
        }
    }

    // Error callback of the bottom panel update.
    private fun onPanelViewError(throwable: Throwable) {
        Timber.e(throwable)
    }

    // Success callback of the bottom panel update.
    private fun onPanelViewLoaded(tier: TierIncentive, panelViewState: CartViewState) {
        // A shop with no hasCoupons flag counts as having coupons.
        view?.updateCartBottomPanelViewView(
            panelViewState,
            cartManager.viewingShop?.info?.hasCoupons ?: true,
            tier.toJalnetecViewModel()
        )
    }

    private fun updateTip(orderAttribute: OrderAttribute?, value: OrderAttribute.Value?) {
        // Nothing happens without an attribute id. The selection event, the stored key, updateCart
        // and validateCart then run in that order.
        val id = orderAttribute?.id
        if (null != orderAttribute && null != id) {
            EventBus.getDefault().post(OrderAttributeSelection(orderAttribute, value))
            addKeyToStoredAttributes(id, value)
            updateCart()
            validateCart()
        }
    }

    // endregion private update

    // region jalnetec

    private fun validateActiveJalnetec(): Single<Boolean> {
        // When no jalnetec applies, validation passes at once and submission goes on.
        if (isAcceptedJalnetec()) {
            // Example: the fresh accepted offer is for restaurant 5 and the selected offer is also
            // for 5, so the jalnetec is replaced, the timer restarts and true is emitted; an
            // accepted offer for restaurant 8 emits false without changing the manager here.
            Timber.d("CheckoutPresenter > Submit order > validateActiveJalnetec")
            val address = cartManager.selectedAddress
            return jalnetecRepository.getOffers(
                address.latitude,
                address.longitude,
                cartManager.viewingShop?.info?.view?.type?.identifier
            )
                .flatMap { jalnetecResponse ->
                    if (jalnetecResponse.isSuccess) {
                        val acceptedOffer = jalnetecResponse.jalnetec?.acceptedOffer
                        if (acceptedOffer != null) {
                            val newAcceptedOffer = acceptedOffer.restaurant?.id
                            val oldAcceptedRestaurantId =
                                jalnetecManager?.selectedOffer?.restaurant?.id
                            val isApplicable = newAcceptedOffer == oldAcceptedRestaurantId
                            if (isApplicable) {
                                jalnetecManager.jalnetec = jalnetecResponse.jalnetec
                                // acceptedOffer was read from this jalnetec, so it is non-null here.
                                jalnetecManager.startTimer(jalnetecResponse.jalnetec!!.remainingTime)
                            }
                            return@flatMap Single.just(isApplicable)
                        }
                        // No accepted offer yet: store the fresh jalnetec first, then try to accept
                        // the updated offer.
                        jalnetecManager.jalnetec = jalnetecResponse.jalnetec
                        return@flatMap acceptUpdatedJalnetecOffer()
                            .map { isSuccess ->
                                if (!isSuccess) {
                                    // A failed accept redraws the panel and cart so the lost offer
                                    // is no longer shown.
                                    updatePanelView()
                                    updateCart()
                                }
                                return@map isSuccess
                            }
                    }
                    // An unsuccessful response, like any request error, clears the jalnetec and
                    // revalidates before emitting false.
                    onValidationJalnetecFailed()
                    return@flatMap Single.just(false)
                }
                .onErrorReturn {
                    onValidationJalnetecFailed()
                    false
                }
        } else {
            return Single.just(true)
        }
    }

    // endregion jalnetec

    override fun checkAvailableFeatures() {
        // The validation subscription starts before the calls below that can request validation;
        // the order step is set to CHECKOUT before payment, recent orders, discounts and
        // notifications load.
        observeCart()
        cartUseCase.setOrderStep(OrderSource.CHECKOUT)
        checkPreselectedPaymentMethod()
        checkRecentOrders()
        checkForAvailableDiscounts()
        checkForNotifications()
        // When delivery methods and a selection are already known, the drawer opens only if the
        // shop asks for it; otherwise the methods are fetched and getDeliveryMethods opens the
        // drawer or the error itself.
        if (!CartManager.getInstance().getDeliveryMethods().isNullOrEmpty()
            && CartManager.getInstance().getSelectedTransportMethod() != null
        ) {
            if (cartUseCase.viewingShop?.info?.displayDeliveryMethodsDrawer == true) {
                view?.showDeliveryMethodBottomSheet()
            }
        } else {
            getDeliveryMethods()
        }
        handleReminders()
        observeReorder()
    }

    override fun checkPreselectedPaymentMethod() {
        // The Google Pay config is refreshed first with refresh true, so the cart is validated
        // once that config arrives after its one-second delay.
        updateGooglePayPaymentMethod(
            false,
            true
        )
        if (cartManager.getSelectedPaymentMethodToken() == null) {
            // Without a token, the first enabled branch that matches the selected method wins;
            // cards are also fetched when cash is selected, so saved cards switch a cash selection
            // to card. With a token the cart is revalidated instead.
            if ((paymentsUseCase.creditCardIsEnabled(
                    (cartManager.viewingShop?.info?.paymentMethods!!)
                )
                        == AvailabilityStatus.ENABLED) && ((cartManager.selectedPaymentMethod
                    ?: null) == DomainPaymentMethod.CREDIT_CARD || (cartManager.selectedPaymentMethod
                    ?: null) == DomainPaymentMethod.CASH)) {
                paymentRepository.getCreditCards()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onSuccess = { this.onCreditCardsLoaded(it) },
                        onError = { this.onCreditCardsError(it) }
                    ).addTo(compositeDisposable)
            } else if (paymentsUseCase.paypalIsEnabled(cartManager.viewingShop?.info?.paymentMethods!!)
                == AvailabilityStatus.ENABLED
                &&
                (cartManager.selectedPaymentMethod ?: null) == DomainPaymentMethod.PAYPAL
            ) {
                paymentRepository.getPayPalAccounts()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onSuccess = { this.onPaymentOptionsLoaded(it) },
                        onError = { this.onCreditCardsError(it) }
                    ).addTo(compositeDisposable)
            } else if (paymentsUseCase.googlePayIsEnabled(cartManager.viewingShop?.info?.paymentMethods!!)
                == AvailabilityStatus.ENABLED
                &&
                (cartManager.selectedPaymentMethod ?: null) == DomainPaymentMethod.GOOGLE_PAY
            ) {
                // Google Pay stays selected as it is
            } else if (paymentsUseCase.revolutIsEnabled(cartManager.viewingShop?.info?.paymentMethods!!)
                == AvailabilityStatus.ENABLED
                &&
                (cartManager.selectedPaymentMethod ?: null) == DomainPaymentMethod.REVOLUT
            ) {
                Timber.d(" Revolut > checkPreselectedPaymentMethod")
            } else {
                (selectDefaultPaymentMethod())
                // The fallback selection comes first so the POS notice checks the method that was
                // just chosen.
                checkShowPosNotSupportedForCash()
            }
        } else {
            doUpdateOnPaymentMethodChange(
                validate = true
            )
        }
    }

    override fun checkRecentOrders() {
        userManager?.let {
            // Recent orders are requested only for a logged-in user; the result feeds the bottom
            // panel through recentOrder.
            if (it.isLoggedIn()) {
                this.orderRepositoryNew.getRecentOrders(false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onSuccess = { this.onRecentOrdersLoaded(it) },
                        onError = { this.onRecentOrdersError(it) }
                    ).addTo(compositeDisposable)
            }
        }
    }

    override fun checkShowPosNotSupportedForCash() {
        cartUseCase.viewingShop?.info?.let {
            // The POS notice shows only for cash when the shop lacks POS with cash and asks to
            // inform about it.
            if (
                (cartManager.selectedPaymentMethod ?: null) == DomainPaymentMethod.CASH &&
                it.supportsPosWithCash.not() &&
                it.shouldInformForPosUnavailability
            ) {
                view?.showPosNotSupportedForCash()
            }
        }
    }

    override fun copyProduct(item: CartProduct) {
        // The copy starts with its quantity reset and goes to the view; the cart itself is not
        // changed here.
        val copiedProduct = item.copy()
        copiedProduct.resetQuantity()
        if (view != null) {
            view?.onCartProductCopied(copiedProduct)
        }
    }

    override fun deleteOffer(offer: CartOffer?) {
        offer?.let {
            cartUseCase.removeOffer(it)
            validateCart()
        }
    }

    override fun deleteProduct(product: CartProduct?) {
        product?.let {
            // The product is removed and validation requested, then its quantity is set to 0 and a
            // sticky CartSnapshot of the remaining products and offers is posted, so later
            // subscribers still get the current cart.
            cartUseCase.removeProduct(product)

            validateCart()
            val boughtProducts = ArrayList<CartProduct>()

            product.quantity = 0
            boughtProducts.add(product)
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(CartSnapshot(cartUseCase.getCartProducts(), cartUseCase.getCartOffers()))
        }
    }

    override fun detach() {
        super.detach()
        couponsDisposable?.dispose()
    }

    override fun disableGooglePay() {
        Timber.d("CheckoutPresenter > Google pay > disableGooglePay")
        googlePayIsDisabled = true
        val paymentMethod = cartManager.selectedPaymentMethod ?: null
        if (paymentMethod == DomainPaymentMethod.GOOGLE_PAY) {
            selectDefaultElectronicPaymentMethod()
        }
    }

    override fun doUpdateOnPaymentMethodChange(validate: Boolean) {
        // Clearing the flag lets the next coupon load post CouponsPaymentEvent for the new payment
        // method.
        hasSentAvailableCouponsEvent = false
        // With a coupon applied, the work after the cart load goes to onPaymentMethodChanged, and
        // the early return skips updateCart here.
        if (cartManager.hasCoupon()) {
            cartUseCase.cart()?.let {
                it.subscribeBy(
                    onSuccess = { onPaymentMethodChanged(validate) },
                    onError = { onPaymentMethodChangeError(it) }
                ).addTo(compositeDisposable)
            }
            return
        } else if (validate) {
            validateCart()
        } else {
            getUserCoupons()
        }
        updateCart()
    }

    override fun enableGooglePay(userAgent: String, submit: Boolean) {
        Timber.d("CheckoutPresenter > Google pay > enableGooglePay")
        googlePayIsDisabled = false
        // The preference is kept, so getPaymentMethods keeps Google Pay visible even if
        // disableGooglePay runs later.
        storageRepository.saveBooleanData(
            "pref_google_pay_enabled",
            true
        )
        this.userAgent = userAgent
        val paymentMethod = cartManager.selectedPaymentMethod ?: null
        if (paymentMethod == DomainPaymentMethod.GOOGLE_PAY) {
            // The change validates the cart only when not submitting, since submitOrder validates
            // through validateForSubmit anyway.
            updatePaymentMethod(DomainPaymentMethod.GOOGLE_PAY, submit.not())
        }
        if (submit) {
            Timber.d("CheckoutPresenter > Google pay > enableGooglePay > submit order")
            // submitOrder(true) refreshes the payment token before validating and sending.
            submitOrder(true)
        }
    }

    override fun getCachedCoupons(): List<DomainCoupon>? {
        return userCouponList
    }

    override fun getDeliveryTiers() {
        // The loading indicator wraps the request; the resulting commands are run by the view.
        shopUseCase.getDeliveryTiersCostCommand(this.tag.orEmpty())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showLoading()
            }
            .doAfterTerminate { this.dismissDeliveryTiersLoading() }
            .subscribeBy(
                onSuccess = { this.onDeliveryTiersLoaded(it) },
                onError = { this.onDeliveryTiersError(it) }
            ).addTo(compositeDisposable)
    }

    override fun getFlowable(
        shopItem: ShopItem?,
        quantity: Int
    ): Flowable<MaxQuantityInfo> =
        cartUseCase.getFlowable(shopItem, quantity)

    override fun getShopType(): DomainShopInfoViewEnum? {
        return cartUseCase.viewingShop?.info?.view?.type
    }

    override fun getUserCoupons(force: Boolean) {
        // No coupons are fetched once the shop's jalnetec is accepted. Otherwise a fetch needs a
        // logged-in user and a shop with coupons, with an unknown user manager or flag counting as
        // true. Example: a logged-out user gets coupons only with force true.
        val shopId: Long? = cartManager.viewingShop?.info?.id
        if (jalnetecManager.hasAcceptedJalnetec(shopId)) {
            return
        }

        var should = false
        if (
            (userManager?.isLoggedIn() ?: true) &&
            (cartManager.viewingShop?.info?.hasCoupons ?: true)
        ) {
            should = true
        }

        // The jalnetec check above returns first, so even force = true fetches nothing once the
        // jalnetec is accepted for this shop.
        if (should || force) {
            couponsDisposable?.dispose()
            // The selected payment method and token from cartMapModel are set on the cart before
            // the request, so coupon availability matches the current payment.
            couponsDisposable = cartUseCase.cart()?.map {
                it.apply {
                    paymentMethod = cartMapModel.paymentMethod.apiKey
                    paymentToken = cartMapModel.paymentToken
                }
            }?.flatMap {
                loyaltyRepository.getCoupons(it)
            }?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeBy(
                    onSuccess = { this.userCouponsLoaded(force, it) },
                    onError = { this.onUserCouponsError(force, it) }
                )?.addTo(compositeDisposable)
        }
    }

    override fun handleRevolutResult(result: RevolutReturn) {
        // The result is logged first. Success submits without refetching tokens and skips the
        // small order fee sheet; cancelling does nothing.
        logRevolutResultEvent(result)
        when (result) {
            is RevolutReturn.Success -> {
                submitOrder(false, skipSmallOrderFee = true)
            }
            is RevolutReturn.Cancelled -> Unit
            is RevolutReturn.Failure, is RevolutReturn.Unknown -> {
                view?.showErrorBottomSheet(null, null)
            }
        }
    }

    override fun handleScaWebViewClientResult(
        scaWebResultType: ScaWebResultType,
        data: ErrorData?,
        eventType: String
    ) {
        // A successful SCA resumes through validateUserAuth, which submits without refetching
        // tokens and skips the small order fee; an expired result only posts its event. Every
        // result is logged and followed by ScaEventTypeEventB.
        val shopId: Long = cartManager.viewingShop?.info?.id ?: -1
        when (scaWebResultType) {
            ScaWebResultType.SUCCESS -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(ScaEventTrackingEvent(shopId, eventType))
                validateUserAuth(CheckoutStep.SUBMIT_ORDER_SCA)
            }
            ScaWebResultType.ERROR -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(ScaFailedEvent(shopId, scaWebResultType.toString(), eventType))
                view?.openGenericErrorBottomSheet(data)
            }
            ScaWebResultType.CANCEL -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(ScaEventTypeEvent(shopId, eventType))
                view?.openGenericErrorBottomSheet(data)
            }
            ScaWebResultType.EXPIRE -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(ScaFailedEvent(shopId, scaWebResultType.toString(), eventType))
            }
        }

        scaLoggerDelegate.logScaEvent(ScaLogSource.Checkout, scaWebResultType, eventType, data, shopId)
        org.greenrobot.eventbus.EventBus.getDefault().post(ScaEventTypeEventB(shopId, scaWebResultType.toString()))
    }

    override fun initPiniataEvent() {
        if (cartManager.hasViewingShop()) {
            val shopId: Long? = cartManager.viewingShop?.info?.id
            // The jalnetec event is sent only when a shop is viewed and its jalnetec was accepted.
            if (jalnetecManager.hasAcceptedJalnetec(shopId)) {
                org.greenrobot.eventbus.EventBus.getDefault().post(JalnetecData(JalnetecManager.getInstance().jalnetec))
            }
        }
    }

    override fun onAddressChanged() {
        // The cache flag records that the address was changed, and the view is refreshed after the
        // snackbar.
        memoryCache.set(DeliveryCache.CacheKey.ADDRESS_CHANGED_FROM_ADDRESS_ACTIVITY, true)
        view?.showSnackBar(StringResourceIds.address_changed_message)
        view?.refresh()
    }

    override fun onBraintreeDeviceDataReceived(deviceData: String?) {
        // A null value becomes an empty string so a submit chain waiting on the emitter still
        // completes.
        braintreeDeviceDataEmitter.onSuccess(deviceData ?: "")
    }

    override fun onCheckoutItemClicked(checkoutItem: CheckoutItem) {
        when (checkoutItem) {
            is CheckoutItem.CsrItem -> {
                onClickedCsr(checkoutItem.csr)
            }
            is CheckoutItem.ReminderItem -> {
                onReminderClicked(checkoutItem.reminder)
            }
        }
    }

    override fun onClickedCsr(provisionCsr: Provisioning.Csr) {

        // Example: amounts [2.0] select 2.0, add the CSR and validate; [1.0, 2.0, 5.0] open the
        // amount sheet; a null or empty list shows an error.
        if (provisionCsr.amounts?.size == 1) {
            provisionCsr.selectedAmount = provisionCsr.amounts?.firstOrNull() ?: 0.0
            org.greenrobot.eventbus.EventBus.getDefault()
                .post(CsrAmountTrackEvent(provisionCsr.id, provisionCsr.selectedAmount))
            addCsr(provisionCsr)
            view?.showCsrAdded()
            validateCart()
        } else {
            if ((provisionCsr.amounts?.size ?: 0) > 1) {
                view?.showCsrManualAmountBottomSheet(provisionCsr)
            } else {
                //error
                view?.showErrorBottomSheet("Oops!, No amount for CSR", null)
            }
        }
    }

    override fun onCommentsChanged(comments: String) {
        // The comment is stored in the cart, the collapsed view shows it, and a comment event is
        // posted with its new length.
        cartManager.comment = comments
        view?.updateCollapsedCommentView(
            ProductCommentsCollapsedView.DataModel(
                commentText = comments,
                isAvailable = true
            )
        )
        postItemCommentClickedEvent(true)
    }

    override fun onCsrDonateButtonClicked(csr: Provisioning.Csr?, isDonateOnly: Boolean) {
        // Donate-only posts CsrAmountEvent, otherwise CsrAmountTrackEvent; the CSR is added and
        // the cart validated in both cases.
        if (isDonateOnly) {
            org.greenrobot.eventbus.EventBus.getDefault().post(CsrAmountEvent(csr?.id, csr?.selectedAmount))
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(CsrAmountTrackEvent(csr?.id, csr?.selectedAmount))
        }
        addCsr(csr)
        validateCart()
    }

    override fun onDeletePaymentMethod(creditCard: DomainCreditCard) {
        // The card selection is reset when there is no stored hash or the deleted card is the
        // selected one; deleting another card leaves it.
        if (!cartManager.hasSelectedPaymentMethodHash() || creditCard.hashcode == cartManager.selectedPaymentMethodHash) {
            cartManager.resetSelectedPaymentMethod(DomainPaymentMethod.CREDIT_CARD)
            view?.updatePaymentMethodView(DomainPaymentMethod.CREDIT_CARD)
        }
    }

    override fun onErrorScaResult(action: Action) {
        // Deep links need a URI, and only then is the sheet dismissed; URLs open with empty
        // strings for missing values. ACTION URIs map to submit (with token refetch), payment
        // methods through the auth check, or dismiss, and anything else shows an error. Other
        // action types leave the sheet open.
        when (action.buttonAction?.customActionType) {
            gr.bribenor.com.clickdelivery.data.model.response.ActionType.DEEP_LINK -> {
                val deepLink = action.buttonAction?.customUri
                if (deepLink != null) {
                    Uri.parse(deepLink)?.let {
                        view?.openDeepLink(it)
                    }
                    view?.dismissGenericInfoBottomSheet()
                }
            }
            gr.bribenor.com.clickdelivery.data.model.response.ActionType.URL -> {
                view?.openSimpleWebView(
                    action.buttonAction?.customUri ?: "",
                    action.title ?: ""
                )
                view?.dismissGenericInfoBottomSheet()
            }
            gr.bribenor.com.clickdelivery.data.model.response.ActionType.ACTION -> {
                when (action.buttonAction?.customUri?.let {
                    it.mapToCustomAction(
                    )
                }) {
                    gr.bribenor.com.clickdelivery.data.model.response.ActionKind.SUBMIT_ORDER -> {
                        view?.dismissGenericInfoBottomSheet()
                        submitOrder(true)
                    }
                    gr.bribenor.com.clickdelivery.data.model.response.ActionKind.OPEN_PAYMENT_METHODS -> {
                        view?.dismissGenericInfoBottomSheet()
                        validateUserAuth(CheckoutStep.PAYMENT_METHOD)
                    }
                    gr.bribenor.com.clickdelivery.data.model.response.ActionKind.DISMISS -> {
                        view?.dismissGenericInfoBottomSheet()
                    }
                    else -> {
                        //error
                        view?.dismissGenericInfoBottomSheet()
                        view?.showErrorBottomSheet(null, null)
                    }
                }
            }
            else -> {}
        }
    }

    override fun onOfferQuantityUpdated(
        offer: CartOffer,
        updatedQuantity: Int,
        isUpdated: Boolean
    ) {
        // A missing max quantity counts as 1. Example: max 3 accepts 1 to 3; 0 and 4 are ignored,
        // so deletion must go through deleteOffer.
        val maxQuantity = offer.offer?.maxQuantity ?: 1
        if (updatedQuantity in 1..maxQuantity) {
            val mutableOffer = offer.copy(quantity = updatedQuantity)
            cartUseCase.addOfferToCartAndValidate(mutableOffer, isUpdated)
        }
    }

    override fun onJalnetecExpired() {
        // The jalnetec is cleared (notifying) before the shop refresh is flagged and the cart revalidated.
        JalnetecManager.getInstance().clear(true)
        view?.setRefreshShopResult()
        validateCart()
    }

    /**
     * The weighted-items check runs only when the cart holds a product sold by weight. The key is
     * the chain slug, then the chain name, then the shop id.
     */
    override fun onProductItemCartUpdated() {
        cartUseCase.viewingShop?.info?.let { shop ->
            val seourl = shop.chain.slug ?: shop.chain.name ?: shop.id.toString()
            if (seourl != null) {
                if (cartUseCase.cartProducts.any { it.isSoldByWeight() }) {
                    // The shop-key check reads and writes storage, so it runs on the io scheduler
                    // and shows the dialog on the main thread; errors are dropped.
                    Single.fromCallable { productItemCartUpdatedCheck(seourl) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = { },
                            onSuccess = {
                                showWeightedInfo(it)
                            }
                        )
                        .addTo(compositeDisposable)
                }
            }
        }
    }

    override fun onProductQuantityUpdated(
        product: CartProduct,
        updatedQuantity: Int,
        isUpdated: Boolean,
        isDebounce: Boolean
    ) {
        // Example: max 5 accepts 1 to 5, while 0 and 6 are ignored. Validation goes straight to
        // the cart use case, 500 ms later when debounced, skipping this presenter's viewing-shop
        // check and completion callback.
        if (updatedQuantity in 1..product.maxQuantity) {
            val mutableProduct = product.copy(quantity = updatedQuantity)

            cartUseCase.apply {
                addProductToCart(mutableProduct, isUpdated)
                validateCart(
                    if (isDebounce) 500L else 0L,
                    false
                )
            }
        }
    }

    override fun onRevolutDeeplinkOpened(flow: String) {
        // Logs that the Revolut deep link opened; with no viewed shop the shop id is -1.
        val shopId = cartManager.viewingShop?.info?.id ?: -1L
        eventLogger.logEvent(
            "payment",
            LogLevel.Info,
            EventStatus.Success,
            mapOf(
                "payment_event" to "revolut_deeplink",
                "payment_flow" to flow,
                "payment_method" to DomainPaymentMethod.REVOLUT.apiKey,
                "shop_id" to shopId.toString()
            )
        )
    }

    override fun onSaveTipClicked(orderAttributeForTip: OrderAttribute?) {
        // Works as a toggle. With a saved key, the key is removed and, when the current selection
        // uses it, the tip is updated with a null value. Without one, the selected tip above zero
        // is saved, or else the first value above zero is saved and applied. Example: values "0"
        // and "1.5" with nothing selected save and apply "1.5".
        val savedTipKey = storageRepository.loadStringData("pref_key_save_tip", null)
        if (savedTipKey != null) {
            storageRepository.removeData("pref_key_save_tip")
            if (orderAttributeForTip?.selectedValue?.key == savedTipKey) {
                postRiderTipSavedEvent(riderTip = orderAttributeForTip.selectedNumber, selectedTip = true)
                updateTip(orderAttributeForTip, null)
            }
        } else if (orderAttributeForTip != null) {
            val selectedValue = orderAttributeForTip.takeIf {
                (it.selectedNumber ?: 0.0) > 0.0
            }?.selectedValue
            if (selectedValue != null) {
                postRiderTipSavedEvent(riderTip = orderAttributeForTip.selectedNumber, selectedTip = false)
                view?.showTipSaved(selectedValue.description, false)
                storageRepository.saveStringData("pref_key_save_tip", selectedValue.key.toString())
            } else {
                // Otherwise save the first tip value that is above zero
                orderAttributeForTip.values?.firstOrNull { value ->
                    (value?.value?.toDoubleOrNull() ?: 0.0) > 0.0
                }?.let { value ->
                    postRiderTipSavedEvent(riderTip = value.value?.toDoubleOrNull(), selectedTip = false)
                    view?.showTipSaved(value.description, false)
                    storageRepository.saveStringData("pref_key_save_tip", value.key.toString())
                    updateTip(orderAttributeForTip, value)
                }
            }
        }
    }

    override fun onSmallOrderFeeInfoClicked() {
        // The sheet shows the fee amount, 0.0 when no minimum order value is known.
        view?.showSmallOrderFeeInfoBottomSheet(
            SmallOrderFeeInfoBottomSheet.ViewModel(
                smallOrderFee = cartManager.minimumOrderValue?.sofAmount ?: 0.0
            )
        )
    }

    /**
     * Each CartValidateCommand triggers a cart validation and then runs its own success commands.
     * Only the remaining commands reach the base handling.
     */
    override fun overrideCommands(commands: List<Command>): List<Command>? {
        // Each success list runs right after its validation is requested, not after the result
        // arrives. With no CartValidateCommand every command goes to the base handling.
        commands?.partition { it is CartValidateCommand }
            ?.let { (cartValidateCommands, otherCommands) ->
                cartValidateCommands.forEach {
                    validateCart()
                    view?.executeCommands(CommandsContextWrapper(owner = null, commands = (it as? CartValidateCommand)?.success
                        ?: emptyList()))
                }
                return super.overrideCommands(otherCommands)
            } ?: return super.overrideCommands(emptyList())
    }

    override fun postItemCommentClickedEvent(isCommentChanged: Boolean) {
        // A missing shop is sent as id 0 and empty strings; only the comment's length is reported,
        // not its text.
        cartUseCase.viewingShop.let { viewingShop ->
            org.greenrobot.eventbus.EventBus.getDefault().post(
                ProductCommentEvent(
                    null,
                    null,
                    null,
                    null,
                    viewingShop?.info?.id ?: 0,
                    viewingShop?.info?.title ?: "",
                    viewingShop?.info?.vertical ?: "",
                    cartManager.comment.length,
                    isCommentChanged
                )
            )
        }
    }

    override fun removeCoupon() {
        // The flag is cleared every time, but the cart is revalidated only when a coupon was
        // applied.
        isOnCouponDisount = false
        if (cartManager.couponCode.isNullOrEmpty().not()) {
            cartManager.resetCoupon()
            validateCart()
        }
    }

    override fun removeCsr() {
        // The event is posted before cleaning so it still carries the removed CSR's id and amount.
        org.greenrobot.eventbus.EventBus.getDefault().post(CsrAmountInfo(cartManager.csr?.id, cartManager.csr?.amount))
        cartUseCase.cleanCsr()
        validateCart()
    }

    override fun removeFlowable(item: ShopItem, id: Int) {
        cartUseCase.removeFlowable(item, id)
    }

    fun setOnCouponDisount(isOnCouponDisount: Boolean) {
        this.isOnCouponDisount = isOnCouponDisount
    }

    override fun submitOrder(
        shouldRefetchCardTokens: Boolean,
        googlePayData: JsonElement?,
        skipSmallOrderFee: Boolean
    ) {
        Timber.d("CheckoutPresenter > Submit order")
        // Important check. If not logged in we need to call the interface
        if (userManager?.isLoggedIn() == false) {
            view?.orderValidationFailedUserNotLoggedIn()
            Timber.d("CheckoutPresenter > Submit order > User not logged in")
            return
        }
        if (!cartManager.hasSelectedAddress()) {
            Timber.d("CheckoutPresenter > Submit order > No address")
            return
        }

        // Saving new address
        if (cartManager.selectedAddress?.isNew == true) {
            // The new address is saved first and onAddressLoadedForSubmit is handed the same three
            // arguments, so the submission can carry on from there. Returning here keeps the order
            // from being sent with an unsaved address.
            addressRepository.saveAddress(cartManager.selectedAddress)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = ::submitOrderLogError,
                    onSuccess = { result -> onAddressLoadedForSubmit(this, shouldRefetchCardTokens, googlePayData, skipSmallOrderFee, result) }
                )
                .addTo(compositeDisposable)
            Timber.d("CheckoutPresenter > Submit order > New address")
            return
        }

        if (cartManager.selectedAddress?.isPartial() == true
                && cartManager.selectedTransportMethod?.getViewType() == TransportViewType.STANDARD) {
            Timber.d("CheckoutPresenter > Submit order > Partial address")
            view?.orderValidationFailedPartialAddress()
            return
        }

        if (userManager?.user?.cellphone == null || userManager?.user?.cellphone?.length ?: 0 < 10) {
            Timber.d("CheckoutPresenter > Submit order > No cellphone")
            view?.orderValidationFailedUnkownPhone()
            return
        }

        // Checking if the user is verified
        if (userManager?.user?.verified == false) {
            Timber.d("CheckoutPresenter > Submit order > User not verified")
            view?.orderValidationFailedUnverifedUser()
            return
        }

        if (
                cartManager.selectedPaymentMethod != DomainPaymentMethod.CASH
                && cartManager.selectedPaymentMethod != DomainPaymentMethod.GOOGLE_PAY
                && cartManager.selectedPaymentMethod != DomainPaymentMethod.REVOLUT
                && cartManager.selectedPaymentMethodToken == null
        ) {
            Timber.d("CheckoutPresenter > Submit order > No payment token for electronic payment")
            when(cartManager.selectedPaymentMethod) {
                DomainPaymentMethod.CREDIT_CARD -> {
                    view?.orderValidationFailedCreditCard()
                }
                DomainPaymentMethod.PAYPAL -> {
                    view?.orderValidationFailedPayPal()
                }
                else -> {}
            }
            return
        }

        if (!skipSmallOrderFee) {
            val shopId = cartUseCase.getViewingShop()?.info?.id

            val jalnetecAccepted = jalnetecManager.hasAcceptedJalnetec(shopId)
            val showSmallOrderFee = cartManager.shouldShowSof(jalnetecAccepted)

            if (showSmallOrderFee) {
                Timber.d("CheckoutPresenter > Submit order > SOF")
                view?.let { checkoutView ->
                    val cartValue = cartMapModel.amount
                    val sof = cartManager.getMinimumOrderValue()?.sofAmount ?: 0.0
                    val cartTotal =  cartMapModel.amount + sof
                    var productsQuantity = 0
                    cartUseCase.allProducts().forEach { product ->
                        productsQuantity += product.quantity
                    }
                    val isGooglePay = cartManager.selectedPaymentMethod == DomainPaymentMethod.GOOGLE_PAY
                    checkoutView.showSmallOrderFeeBottomSheet(
                        SmallOrderFeeBottomSheet.ViewModel(
                            cartValue,
                            sof,
                            cartTotal,
                            productsQuantity,
                            isGooglePay
                        )
                    )
                }
                return
            }
        }

        submitDisposable?.dispose()
        val presenter = this

        val singleSubmit = updateDeviceDataForPaypal()
            .doOnSubscribe {
                view?.showLoading()
            }.flatMap {
                Timber.d("CheckoutPresenter > Submit order > refreshPaymentToken")
                refreshPaymentToken(shouldRefetchCardTokens)
            }.flatMap {
                Timber.d("CheckoutPresenter > Submit order > cart validate")
                cartUseCase.validateForSubmit()
            }.flatMap { validationState ->
                if (validationState == CartValidationState.SUCCESS) {
                    submitOrderAfterSuccessfulValidation(googlePayData)
                } else {
                    Timber.d("CheckoutPresenter > Submit order > cart validation error")
                    // A throw inside flatMap becomes an error on the Single, so a failed
                    // validation ends in onSubmitOrderFailed.
                    throw IllegalStateException("validation failed")
                }
            }
            .doAfterTerminate { dismissLoadingOnSubmit(presenter) }
            .observeOn(AndroidSchedulers.mainThread())

        submitDisposable = singleSubmit.subscribeBy(
            onError = { error -> onSubmitOrderFailed(presenter, error) },
            onSuccess = { result -> onSubmitOrderResponse(presenter, result) }
        ).addTo(compositeDisposable)
    }

    override fun submitOrderWithData(googlePayData: JsonElement?, shouldRefetchCardTokens: Boolean) {
        submitOrder(shouldRefetchCardTokens, googlePayData, true)
    }

    override fun updateCart() {
        // An empty cart leaves the screen. Otherwise the CSR is dropped when the selected payment
        // method does not allow it, and cartMapModel is rebuilt from the current items.
        if (cartUseCase.cartProducts.isEmpty() && cartUseCase.cartOffers.isEmpty()) {
            view?.backToShopProfile()
        } else {
            val csrAvailable =
                cartUseCase.isCsrAvailableForSelectedPaymentMethod().apply {
                    if (!this) {
                        cartUseCase.cleanCsr()
                    }
                }
            cartMapModel = cartManager.generateCartMapModel(csrAvailable, cartUseCase.cartItems.toMutableList())
            // Each item is replaced in place by a copy carrying the current maximum quantities;
            // for products the old maxQuantity is kept as maxQuantitySnackView. Example: a product
            // with maxQuantity 10 whose computed maximum is now 4 gets maxQuantity 4 and
            // maxQuantitySnackView 10.
            cartMapModel.cartProductsData?.cartItems?.forEachIndexed { index, model ->
                if (model is CartProduct) {
                    (cartMapModel.cartProductsData?.cartItems as MutableList<CartItem>?)?.set(
                        index,
                        model.copy(
                            maxQuantity = cartUseCase.getMaximumQuantityForCartProduct(model),
                            maxQuantitySnackView = model.maxQuantity
                        )
                    )
                } else if (model is CartOffer) {
                    val quantities = cartUseCase.getMaximumQuantityForCartOffer(model)
                    (cartMapModel.cartProductsData?.cartItems as MutableList<CartItem>?)?.set(
                        index,
                        model.copy(
                            maxQuantity = quantities.maxQuantity,
                            maxQuantitySnackView = quantities.maxQuantitySnackView,
                            maxQuantityProductName = quantities.maxQuantityProductName
                        )
                    )
                }
            }
            checkForCsrAndReminders()

            val paymentMethod = cartMapModel.paymentMethod
            val deliveryOption = cartMapModel.transportMethod?.option?.key

            // Update the cart
            val orderAttributes = getOrderAttributesForCheckout(paymentMethod, deliveryOption)
            // The saved tip is applied before the view gets the attributes, and the cart's
            // attributes are read again afterwards so they include it.
            checkForSavedTip(orderAttributes)
            view?.updateOrderAttributes(orderAttributes, cartMapModel.paymentMethod, userManager?.isLoggedIn() ?: false)
            cartMapModel.orderAttributes = getOrderAttributesForCart(
                cartMapModel.paymentMethod,
                cartMapModel.transportMethod?.option?.key
            )
            view?.updateCartView(cartMapModel)
            // The collapsed comment view gets null when the shop hides order comments.
            view?.updateCollapsedCommentView(
                if (cartManager.getViewingShop()?.info?.hideOrderComments == true) {
                    null
                } else {
                    val cartComment = cartManager.comment
                    ProductCommentsCollapsedView.DataModel(commentText = cartComment, isAvailable = true)
                }
            )

            updatePanelView()
        }
    }

    override fun updateCouponState() {
        // An invalid coupon clears the flag and is reset, redrawing the cart; coupons are fetched
        // again in every case.
        if (!cartManager.isValidCoupon()) {
            isOnCouponDisount = false
            if (!cartManager.couponCode.isNullOrEmpty()) {
                cartManager.resetCoupon()
                updateCart()
            }
        }
        getUserCoupons()
    }

    override fun updateDiscount(discountCode: Long?) {
        // The chosen discount id is stored in the cart and the cart revalidated so it applies.
        cartManager.discountCode = discountCode
        validateCart()
    }

    override fun updateGooglePayPaymentMethod(submitOnTerminate: Boolean, refresh: Boolean) {
        Timber.d("CheckoutPresenter > Google pay > updateGooglePayPaymentMethod > submitOnTerminate = $submitOnTerminate")
        // Runs only when the shop enables Google Pay. submitOnTerminate removes the one-second
        // delay and makes failures show an error sheet; refresh makes a successful load validate
        // the cart.
        if (paymentsUseCase.googlePayIsEnabled(cartManager.viewingShop?.info?.paymentMethods!!) == AvailabilityStatus.ENABLED) {
            paymentsUseCase.getPaymentMethods()
                .delay(if (submitOnTerminate) 0 else 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { error -> onGooglePayPaymentMethodsError(submitOnTerminate, error) },
                    onSuccess = { result -> onGooglePayPaymentMethodsLoaded(submitOnTerminate, refresh, result) }
                ).addTo(compositeDisposable)
        }
    }

    override fun updatePanelView() {
        // The jalnetec state is read before the panel loads, so the callback gets the state from
        // when the request started.
        val jalnetecState = getCurrentJalnetecState()
        shopUseCase.getShopBottomPanelDataMapModel(
                false,
                false,
                true,
                recentOrder = recentOrder
            ).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::onPanelViewError,
                onSuccess = { onPanelViewLoaded(jalnetecState, it) }
            ).addTo(compositeDisposable)
    }

    override fun updatePaymentMethod(paymentMethodType: DomainPaymentMethod, notifyChange: Boolean) {
        // The method is stored without a token, and the last type is saved for later screens.
        cartManager.setSelectedPaymentMethod(paymentMethodType, null, null, null)
        cartManager.saveLastSelectedPaymentType(paymentMethodType)

        doUpdateOnPaymentMethodChange(notifyChange)
    }

    override fun validateCart() {
        // Without a viewed shop nothing is validated; the completion callback dismisses loading.
        if (cartManager.getViewingShop() == null) {
            return
        }
        val presenterRef = this
        cartUseCase.validateCart(false) {
            validateCartCompleted(presenterRef)
        }
    }

    override fun validateUserAuth(state: CheckoutStep, refreshCoupon: Boolean, cartId:String?, lastErrorCode:OrderAttribute.Value?) {
        // Logged-out users go to the auth screen, which gets the cart id and last error value. For
        // every step except COUPON, refreshCoupon first refetches coupons without forcing.
        if (userManager == null || !userManager.isLoggedIn) {
            view?.showAuthActivity(cartId,lastErrorCode)
            return
        } else {
            if (state != CheckoutStep.COUPON) {
                if (refreshCoupon) getUserCoupons()
            }

            when (state) {
                CheckoutStep.ADDRESS -> {
                    EventBus.getDefault().post(AddressScreenParams(null, "checkout"))
                    when (cartMapModel.transportMethod?.getViewType() ?: null) {
                        TransportViewType.STANDARD ->
                            view?.showEditDeliveryAddressContent()
                        TransportViewType.STATIC_MAP ->
                            view?.showEditTakeAwayAddressContent()
                        else -> {}
                    }
                }
                CheckoutStep.COUPON -> {
                    // Coupons need a phone of at least 10 characters and a verified user. With
                    // refreshCoupon the forced fetch opens the sheet once the coupons load;
                    // otherwise the sheet opens at once.
                    val isPhoneValid = (userManager.user?.cellphone?.length ?: 0) >= 10
                    val isVerified: Boolean = userManager.user?.verified ?: false
                    if (isPhoneValid) {
                        if (isVerified) {
                            if (refreshCoupon) {
                                getUserCoupons(true)
                            } else {
                                view?.showCouponBottomSheet()
                            }
                        } else {
                            view?.orderValidationFailedUnverifedUser()
                        }
                    } else {
                        view?.orderValidationFailedUnkownPhone()
                    }
                }
                CheckoutStep.PAYMENT_METHOD -> {
                    view?.showPaymentMethodsSelection(getPaymentMethods(), cartId,lastErrorCode)
                }
                CheckoutStep.SUBMIT_ORDER ->
                    submitOrder(true)
                CheckoutStep.SUBMIT_ORDER_SCA ->
                    submitOrder(false, skipSmallOrderFee=true)
            }

        }

    }

    override fun updatePaymentMethod(paymentMethodType: DomainPaymentMethod, card: DomainCreditCard?, refresh:Boolean) {
        // The card is stored, or the selection reset when it is null, before the change handling
        // runs.
        updateCreditCardLocalStorage(paymentMethodType, card)
        doUpdateOnPaymentMethodChange(refresh)
    }

    private fun updatePaymentMethod(account: DomainPayPalAccount ) {
        // A PayPal account is selected as PAYPAL_VAULT with its id, email and hash, and the cart
        // is revalidated.
        cartUseCase.setSelectedPaymentMethod(DomainPaymentMethod.PAYPAL_VAULT,account.id,account.email,account.hashcode,true)
        doUpdateOnPaymentMethodChange(true)
    }

    private fun updateGooglePayPaymentMethod(googlePayToken: String?) {
        // Google Pay is selected with the given token and saved as the last type; only coupons are
        // refreshed, without validation.
        val method = DomainPaymentMethod.GOOGLE_PAY
        cartManager.setSelectedPaymentMethod(method, googlePayToken, null, null)
        cartManager.saveLastSelectedPaymentType(method)
        doUpdateOnPaymentMethodChange(false)
    }

    /**
     * Never thrown: recordExceptionForSubmitError serializes it with Gson and uses the JSON as the
     * message of a Throwable reported to Crashlytics.
     */
    private data class SubmitErrorException(
        val message: String?,
        val errorCode: String?,
        val errorMessage: String?,
        val transportMethod: String?,
        val paymentMethod: String?,
        val shopId: Long?,
        val hasCoupon: Boolean,
        val lastErrorCode: String?,
        val lastErrorMessage: String?
    )

}
