package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.bribenor.domain.model.configuration.Provisioning
import com.bribenor.domain.model.models_from_main_project.Discount
import com.bribenor.domain.model.models_from_main_project.DiscountModel
import com.bribenor.domain.model.order.recent.DomainUserRecentOrder
import com.bribenor.domain.model.payments.DomainCreditCard
import com.bribenor.domain.model.payments.DomainPaymentMethod.CASH
import com.bribenor.domain.model.payments.DomainPaymentMethod.CREDIT_CARD
import com.bribenor.domain.model.payments.DomainPaymentMethod.GOOGLE_PAY
import com.bribenor.domain.model.payments.DomainPaymentMethod.PAYPAL
import com.bribenor.domain.model.payments.DomainPaymentMethod.REVOLUT
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.usecase.CartUseCase
import commands.ViewCommands
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.payment.drawer.PaymentMethodsAdapter.ViewPaymentMethod
import gr.bribenor.com.clickdelivery.utils.extensions.getCurrentJalnetecState
import gr.bribenor.com.clickdelivery.utils.extensions.updateDeliveryMethods
import gr.bribenor.com.clickdelivery.worker.MemoryWorker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import service.OrderRepository
import paymentmethods.PaymentMethodStatus.DISABLED
import paymentmethods.SavedPaymentOption
import payments.PaymentsUseCase
import jalnetec.JalnetecState
import result.DataResult
import timber.log.Timber

class CheckoutPresenter(
    private val orderRepository: OrderRepository,
    private val paymentsUseCase: PaymentsUseCase,
    private val cartUseCase: CartUseCase,
    private val storageRepository: StorageRepository,
    private val provisioning: Provisioning?,
    private var cartMapModel: CartMapModel,
    private var cartManager: CartManager
) : BasePresenter2<CheckoutContract.View>(), CheckoutContract.Presenter {

    private var recentOrder: DomainUserRecentOrder? = null

    private var googlePayIsDisabled: Boolean? = null

    private fun onCreditCardsLoaded(response: DataResult<List<DomainCreditCard>>) {
        // A null or empty card list falls through to the cash POS check and a cart validation
        // instead of selecting a card.
        if (!response.data.isNullOrEmpty()) {
            if (response.data?.size == 1) {
                updatePaymentMethod(CREDIT_CARD, response.data?.firstOrNull(), true)
            } else {
                // Prefer the card marked as default, else the first one
                updatePaymentMethod(
                    CREDIT_CARD,
                    response.data?.firstOrNull { it.isDefault } ?: response.data?.firstOrNull(),
                    true
                )
            }
        } else {
            checkShowPosNotSupportedForCash()
            validateCart()
        }
    }

    private fun onCreditCardsError(throwable: Throwable) {
        Timber.e(throwable)
        validateCart()
    }

    private fun onPaymentOptionsLoaded(response: DataResult<List<SavedPaymentOption>>) {
        // A saved option is applied only when exactly one exists; zero or several just validate
        // the cart.
        if (response.data?.size == 1) {
            response.data?.firstOrNull()?.let { updatePaymentMethod(it) }
        } else {
            validateCart()
        }
    }

    private fun onRecentOrdersError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun onRecentOrdersLoaded(recentOrdersResponse: DataResult<List<DomainUserRecentOrder>>) {
        // Null data keeps the previous recentOrder and skips the panel update; data without an
        // accepted order sets it to null.
        recentOrdersResponse.data?.let { orders ->
            recentOrder = orders.firstOrNull { it.isAccepted }
            updatePanelView()
        }
    }

    private fun clearMemory() {
        try {
            // REPLACE drops any pending MemoryWorker run, so only one memory-clearing job is
            // queued at a time.
            WorkManager.getInstance(App.getInstance().applicationContext).enqueueUniqueWork(
                MemoryWorker::class.java.simpleName,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(MemoryWorker::class.java).build()
            )
        } catch (e: Exception) {
            // Failures are only logged, so a WorkManager problem never interrupts the caller.
            Timber.w("Could not clear memory @ order submit")
        }
    }

    private fun onPaymentMethodChangeError(throwable: Throwable) {
        // Even after a failed change, the cart and coupons are refreshed so the screen reflects
        // the current state.
        view?.showErrorBottomSheet(throwable.message)
        updateCart()
        getUserCoupons()
    }

    /**
     * Coupons are fetched only when the cart is not validated; updateCart runs on both paths.
     */
    private fun onPaymentMethodChanged(shouldValidateCart: Boolean) {
        if (shouldValidateCart) {
            validateCart()
        } else {
            getUserCoupons()
        }
        updateCart()
    }

    // The first two reminders go above the payment options and the rest below;
    // the CSR item joins the upper list while it has room
    private fun getCsrAndRemindersCheckoutItems(): CheckoutContract.CheckoutItemData {
        // Recommendations are excluded; a missing shop or reminder list yields no reminders.
        val remindersFromState = cartManager.viewingShop?.reminders?.mapNotNull { if (!it.isRecommendation) it else null } ?: emptyList()

        val reminderItemsAbove = remindersFromState.take(2).toReminderItemList().toMutableList<CheckoutContract.CheckoutItem>()
        // Same as drop(2): with five reminders, two go above and three go below.
        val reminderItemsBelow = remindersFromState.filterIndexed { index, _ -> index >= 2 }.toReminderItemList().toMutableList<CheckoutContract.CheckoutItem>()

        val csr = getCsrItem()

        if (csr != null && cartUseCase.isCsrAvailableForSelectedPaymentMethod()) {
            // The upper list never holds more than two items, so the CSR item goes below once two
            // reminders are shown.
            if (reminderItemsAbove.size < 2) {
                reminderItemsAbove.add(csr)
            } else {
                reminderItemsBelow.add(csr)
            }
        }

        // The reminders-loaded event fires on every call with the lists just built.
        return CheckoutContract.CheckoutItemData(
            remindersAndCsrAbovePaymentOptionsItems = reminderItemsAbove.toList(),
            remindersAndCsrBelowPaymentOptionsItems = reminderItemsBelow.toList()
        ).apply { triggerRemindersLoadedEvent(this) }
    }

    private fun getCsrItem(): CheckoutContract.CheckoutItem.CsrItem? {
        // The shuffle picks a different random entry on each call, so repeated calls may offer
        // different CSR items.
        fun getRandomCsr(): Provisioning.Csr? =
            provisioning?.csr
                ?.shuffled()
                ?.firstOrNull()

        val randomCsr = getRandomCsr()

        // Once the cart manager already holds a CSR, no new CSR item is offered.
        val isShopChangedWithCsr = cartManager.csr != null

        // A CSR item also requires a non-empty cart, counting products or offers.
        return if (
            randomCsr != null &&
            provisioning?.hasCsr() == true &&
            (cartUseCase.getCartProducts().isNotEmpty() || cartUseCase.getCartOffers().isNotEmpty()) &&
            !isShopChangedWithCsr
        )
            CheckoutContract.CheckoutItem.CsrItem(randomCsr)
        else
            null
    }

    private fun getCurrentJalnetecState(): JalnetecState =
        JalnetecManager.getInstance()
            .getCurrentJalnetecState(
                cartManager.viewingShop?.info?.id ?: -1
            )

    private fun getDeliveryMethods() {
        // Without a viewing shop, nothing is requested and no loading is shown.
        if (cartManager.viewingShop != null) {
            // cart() may return null; the safe-call chain then subscribes to nothing.
            cartUseCase.cart()
                ?.doOnSubscribe { view?.showLoading() }
                ?.doAfterTerminate { view?.dismissLoading() }
                ?.flatMap { cart -> orderRepository.getDeliveryMethods(cart) }
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeBy(
                    onError = {
                        Timber.e(it)
                        if (CartManager.getInstance().deliveryMethods.isEmpty()) {
                            // On error, the outcome depends on whatever delivery methods the
                            // manager already held.
                            view?.showDeliveryMethodsError()
                        } else if (CartManager.getInstance().selectedTransportMethod == null) {
                            view?.showDeliveryMethodBottomSheet()
                        }
                    },
                    onSuccess = { response ->
                        if (response is DataResult.Success) {
                            CartManager.getInstance().updateDeliveryMethods(
                                response.data?.deliveryMethods,
                                response.data?.preselectedKey
                            )
                        } else {
                            // Any non-Success result clears the stored delivery methods, which
                            // leads to the error view below.
                            CartManager.getInstance().updateDeliveryMethods(null, null)
                        }
                        if (CartManager.getInstance().deliveryMethods.isEmpty()) {
                            // An empty list shows the error; otherwise the sheet opens only if no
                            // transport method is selected yet.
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

    private fun onDeliveryTiersLoaded(commands: ViewCommands) {
        view?.executeCommands(commands)
    }

    private fun getManualDiscounts(
        discountModels: List<DiscountModel>?
    ): List<DiscountModel>? =
        discountModels?.filter { it.mode == Discount.Mode.MANUAL }

    private fun getPaymentMethods()
            : List<ViewPaymentMethod> {

        // Without shop info or payment methods, no options are offered.
        val info = cartManager.viewingShop?.info ?: return listOf()
        val paymentMethods = info.paymentMethods ?: return listOf()

        return listOf(

            ViewPaymentMethod(
                name = if (info.supportsPosWithCash) R.string.payment_with_cash_pos else R.string.payment_with_cash,
                secondaryName = if (!info.supportsPosWithCash && info.shouldInformForPosUnavailability) {
                    // Shown only when the shop lacks POS with cash and asks to inform about it.
                    R.string.payment_with_cash_pos_not_supported_long
                } else {
                    null
                },
                icon = R.drawable.ic_cash,
                paymentMethodType = CASH,
                paymentMethodStatus = paymentsUseCase.cashIsEnabled(paymentMethods),
                isSelected = cartMapModel.paymentMethod == CASH
            ),

            ViewPaymentMethod(
                name = R.string.payment_with_credit_card,
                icon = R.drawable.ic_credit_card,
                paymentMethodType = CREDIT_CARD,
                paymentMethodStatus = paymentsUseCase.creditCardIsEnabled(paymentMethods),
                isSelected = cartMapModel.paymentMethod.paymentType == CREDIT_CARD
            ),

            ViewPaymentMethod(
                name = R.string.payment_with_revolut,
                icon = R.drawable.ic_revolut,
                paymentMethodType = REVOLUT,
                paymentMethodStatus = paymentsUseCase.revolutIsEnabled(paymentMethods),
                isSelected = cartMapModel.paymentMethod.paymentType == REVOLUT
            ),

            ViewPaymentMethod(
                name = R.string.payment_with_paypal,
                icon = R.drawable.ic_paypal,
                paymentMethodType = PAYPAL,
                paymentMethodStatus = paymentsUseCase.paypalIsEnabled(paymentMethods),
                isSelected = cartMapModel.paymentMethod.paymentType == PAYPAL
            ),

            ViewPaymentMethod(
                name = R.string.payment_with_google_pay,
                icon = R.drawable.ic_google_pay,
                paymentMethodType = GOOGLE_PAY,
                // Google Pay stays disabled unless the stored preference turns it on
                paymentMethodStatus = if (googlePayIsDisabled == true && storageRepository.loadBooleanData(PREF_GOOGLE_PAY_ENABLED, false) != true) {
                    // Reached only when googlePayIsDisabled is true and the stored flag is not
                    // true; a null googlePayIsDisabled leaves the decision to the use case.
                    DISABLED
                } else {
                    paymentsUseCase.googlePayIsEnabled(paymentMethods)
                },
                isSelected = cartMapModel.paymentMethod.paymentType == GOOGLE_PAY
            )

        ).filter { it.paymentMethodStatus != DISABLED }
    }

    private fun onUserCouponsError(shouldShowBottomSheet: Boolean, throwable: Throwable) {
        Timber.e(throwable, "Could not get available coupons")
        // The badge is reset to zero on failure, and the bottom sheet is still handled.
        view?.updateCouponsBadge(0)
        handleCouponsBottomSheet(shouldShowBottomSheet)
    }

    companion object {

        private const val PREF_GOOGLE_PAY_ENABLED = "pref_google_pay_enabled"
    }
}
