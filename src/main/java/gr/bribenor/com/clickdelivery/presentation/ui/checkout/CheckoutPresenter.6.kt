package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import app.availability.AvailabilityStatus
import app.availability.RevolutReturn
import app.cart.CartSnapshot
import app.domain.catalog.MaxQuantityInfo
import com.bribenor.domain.model.checkout.DomainCoupon
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.bribenor.domain.repository.LoyaltyRepository
import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.repository.PaymentTicketRepository
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType
import gr.bribenor.com.clickdelivery.tracker.JalnetecData
import gr.bribenor.com.clickdelivery.tracker.ScaEventTrackingEvent
import gr.bribenor.com.clickdelivery.tracker.ScaEventTypeEvent
import gr.bribenor.com.clickdelivery.tracker.ScaEventTypeEventB
import gr.bribenor.com.clickdelivery.tracker.ScaFailedEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.ScaLogSource
import logging.ScaLogger
import app.order.summary.OrderSource
import payment.PaymentMethodsService
import app.shop.ShopItem
import timber.log.Timber

class CheckoutPresenter : BasePresenter2, CheckoutContract {

    private lateinit var paymentsUseCase: PaymentMethodsService

    private lateinit var loyaltyRepository: LoyaltyRepository
    private lateinit var orderRepositoryNew: OrderRepository
    private lateinit var paymentRepository: PaymentTicketRepository

    private lateinit var cartUseCase: CartUseCase

    private lateinit var storageRepository: StorageRepository

    private lateinit var shopUseCase: ShopUseCase

    private lateinit var scaLoggerDelegate: ScaLogger

    private var couponsDisposable: Disposable? = null
    private var googlePayIsDisabled: Boolean? = null
    private var hasSentAvailableCouponsEvent: Boolean = false
    private var userAgent: String? = null

    private var userManager: UserManager? = null

    var isOnCouponDisount = false
        private set

    private lateinit var cartMapModel: CartMapModel

    private lateinit var cartManager: CartManager

    lateinit var jalnetecManager: JalnetecManager
        private set

    private var userCouponList: List<DomainCoupon>? = null

    override fun checkAvailableFeatures() {
        observeCart()
        cartUseCase.setOrderStep(OrderSource.CHECKOUT)
        checkPreselectedPaymentMethod()
        checkRecentOrders()
        checkForAvailableDiscounts()
        checkForNotifications()
        // Delivery methods are fetched only if none are cached or none is selected; otherwise the
        // drawer opens only when the shop asks for it.
        if (!CartManager.getInstance().getDeliveryMethods().isNullOrEmpty()
            && CartManager.getInstance().getSelectedTransportMethod() != null
        ) {
            if (cartUseCase.viewingShop?.info?.displayDeliveryMethodsDrawer == true) {
                (view as CheckoutView2?)?.showDeliveryMethodBottomSheet()
            }
        } else {
            getDeliveryMethods()
        }
        handleReminders()
        observeReorder()
    }

    override fun checkPreselectedPaymentMethod() {
        // Google Pay availability is refreshed before the stored selection is checked.
        updateGooglePayPaymentMethod(
            isReorder = false,
            isCheckoutPage = true
        )
        // With no saved token, the card or PayPal list is loaded only for a selected type the shop
        // enables; Google Pay and Revolut keep their selection as is.
        if (cartManager.getSelectedPaymentMethodToken() == null) {
            // A card list is also loaded when cash is selected.
            if ((paymentsUseCase.creditCardIsEnabled(
                    (cartManager.viewingShop?.info?.paymentMethods
                            ?: null)
                )
                        == AvailabilityStatus.ENABLED) && ((cartManager.selectedPaymentMethod?.paymentType
                    ?: null) == DomainPaymentMethod.CREDIT_CARD || (cartManager.selectedPaymentMethod?.paymentType
                    ?: null) == DomainPaymentMethod.CASH)) {
                paymentRepository.getCreditCards()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onSuccess = { this.onCreditCardsLoaded(it) },
                        onError = { this.onCreditCardsError(it) }
                    ).addTo(compositeDisposable)
            } else if (paymentsUseCase.paypalIsEnabled(cartManager.viewingShop?.info?.paymentMethods ?: null)
                == AvailabilityStatus.ENABLED
                &&
                (cartManager.selectedPaymentMethod?.paymentType ?: null) == DomainPaymentMethod.PAYPAL
            ) {
                paymentRepository.getPayPalAccounts()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onSuccess = { this.onPayPalAccountsLoaded(it) },
                        onError = { this.onPayPalAccountsError(it) }
                    ).addTo(compositeDisposable)
            } else if (paymentsUseCase.googlePayIsEnabled(cartManager.viewingShop?.info?.paymentMethods ?: null)
                == AvailabilityStatus.ENABLED
                &&
                (cartManager.selectedPaymentMethod?.paymentType ?: null) == DomainPaymentMethod.GOOGLE_PAY
            ) {
                // Google Pay stays selected as it is
            } else if (paymentsUseCase.revolutIsEnabled(cartManager.viewingShop?.info?.paymentMethods ?: null)
                == AvailabilityStatus.ENABLED
                &&
                (cartManager.selectedPaymentMethod?.paymentType ?: null) == DomainPaymentMethod.REVOLUT
            ) {
                Timber.d(" Revolut > checkPreselectedPaymentMethod")
            } else {
                (selectDefaultPaymentMethod())
                checkShowPosNotSupportedForCash()
            }
        } else {
            // A saved token means a method is already chosen, so only the cart is refreshed and
            // validated.
            doUpdateOnPaymentMethodChange(
                validate = true
            )
        }
    }

    override fun checkRecentOrders() {
        // A null user manager or a guest user skips the recent orders request.
        userManager?.let {
            if (it.isLoggedIn()) {
                this.orderRepositoryNew.getRecentOrders()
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
            // The notice needs all three: cash selected, no POS with cash, and the shop asking to
            // inform.
            if (
                (cartManager.selectedPaymentMethod?.paymentType ?: null) == DomainPaymentMethod.CASH &&
                it.supportsPosWithCash.not() &&
                it.shouldInformForPosUnavailability
            ) {
                (view as CheckoutView2?)?.showPosNotSupportedForCash()
            }
        }
    }

    override fun copyProduct(item: CartProduct) {
        val copiedProduct = item.copy()
        // Only the copy's quantity is reset; item keeps its own.
        copiedProduct.resetQuantity()
        if (view != null) {
            (view as CheckoutView2?)?.onCartProductCopied(copiedProduct)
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
            cartUseCase.removeProduct(product)

            validateCart()
            val boughtProducts = ArrayList<CartProduct>()

            // The removed product is marked with zero quantity after it has left the cart.
            product.quantity = 0
            boughtProducts.add(product)
            // The snapshot is taken after removal, so it holds the remaining products and offers.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(CartSnapshot(cartUseCase.getCartProducts(), cartUseCase.getCartOffers()))
        }
    }

    override fun detach() {
        super.detach()
        // couponsDisposable is disposed here as well; disposing an already disposed Disposable has
        // no effect.
        couponsDisposable?.dispose()
    }

    override fun disableGooglePay() {
        Timber.d("CheckoutPresenter > Google pay > disableGooglePay")
        googlePayIsDisabled = true
        val paymentMethod = cartManager.selectedPaymentMethod?.paymentType ?: null
        // The selection moves only if Google Pay is the current method.
        if (paymentMethod == DomainPaymentMethod.GOOGLE_PAY) {
            selectDefaultElectronicPaymentMethod()
        }
    }

    override fun doUpdateOnPaymentMethodChange(validate: Boolean) {
        // A payment change re-arms the one-time available-coupons event.
        hasSentAvailableCouponsEvent = false
        // With a coupon applied, the work after the cart load goes to onCartForPaymentChange, and
        // the early return skips updateCart here.
        if (cartManager.hasCoupon()) {
            cartUseCase.cart()?.let {
                it.subscribeBy(
                    onSuccess = { onCartForPaymentChange(validate, it) },
                    onError = { onCartError(it) }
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
        // The enabled state is persisted, not just kept in googlePayIsDisabled.
        storageRepository.saveBooleanData(
            "pref_google_pay_enabled",
            true
        )
        this.userAgent = userAgent
        val paymentMethod = cartManager.selectedPaymentMethod?.paymentType ?: null
        if (paymentMethod == DomainPaymentMethod.GOOGLE_PAY) {
            // The second argument is false when an order submit follows straight after.
            updatePaymentMethod(DomainPaymentMethod.GOOGLE_PAY, submit.not())
        }
        if (submit) {
            Timber.d("CheckoutPresenter > Google pay > enableGooglePay > submit order")
            submitOrder(true)
        }
    }

    override fun getCachedCoupons(): List<DomainCoupon>? {
        // Null until a coupon load has stored a list.
        return userCouponList
    }

    override fun getDeliveryTiers() {
        shopUseCase.getDeliveryTiersCostCommand(this.tag)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                (view as CheckoutView2?)?.showLoading()
            }
            .doAfterTerminate { this.onDeliveryTiersTerminated() }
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
        val shopId: Long? = cartManager.viewingShop?.info?.id
        if (jalnetecManager.hasAcceptedJalnetec(shopId)) {
            return
        }

        var should = false
        // A missing user manager or a missing hasCoupons flag counts as true, so coupons are
        // fetched.
        if (
            (userManager?.isLoggedIn() ?: true) &&
            (cartManager.viewingShop?.info?.hasCoupons ?: true)
        ) {
            should = true
        }

        // The jalnetec check above returns first, so even force = true fetches nothing once the
        // jalnetec is accepted for this shop.
        if (should || force) {
            // Only the latest coupon request may deliver a result; an earlier one still in flight
            // is dropped.
            couponsDisposable?.dispose()
            // When cart() is null no request starts and couponsDisposable becomes null.
            couponsDisposable = cartUseCase.cart()?.map {
                // The cart sent to the loyalty call carries the current payment method and token,
                // so the coupons returned match that selection.
                it.apply {
                    paymentMethod = cartMapModel.paymentMethod.getValueForCart()
                    paymentToken = cartMapModel.paymentToken
                }
            }?.flatMap {
                loyaltyRepository.getCoupons(it)
            }?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeBy(
                    onSuccess = { this.onUserCouponsLoaded(force, it) },
                    onError = { this.onUserCouponsError(force, it) }
                )?.addTo(compositeDisposable)
        }
    }

    override fun handleRevolutResult(result: RevolutReturn) {
        logRevolutResultEvent(result)
        when (result) {
            is RevolutReturn.Success -> {
                submitOrder(false, useGooglePayPay = true)
            }
            is RevolutReturn.Cancelled -> Unit
            is RevolutReturn.Failure, is RevolutReturn.Unknown -> {
                (view as CheckoutView2?)?.showErrorBottomSheet(null, null)
            }
        }
    }

    override fun handleScaWebViewClientResult(
        scaWebResultType: ScaWebResultType,
        data: ErrorData?,
        eventType: String
    ) {
        // Without a viewing shop, -1 stands in for the shop id in every event and log below.
        val shopId: Long = cartManager.viewingShop?.info?.id ?: -1
        when (scaWebResultType) {
            ScaWebResultType.SUCCESS -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(ScaEventTrackingEvent(shopId, eventType))
                validateUserAuth(CheckoutStep.SUBMIT_ORDER_SCA)
            }
            ScaWebResultType.ERROR -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(ScaFailedEvent(shopId, scaWebResultType.toString(), eventType))
                (view as CheckoutView2?)?.openGenericErrorBottomSheet(data)
            }
            ScaWebResultType.CANCEL -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(ScaEventTypeEvent(shopId, eventType))
                (view as CheckoutView2?)?.openGenericErrorBottomSheet(data)
            }
            // An expired session is tracked as a failure but, unlike ERROR and CANCEL, opens no
            // error sheet.
            ScaWebResultType.EXPIRE -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(ScaFailedEvent(shopId, scaWebResultType.toString(), eventType))
            }
        }

        // These two calls run for every result type, after the type-specific event.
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

    companion object

}
