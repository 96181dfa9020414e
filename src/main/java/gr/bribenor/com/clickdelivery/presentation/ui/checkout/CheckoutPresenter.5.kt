package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import app.availability.GooglePayConfig
import app.domain.result.ApiError
import app.incentive.TierIncentive
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonElement as h_2
import com.bribenor.domain.model.configuration.OrderAttribute
import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.models_from_main_project.BrowserInfo
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.model.models_from_main_project.PaymentData
import com.bribenor.domain.model.payments.DomainCreditCard
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.model.response.CheckoutResponse
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState
import gr.bribenor.com.clickdelivery.tracker.CartMapEvent
import gr.bribenor.com.clickdelivery.tracker.OrderAttributeSelection
import gr.bribenor.com.clickdelivery.tracker.RemindersParams
import gr.bribenor.com.clickdelivery.utils.extensions.addKeyToStoredAttributes
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.SingleSubject
import org.greenrobot.eventbus.EventBus
import payment.PaymentMethodsService
import zenrorio.JalnetecMapper
import service.OrderRepository
import service.JalnetecApi
import timber.log.Timber

class CheckoutPresenter(
    private val orderRepository: OrderRepository,
    private val paymentsUseCase: PaymentMethodsService,
    private val orderRepositoryNew: com.bribenor.domain.repository.OrderRepository,
    private val jalnetecRepository: JalnetecApi,
    private val cartUseCase: CartUseCase,
    private var cartMapModel: CartMapModel,
    private var cartManager: CartManager,
    val jalnetecManager: JalnetecManager
) : BasePresenter2<CheckoutView>(), CheckoutPresenterContract {

    companion object

    /**
     * SingleSubject emits at most once; after the first value, later subscribers get that same
     * value immediately instead of waiting for new device data.
     */
    private val braintreeDeviceDataEmitter: SingleSubject<String> = SingleSubject.create()

    private var isOnCouponDisount = false

    private var adyenClientId: String? = null

    var deviceData: String? = null

    private var userAgent: String? = null

    // region contract override fun

    override fun addCoupon(couponCode: String?) {
        // Set on every call, even when the coupon is unchanged; validation runs only when the code
        // differs, which avoids a redundant request.
        isOnCouponDisount = true
        if (couponCode != cartManager.couponCode) {
            cartManager.setCoupon(couponCode)
            validateCart()
        }
    }


    // endregion contract

    private fun submitOrderAfterSuccessfulValidation(googlePayData: h_2? = null): Single<CheckoutResponse> {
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
                    Timber.d("CheckoutPresenter > Submit order > GOOGLE_PAY_INITIALIZATION")
                    val errorResponse = CheckoutResponse()
                    errorResponse.errorCode = "google_pay_initialization"
                    return@flatMap Single.just(errorResponse)
                }

                // Sent only when the order is actually submitted, not for the Google Pay
                // initialization response.
                EventBus.getDefault().post(CartMapEvent(cartMapModel))

                // PayPal carries the Braintree device data string; every other method carries
                // PaymentData with the user agent and any Google Pay data.
                if (cartManager.selectedPaymentMethod == DomainPaymentMethod.PAYPAL ||
                    cartManager.selectedPaymentMethod == DomainPaymentMethod.PAYPAL_VAULT
                ) {
                    Timber.d("CheckoutPresenter > Submit order > submit call for paypal")
                    presentationCart.paymentData = deviceData
                } else {
                    Timber.d("CheckoutPresenter > Submit order > submit call")
                    val paymentData = PaymentData(googlePayInfo = googlePayData, browserInfo = BrowserInfo(userAgent))
                    presentationCart.paymentData = paymentData
                }

                return@flatMap orderRepository.submitOrder(presentationCart)
            }
    }

    private fun toReminderItemList(list: List<Reminder>): List<CheckoutContract.CheckoutItem.ReminderItem> =
        list.map { CheckoutContract.CheckoutItem.ReminderItem(it) }

    private fun triggerRemindersLoadedEvent(data: CheckoutContract.CheckoutItemData) {
        val reminderList = arrayListOf<Reminder>().apply {
            addAll(
                data.firstSectionItemList.filterIsInstance<CheckoutContract.CheckoutItem.ReminderItem>()
                    .map { it.reminder })
            addAll(
                data.secondSectionItemList.filterIsInstance<CheckoutContract.CheckoutItem.ReminderItem>()
                    .map { it.reminder })
        }
        // Reminders from both sections are combined, first section first. An empty list sends
        // nothing, and a list already reported is skipped.
        if (reminderList.isNotEmpty() && !remindersLoadedEventAlreadyTriggered(reminderList)) {
            Timber.d("CheckoutPresenter > triggerRemindersLoadedEvent > triggered")
            EventBus.getDefault().post(RemindersParams(reminderList))
        }
    }


    // region private update

    private fun updateComponents() {
        // With no cart, the status components are left as they are.
        val cart = cartUseCase.cart() ?: return
        cart
            .flatMap { cartPresentation ->
                val components = buildMultiItems(cartPresentation)

                orderRepositoryNew.getCheckoutComponents(components = components)
            }
            .flatMap { list ->
                view?.delegateForViewCallbacks
                    ?.getComponentsDataModelObservable(list, tag)
                    ?: throw IllegalStateException("getDelegateForViewCallbacks == null")
            }
            .map { it.filterNotNull() }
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
        // A null card clears the selection and leaves the last saved payment type untouched.
        if (info != null) {
            cartManager.selectedPaymentMethod = info
            cartManager.saveLastSelectedPaymentType(method)
        } else {
            cartManager.resetSelectedPaymentMethod()
        }
    }

    /**
     * For PayPal, requests a token URL, asks the view for Braintree device data and waits on
     * braintreeDeviceDataEmitter until it arrives. Every failure is recorded to Crashlytics and
     * still yields true, so a missing device-data value never blocks submission; deviceData then
     * keeps its previous value.
     */
    private fun updateDeviceDataForPaypal(): Single<Boolean> {
        if (cartManager.selectedPaymentMethod == DomainPaymentMethod.PAYPAL ||
            cartManager.selectedPaymentMethod == DomainPaymentMethod.PAYPAL_VAULT
        ) {
            Timber.d("CheckoutPresenter > Submit order > updateDeviceDataForPaypal")
            return paymentsUseCase.getPayPalTicketURLForVault(true)
                .flatMap { apiError ->
                    val tokenUrl = apiError.data
                    if (tokenUrl != null) {
                        val currentView = view
                        if (currentView != null) {
                            currentView.requestBraintreeDeviceData(tokenUrl)
                            return@flatMap braintreeDeviceDataEmitter
                                .observeOn(Schedulers.io())
                                .doOnSuccess {
                                    deviceData = it
                                }
                        }
                        // Without a view nobody can deliver device data, so waiting on the emitter
                        // would never complete.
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
        Timber.e(throwable)
        Timber.d("CheckoutPresenter > Google pay > updateGooglePayPaymentMethod > getPaymentMethods error")
        recordPaymentMethodChangeException(DomainPaymentMethod.GOOGLE_PAY, "failed")
        handleGooglePayError(shouldNotifyUser)
    }

    // Success callback of the Google Pay payment methods request.
    private fun onGooglePayPaymentMethodsLoaded(
        shouldNotifyUser: Boolean,
        shouldValidateCart: Boolean,
        apiError: ApiError<GooglePayConfig>
    ) {
        val googlePayConfig = apiError.data
        if (googlePayConfig != null) {
            Timber.d("CheckoutPresenter > Google pay > updateGooglePayPaymentMethod > getPaymentMethods success")
            // Kept before the availability check so the client id is available once the view
            // answers.
            adyenClientId = googlePayConfig.clientId
            val paymentMethodObject = PaymentMethod.SERIALIZER.deserialize(googlePayConfig.config)
            // Throws if the deserialized config is not a PaymentMethod, and that reaches the
            // caller's error path.
            val paymentMethod = paymentMethodObject as PaymentMethod
            view?.checkForGooglePayAvailability(
                paymentMethod,
                googlePayConfig.clientId,
                shouldNotifyUser
            )

            // Cart validation runs only after the availability check has been requested.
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
        view?.updateCartBottomPanelViewView(
            panelViewState,
            cartManager.viewingShop?.info?.hasCoupons ?: true,
            JalnetecMapper.toJalnetecViewModel(tier)
        )
    }

    private fun updateTip(orderAttribute: OrderAttribute?, value: OrderAttribute.Value?) {
        val id = orderAttribute?.id
        // Both the attribute and its id are required; a null value is still stored. Storing
        // happens before updateCart and validateCart so both see the new selection.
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
                            // Two null restaurant ids compare equal, so a missing id on both sides
                            // counts as applicable.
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
                                    setJalnetecStatusCartUnitsDisplay(
                                        isSuccess = false
                                    )
                                    updateCart()
                                } else {
                                    jalnetecManager.jalnetec = jalnetecResponse.jalnetec
                                    jalnetecManager.startTimer(jalnetecResponse.jalnetec!!.remainingTime)
                                }
                                return@map isSuccess
                            }
                    }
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
}
