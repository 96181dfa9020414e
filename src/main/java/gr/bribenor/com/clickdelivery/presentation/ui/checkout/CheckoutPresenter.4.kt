package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import com.adyen.checkout.components.model.payments.response.Action
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonElement as h_2
import com.bribenor.data.repository.OrderRepositoryImpl
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.checkout.DomainCoupon
import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.payments.DomainCreditCard
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.bribenor.domain.repository.PaymentTicketRepository
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.model.response.CheckoutResponse
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.tracker.CouponsPaymentEvent
import gr.bribenor.com.clickdelivery.tracker.JalnetecOrderOfferInfo
import gr.bribenor.com.clickdelivery.tracker.RiderTipParams
import app.domain.result.ApiError
import app.availability.AvailabilityStatus
import app.availability.GooglePayConfig
import payment.PaymentMethodsService
import events.EventPublisher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import org.json.JSONObject
import timber.log.Timber

class CheckoutPresenter(
    private val paymentsUseCase: PaymentMethodsService,
    private val paymentRepository: PaymentTicketRepository,
    private val cartUseCase: CartUseCase,
    private val storageRepository: StorageRepository,
    private var cartMapModel: CartMapModel,
    private var cartManager: CartManager,
    private val jalnetecManager: JalnetecManager
) : BasePresenter2<CheckoutView2>(), CheckoutContract {

    private var adyenClientId: String? = null

    companion object

    // hash of the last reminders list, so the loaded event is triggered once per list
    private var lastReminderHashCode: Int? = null
    private var hasSentAvailableCouponsEvent = false
    private var lastErrorCode: String? = null
    private var lastErrorMessage: String? = null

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
        // Enabled coupons count as valid only while the order cost is valid. For example, 5
        // coupons with 3 enabled give 3 valid and 2 invalid, but 0 valid and 5 invalid when the
        // cost is not valid.
        var countValid: Int = coupons.filter { it.enabled }.size
        if ((countValid <= 0) || (couponIsOrderCostValid.not())) {
            countValid = 0
        }
        val countInvalid = coupons.size - countValid
        // The event is posted at most once per presenter. An empty list posts nothing and leaves
        // the flag unset, so a later non-empty list can still post it.
        if (!hasSentAvailableCouponsEvent && coupons.isNotEmpty()) {
            EventPublisher.getDefault().post(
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
            EventPublisher.getDefault().post(RiderTipParams(riderTip ?: 0.0, info.id, info.vertical, selectedTip))
        }
    }

    private fun recordExceptionForSubmitError(response: CheckoutResponse?, error: Throwable?) {
        val errorCode = response?.errorCode
        val errorMessage = response?.message ?: error?.message
        val e = SubmitError(
            "Submit order error",
            errorCode,
            errorMessage,
            cartManager.selectedTransportMethod?.option?.key,
            cartManager.selectedPaymentMethod?.valueForCart,
            cartUseCase.viewingShop?.info?.id,
            cartManager.hasCoupon(),
            lastErrorCode,
            lastErrorMessage
        )
        // The error is sent to Crashlytics as a Throwable whose message is the JSON form of
        // SubmitError.
        FirebaseCrashlytics.getInstance().recordException(Throwable(Gson().toJson(e)))

        // This is kept so the next submit error report carries the previous error code and message
        // alongside its own.
        lastErrorCode = e.errorCode
        lastErrorMessage = e.errorMessage
    }

    private fun recordPaymentMethodChangeException(method: DomainPaymentMethod, reason: String) {
        FirebaseCrashlytics.getInstance().recordException(Throwable("Payment selection error -> payment method -> ${method.valueForCart}, reason -> $reason"))
    }

    private fun refreshPaymentToken(reset: Boolean): Single<Boolean> {
        // Without reset, or for payment methods other than credit card and Google Pay, this
        // resolves to true at once.
        if (reset) {
            if (CartManager.getInstance().selectedPaymentMethod?.paymentType == DomainPaymentMethod.CREDIT_CARD) {
                return paymentRepository.creditCards
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // The selected card is matched by its stored hash. When no card matches,
                        // storage and cart are left as they are and the result is still true.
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
                return paymentsUseCase.paymentMethods
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // For Google Pay, false means the config came back without a token. A
                        // failed request still resolves to true, as it does on the credit card
                        // path.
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
        val hashCode = reminders.hashCode()
        // The first call always returns false. After that it returns true only while the list hash
        // stays the same, so a list with equal contents is treated as already reported.
        return if (lastReminderHashCode == null || hashCode != lastReminderHashCode) {
            lastReminderHashCode = hashCode
            false
        } else {
            true
        }
    }

    private fun saveShopKey(currentShopKey: String, shopKeys: List<String>) {
        // The current key goes first and the list is capped at 100, so the oldest keys are
        // dropped. With 100 saved keys, the last one falls off when a new key is added.
        val savedShopKeys = shopKeys.toMutableList()
            .also { it.add(0, currentShopKey) }
            .let { it.take(100) }
        storageRepository.saveObjectData("pref_key_weighted_items_informed_shop_keys", savedShopKeys)
    }

    private fun selectDefaultElectronicPaymentMethod() {
        val paymentsUseCase: PaymentMethodsService = paymentsUseCase
        if (paymentsUseCase.creditCardIsEnabled(cartManager.viewingShop?.info?.paymentMethods) == AvailabilityStatus.ENABLED) {
            updatePaymentMethod(DomainPaymentMethod.CREDIT_CARD, true)
        } else {
            recordPaymentMethodChangeException(DomainPaymentMethod.CREDIT_CARD, "selectDefaultElectronicPaymentMethod credit card not available")
            updatePaymentMethod(DomainPaymentMethod.CASH, true)
        }
    }

    private fun selectDefaultPaymentMethod() {
        val preselectedOnline = cartManager.selectedPaymentMethod
        // Without shop payment methods, the current selection is left untouched.
        val paymentMethods = cartManager.viewingShop?.info?.paymentMethods ?: return
        // An unavailable cash, Google Pay or PayPal selection falls back to credit card when that
        // is enabled, otherwise to cash. An unavailable credit card goes straight to cash, and a
        // null or other method becomes cash.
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

    private fun onAddressLoadedForSubmit(presenter: CheckoutPresenter, shouldRefetchCardTokens: Boolean, googlePayData: h_2?, shouldValidate: Boolean, it: ApiError<*>) {
        // The address comes from the response data and may be null. The submit is then rerun with
        // the same arguments.
        presenter.cartManager.selectedAddress = it.data as DomainAddress?
        presenter.submitOrder(shouldRefetchCardTokens, googlePayData, shouldValidate)
    }

    private fun dismissLoadingOnSubmit(presenter: CheckoutPresenter) {
        presenter.view?.dismissLoading()
    }

    private fun onSubmitOrderFailed(presenter: CheckoutPresenter, it: Throwable) {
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
            val basketAmount = presenter.cartMapModel.amount + minimumOrderValue
            // The double is multiplied by 100 and passed through its string form before rounding
            // to two places, so toInt() lands on the intended whole number. For example, 4.35 *
            // 100 gives 434.99999999999994, which rounds to 435.00 and then 435; without setScale,
            // toInt() would give 434.
            val sofActions = ((basketAmount * 100).toString())
            val totalPrice = BigDecimal(sofActions).setScale(2, RoundingMode.HALF_EVEN)
            val price = totalPrice.toInt()
            presenter.adyenClientId?.let { adyenClientId ->
                presenter.view?.beginGooglePayPayment(price, adyenClientId)
            } ?: run {
                // no Adyen client id or no view to start the payment
                Timber.d("CheckoutPresenter > Submit order > no adyenClientId")
                presenter.updateGooglePayPaymentMethod(true)
            }
        } else {
            if (it.isSuccess) {
                // submit has been successfully completed
                Timber.d("CheckoutPresenter > Submit order > successful submit")
                // The 3DS branch runs only when there is no order id and the error code is exactly
                // "redirect". Any other successful response goes to the thank-you flow.
                if (it.orderId != null || it.errorCode != "redirect") {
                    Timber.d("CheckoutPresenter > Submit order > ready for thank you")
                    // With no viewing shop, -1L is passed as the shop id for the acceptance check.
                    if (presenter.jalnetecManager.hasAcceptedJalnetec(presenter.cartManager.viewingShop?.info?.id ?: -1L) && presenter.jalnetecManager.hasSelectedOffer()) {
                        EventPublisher.getDefault().post(JalnetecOrderOfferInfo(presenter.jalnetecManager.jalnetec, presenter.jalnetecManager.selectedOffer, it.orderId.toLong()))
                    }
                    // The offer event above reads jalnetec and selectedOffer, so it has to be posted
                    // before this clear(true).
                    presenter.jalnetecManager.clear(true)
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
                    // The result doubles as a flag: it is null when the token, action or Adyen
                    // client id is missing, or when there is no view.
                    val redirected = if (token != null && action != null && adyenClientId != null) {
                        Timber.d("CheckoutPresenter > Submit order > adyen 3ds")
                        // For Google Pay, the redirect token replaces the stored payment token,
                        // and the cart is updated before the redirection starts.
                        if (presenter.cartManager.selectedPaymentMethod == DomainPaymentMethod.GOOGLE_PAY) {
                            presenter.cartManager.setSelectedPaymentMethod(DomainPaymentMethod.GOOGLE_PAY, token, null, null)
                            presenter.updateCart()
                        }
                        presenter.view?.begin3DSRedirection(Action.SERIALIZER.deserialize(JSONObject(action.toString())), adyenClientId)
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
                presenter.updateGooglePayPaymentMethod(false)
                presenter.recordExceptionForSubmitError(it, null)
                presenter.onSubmitResponseError(it.message ?: "", it.errorCode ?: "")
            }
        }
    }
}
