package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import app.availability.AvailabilityStatus
import app.domain.catalog.CartValidationState
import app.domain.catalog.TransportViewType
import com.google.gson.JsonElement as h_2
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.order.recent.DomainUserRecentOrder
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import gr.bribenor.com.clickdelivery.utils.extensions.generateCartMapModel
import gr.bribenor.com.clickdelivery.utils.extensions.getOrderAttributesForCart
import gr.bribenor.com.clickdelivery.utils.extensions.getOrderAttributesForCheckout
import gr.bribenor.com.clickdelivery.utils.extensions.isPartial
import gr.bribenor.com.clickdelivery.utils.extensions.shouldShowSof
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import payment.PaymentMethodsService
import timber.log.Timber
import java.util.concurrent.TimeUnit

class CheckoutPresenter(
    private val addressRepository: AddressRepository,
    private val paymentsUseCase: PaymentMethodsService,
    private val cartUseCase: CartUseCase,
    private val shopUseCase: ShopUseCase,
    private val userManager: UserManager?,
    private val jalnetecManager: JalnetecManager
) : BasePresenter2<CheckoutView>(), CheckoutContract {

    /**
     * Lateinit: this must be assigned before submitOrder, updateCart or any other member that
     * reads it runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var cartManager: CartManager

    /**
     * Only updateCart assigns this, and the small order fee branch of submitOrder reads its
     * amount, so updateCart must run before a submission.
     */
    private lateinit var cartMapModel: CartMapModel

    private var isOnCouponDisount = false

    private var recentOrder: DomainUserRecentOrder? = null

    /**
     * Holds the current submission so a new submitOrder call can dispose it before starting
     * another.
     */
    private var submitDisposable: Disposable? = null

    override fun submitOrder(
        shouldRefetchCardTokens: Boolean,
        googlePayData: h_2?,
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
        if (cartManager.selectedAddress?.isNew() == true) {
            // The new address is saved first and onAddressSaved is handed the same three
            // arguments, so the submission can carry on from there. Returning here keeps the order
            // from being sent with an unsaved address.
            addressRepository.saveAddress(cartManager.selectedAddress)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = ::onAddressSaveError,
                    onSuccess = { result -> onAddressSaved(this, shouldRefetchCardTokens, googlePayData, skipSmallOrderFee, result) }
                )
                .addTo(compositeDisposable)
            Timber.d("CheckoutPresenter > Submit order > New address")
            return
        }

        if (cartManager.selectedAddress?.isPartial() == true
                && cartManager.selectedTransportMethod?.viewType == TransportViewType.STANDARD) {
            Timber.d("CheckoutPresenter > Submit order > Partial address")
            view?.orderValidationFailedPartialAddress()
            return
        }

        // The elvis binds tighter than the comparison, so a missing length counts as 0. A null
        // phone or one shorter than 10 characters fails, for example an 8 character number.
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

        // Cash, Google Pay and Revolut go through without a stored token. Any other method needs
        // selectedPaymentMethodToken.
        if (
                cartManager.selectedPaymentMethod != DomainPaymentMethod.CASH
                && cartManager.selectedPaymentMethod != DomainPaymentMethod.GOOGLE_PAY
                && cartManager.selectedPaymentMethod != DomainPaymentMethod.REVOLUT
                && cartManager.selectedPaymentMethodToken == null
        ) {
            Timber.d("CheckoutPresenter > Submit order > No payment token for electronic payment")
            // Only credit card and PayPal get a view callback here. Other methods without a token
            // return with no callback.
            when(cartManager.selectedPaymentMethod) {
                DomainPaymentMethod.CREDIT_CARD -> {
                    view?.orderValidationFailedCreditCard()
                }
                DomainPaymentMethod.PAYPAL -> {
                    view?.orderValidationFailedPayPal()
                }
            }
            return
        }

        // submitOrderWithData passes true here, so a resubmission through it goes past this sheet
        // instead of showing it again.
        if (!skipSmallOrderFee) {
            val shopId = cartUseCase.getViewingShop()?.info?.id

            val jalnetecAccepted = jalnetecManager.hasAcceptedJalnetec(shopId)
            val showSmallOrderFee = cartManager.shouldShowSof(jalnetecAccepted)

            if (showSmallOrderFee) {
                Timber.d("CheckoutPresenter > Submit order > SOF")
                view?.let { checkoutView ->
                    val cartValue = cartMapModel.amount
                    // A missing minimum order value counts as no fee. For example, a cart of 4.50
                    // with a fee of 0.80 gives a total of 5.30.
                    val sof = cartManager.getMinimumOrderValue()?.sofAmount ?: 0.0
                    val cartTotal =  cartMapModel.amount + sof
                    var productsQuantity = 0
                    // Sums item quantities rather than counting lines, so products with quantities
                    // 2 and 1 give 3.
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
                // Submission stops here even when there is no view to show the sheet.
                return
            }
        }

        // Disposing the previous chain keeps two submissions from running at the same time.
        submitDisposable?.dispose()
        val presenter = this

        // The order of steps is fixed: device data, then token refresh, then cart validation, then
        // the actual submit. Each step starts only after the one before it succeeds.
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
                    // validation ends in onSubmitOrderError.
                    throw IllegalStateException("validation failed")
                }
            }
            .doAfterTerminate { hideLoadingAfterSubmit(presenter) }
            .observeOn(AndroidSchedulers.mainThread())

        submitDisposable = singleSubmit.subscribeBy(
            onError = { error -> onSubmitOrderError(presenter, error) },
            onSuccess = { result -> onSubmitOrderSuccess(presenter, result) }
        ).addTo(compositeDisposable)
    }

    override fun submitOrderWithData(googlePayData: h_2?, shouldRefetchCardTokens: Boolean) {
        submitOrder(shouldRefetchCardTokens, googlePayData, true)
    }

    override fun updateCart() {
        // With no products and no offers there is nothing to check out, so the user goes back to
        // the shop.
        if (cartUseCase.cartProducts.isEmpty() && cartUseCase.cartOffers.isEmpty()) {
            view?.backToShopProfile()
        } else {
            val csrAvailable =
                cartUseCase.isCsrAvailableForSelectedPaymentMethod().apply {
                    if (!this) {
                        cartUseCase.cleanCsr()
                    }
                }
            cartMapModel = generateCartMapModel(cartManager, csrAvailable, cartUseCase.cartItems.toMutableList())
            // Each product or offer is replaced in place with a copy that carries its current
            // quantity limits. Replacing items with set never changes the list size during the
            // loop.
            cartMapModel.cartProductsData?.cartItems?.forEachIndexed { index, model ->
                if (model is CartProduct) {
                    cartMapModel.cartProductsData?.cartItems?.set(
                        index,
                        model.copy(
                            maxQuantity = cartUseCase.getMaximumQuantityForCartProduct(model),
                            maximumQuantity = model.maxQuantity
                        )
                    )
                } else if (model is CartOffer) {
                    val quantities = cartUseCase.getMaximumQuantityForCartOffer(model)
                    cartMapModel.cartProductsData?.cartItems?.set(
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
            checkForSavedTip(orderAttributes)
            view?.updateOrderAttributes(orderAttributes, cartMapModel.paymentMethod, userManager?.isLoggedIn() ?: false)
            // The checkout attributes go to the view, while the cart variant is stored on the
            // model.
            cartMapModel.orderAttributes = getOrderAttributesForCart(
                cartMapModel.paymentMethod,
                cartMapModel.transportMethod?.option?.key
            )
            view?.updateCartView(cartMapModel)
            view?.updateCollapsedCommentView(
                if (cartManager.getViewingShop()?.info?.hideOrderComments == true) {
                    null
                } else {
                    val cartComment = cartManager.comment
                    ProductCommentsCollapsedView.CommentsDataModel(
                        null,
                        null,
                        null,
                        cartComment,
                        true
                    )
                }
            )

            updatePanelView()
        }
    }

    override fun updateCouponState() {
        if (!cartManager.isValidCoupon()) {
            isOnCouponDisount = false
            // The cart is reset and rebuilt only when a coupon code was actually set. User coupons
            // are fetched in every case.
            if (!cartManager.couponCode.isNullOrEmpty()) {
                cartManager.resetCoupon()
                updateCart()
            }
        }
        getUserCoupons()
    }

    override fun updateDiscount(discountCode: Long?) {
        cartManager.discountCode = discountCode
        validateCart()
    }

    override fun updateGooglePayPaymentMethod(submitOnTerminate: Boolean, refresh: Boolean) {
        Timber.d("CheckoutPresenter > Google pay > updateGooglePayPaymentMethod > submitOnTerminate = $submitOnTerminate")
        if (paymentsUseCase.googlePayIsEnabled(cartManager.viewingShop?.info?.paymentMethods) == AvailabilityStatus.ENABLED) {
            paymentsUseCase.paymentMethods
                .delay(if (submitOnTerminate) 0 else 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { error -> onGooglePayMethodsError(this, submitOnTerminate, error) },
                    onSuccess = { result -> onGooglePayMethodsLoaded(this, submitOnTerminate, refresh, result) }
                ).addTo(compositeDisposable)
        }
    }

    override fun updatePanelView() {
        // The jalnetec state is read before the panel loads, so the callback gets the state from
        // when the request started.
        val jalnetecState = getCurrentJalnetecState()
        shopUseCase.getShopBottomPanelDataMapModel(
                disregardJalnetec = false,
                fromStickyCartView = false,
                micromarket = true,
                recentOrder = recentOrder
            ).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::onShopPanelError,
                onSuccess = { onShopPanelLoaded(this, jalnetecState, it) }
            ).addTo(compositeDisposable)
    }

    override fun updatePaymentMethod(paymentMethodType: DomainPaymentMethod, notifyChange: Boolean) {
        // Selecting a method this way passes null for the other three arguments.
        cartManager.setSelectedPaymentMethod(paymentMethodType, null, null, null)
        cartManager.saveLastSelectedPaymentType(paymentMethodType)

        doUpdateOnPaymentMethodChange(notifyChange)
    }

    override fun validateCart() {
        // With no viewing shop there is nothing to validate.
        if (cartManager.getViewingShop() == null) {
            return
        }
        val presenterRef = this
        cartUseCase.validateCart(force = false) {
            validateCartCompleted(presenterRef)
        }
    }

    companion object
}
