package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import app.availability.RevolutReturn
import app.domain.catalog.CartValidationState
import domain.coupon.CouponInfo
import app.domain.result.ApiError
import checkout.mapper.CheckoutComponentMapper
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.checkout.DomainCoupon
import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.tracker.CartErrorEvent
import gr.bribenor.com.clickdelivery.tracker.ReminderParams
import gr.bribenor.com.clickdelivery.tracker.ShopTrackingEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import listing.ListingModel
import logging.EventLogger
import logging.EventStatus
import observability.LogLevel
import service.JalnetecApi
import timber.log.Timber

/**
 * Checkout presenter. Rx subscriptions are added to compositeDisposable and delivered on the main
 * thread, and view calls are null-safe because the view may be detached.
 */
class CheckoutPresenter(
    private val orderRepositoryNew: OrderRepository,
    private val jalnetecRepository: JalnetecApi,
    private val cartUseCase: CartUseCase,
    private val memoryCache: DeliveryCache,
    private val storageRepository: StorageRepository,
    private val eventLogger: EventLogger,
    private val userManager: UserManager?,
    private val jalnetecManager: JalnetecManager,
) : BasePresenter2<CheckoutView>(), CheckoutContract {

    /**
     * Both lateinit fields must be assigned before any coupon, reminder, payment or submit
     * handling runs. Otherwise reading them throws UninitializedPropertyAccessException.
     */
    private lateinit var cartMapModel: CartMapModel
    private lateinit var cartManager: CartManager
    private var userCouponList: List<DomainCoupon>? = null

    /**
     * Records whether the last finished validation left offers in the cart.
     */
    private var lastValidationHadOffers = false
    private fun showWeightedInfo(isCartValid: Boolean) {
        if (isCartValid) {
            view?.showWeightedItemsInfoDialog()
        }
    }

    private fun userCouponsLoaded(showBottomSheet: Boolean, couponsInfo: CouponInfo) {
        userCouponList = couponsInfo.coupons
        handleSelectedCoupon(couponsInfo.coupons)
        handleCouponsBadge(couponsInfo.couponCount, couponsInfo.coupons)
        handleCouponsBottomSheet(showBottomSheet)
    }

    private fun handleSelectedCoupon(coupons: List<DomainCoupon>) {
        val couponCode = cartManager.couponCode
        val selectedCoupon = coupons.find { it.code == couponCode }
        // The applied coupon is removed only when it is in the loaded list and disabled. A code
        // missing from the list is kept.
        if (selectedCoupon?.enabled == false) {
            removeCoupon()
        }
    }

    private fun handleCouponsBadge(couponCount: Int, coupons: List<DomainCoupon>) {
        val couponCode = cartManager.couponCode
        // The badge count shows only while no coupon code is applied. With a code applied it is
        // forced to 0.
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
        if (reminders.isEmpty()) {
            view?.hideRecommendationComponents()
        } else {
            view?.showRecommendationComponents(reminders)
        }
        // The cart is refreshed after every reminders success, even when no recommendation is
        // shown.
        updateCart()
    }

    private fun onReminderClicked(reminder: Reminder) {
        val shop = cartManager.viewingShop
        memoryCache.set(DeliveryCache.CacheKey.PRODUCTS_REMINDER, reminder)
        org.greenrobot.eventbus.EventBus.getDefault().post(
            ReminderParams(
                reminder,
                TRACKING_LOCATION,
                shop?.info?.vertical,
                shop?.info?.id
            )
        )

        // Exactly one item opens that product. Exactly one offer and no items opens that offer.
        // Anything else, including an empty reminder, opens the list.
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
        cartUseCase.getReminders()
            .map {
                val shop = cartUseCase.viewingShop
                val component = it.data?.find { reminder -> reminder.isRecommendation }
                    ?.let { reminder ->
                        val isGrid =
                            shop?.info?.view?.type == DomainShopInfoViewEnum.GRID
                        CheckoutComponentMapper.toComponent(
                            reminder,
                            shop?.info?.id,
                            isGrid
                        )
                    }
                // Without a recommendation reminder an empty list component is shown
                return@map component
                    ?: ApiError.ListComponent(ListingModel("", null, null, null, null, null, null, null))
            }
            .flatMap {
                // Throwing here sends the chain to onError, so remindersFailed hides the
                // recommendation components.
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
        cartUseCase.observeCartValidation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::observeCartError,
                onNext = { observeCartResult(it) }
            ).addTo(compositeDisposable)
    }

    private fun observeCartResult(it: CartValidationState) {
        Timber.d("observeCart > onNext > invalidContext: ${invalidContext()}")
        // Validation results are dropped once the view is gone or the activity is finishing, so no
        // view calls run on a closing screen.
        if (invalidContext()) return
        when (it) {
            CartValidationState.LOADING -> {
                view?.onCartValidationShowLoading()
            }

            CartValidationState.SUCCESS -> {
                view?.onCartValidationUpdateEvent()
                // Coupons are reloaded only when the previous validation had cart offers and this
                // one has none, so offers dropping out refreshes the list without opening the
                // bottom sheet.
                if (lastValidationHadOffers && cartUseCase.cartOffers.isEmpty()) {
                    getUserCoupons(false)
                }
                // Updated after the check above, because that check compares against the previous
                // validation's result.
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

    companion object {
        private const val TRACKING_LOCATION = "checkout"
    }

    private fun isAcceptedJalnetec(): Boolean {
        val shop = cartManager.viewingShop
        // Falls back to -1 so the lookup still runs when there is no viewing shop or id.
        return jalnetecManager.hasAcceptedJalnetec(shop?.info?.id ?: -1L)
    }

    private fun handleGooglePayError(showErrorSheet: Boolean) {
        // Only a Google Pay selection is swapped for the default electronic method. Other
        // selections are kept.
        if (cartManager.getSelectedPaymentMethod()?.paymentType == DomainPaymentMethod.GOOGLE_PAY) {
            selectDefaultElectronicPaymentMethod()
        }
        if (showErrorSheet) {
            view?.showErrorBottomSheet(null, null)
        }
    }

    private fun invalidContext(): Boolean =
        view == null || (view as? CheckoutActivity)?.isFinishing == true

    private fun logRevolutResultEvent(result: RevolutReturn) {

        val shop = cartManager.viewingShop
        val shopId = shop?.info?.id ?: -1L

        // Failure and Unknown both log as "failure" at error level. Cancelled logs at warning
        // level but still as EventStatus.Failure, since only "success" maps to Success.
        val (status, logLevel) = when (result) {
            is RevolutReturn.Success -> "success" to LogLevel.Info
            is RevolutReturn.Cancelled -> "cancelled" to LogLevel.Warning
            is RevolutReturn.Failure, is RevolutReturn.Unknown -> "failure" to LogLevel.Error
        }
        eventLogger.log(
            "payment", logLevel,
            if (status == "success") EventStatus.Success else EventStatus.Failure,
            mapOf(
                "payment_flow" to "app_to_app",
                "payment_status" to status,
                "payment_method" to DomainPaymentMethod.REVOLUT.value,
                "shop_id" to shopId.toString(),
            )
        )
    }

    // Returns true the first time a shop key is seen and remembers it
    private fun productItemCartUpdatedCheck(shopKey: String): Boolean {
        // A missing stored list counts as empty, so every shop key is then treated as new and
        // saved.
        val informedShopKeysData =
            storageRepository.loadObjectData<List<String>>(
                "pref_key_weighted_items_informed_shop_keys",
                object : TypeToken<List<String>>() {}
            )
        val informedShopKeys = informedShopKeysData ?: emptyList()

        val contains = informedShopKeys.contains(shopKey)
        val isCartValid = !contains

        // Saving only unseen keys makes this true once per shop key across launches. A second call
        // with the same key returns false.
        if (!contains) {
            saveShopKey(shopKey, informedShopKeys)
        }
        return isCartValid
    }

    private fun productItemCartUpdatedFailed(throwable: Throwable) {
        Timber.e(throwable)
    }

    /**
     * Maps a submit error code to its handling. Unrecognised codes show the message without a
     * code.
     */
    private fun onSubmitResponseError(message: String?, code: String, redirectUrl: String? = null) {
        when (code) {
            "invalid_payment_method", "piraeus_payment_failed" -> {
                // Re-selects cartMapModel's payment method with the other three arguments set to
                // null before the error sheet is shown.
                cartManager.setSelectedPaymentMethod(cartMapModel.paymentMethod, null, null, null)
                org.greenrobot.eventbus.EventBus.getDefault().post(CartErrorEvent(cartMapModel, code, message))
                view?.showErrorBottomSheet(message, code)
            }

            "redirect" -> {
                // Without a redirect URL this code does nothing, and no error sheet is shown.
                if (redirectUrl != null) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(ShopTrackingEvent(cartManager.viewingShop!!.info!!.id))
                    view?.initiateRedirectFlow(redirectUrl, cartMapModel.paymentMethod)
                }
            }

            "restaurant_is_closed" -> {
                // Both cart stores are cleared and the shop is marked closed before the error is
                // shown.
                cartManager.clearCart()
                cartUseCase.clearItems()
                cartManager.viewingShop?.info?.isOpen = false
                view?.showErrorBottomSheet(message, code)
            }

            "mobile_not_validated" -> {
                // The local user is marked unverified and persisted, so later reads of the user
                // see it.
                userManager?.user?.isVerified = false
                userManager?.saveUser()
                view?.showErrorBottomSheet(message, code)
            }

            else -> {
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
}
