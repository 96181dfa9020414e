package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import android.net.Uri
import app.navigation.CartValidateCommand
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import flowable.FlowableItem
import logging.EventLogger
import logging.EventStatus
import observability.LogLevel
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.configuration.OrderAttribute
import com.bribenor.domain.model.configuration.Provisioning
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.payments.DomainCreditCard
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.data.model.response.Action
import gr.bribenor.com.clickdelivery.data.model.response.CustomActionMapper
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.tracker.ProductCommentEvent
import gr.bribenor.com.clickdelivery.tracker.CsrAmountEvent
import gr.bribenor.com.clickdelivery.tracker.CsrAmountTrackEvent
import gr.bribenor.com.clickdelivery.tracker.CsrAmountInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.SingleSubject

class CheckoutPresenter constructor(
    private val cartUseCase: CartUseCase,
    private val eventLogger: EventLogger,
    private val storageRepository: StorageRepository,
    private var cartManager: CartManager,
    private val memoryCache: DeliveryCache
) : BasePresenter2<CheckoutView2>(),
    CheckoutPresenterContract {

    private val braintreeDeviceDataEmitter = SingleSubject.create<String>()

    private var isOnCouponDisount = false

    override fun onAddressChanged() {
        memoryCache.set(DeliveryCache.CacheKey.ADDRESS_CHANGED_FROM_ADDRESS_ACTIVITY, true)
        view?.showSnackBar(StringResourceIds.address_changed_message)
        view?.refresh()
    }

    override fun onBraintreeDeviceDataReceived(deviceData: String?) {
        // A null device-data value becomes an empty string so subscribers always get a value. A
        // SingleSubject keeps only the first success, so later calls have no effect.
        braintreeDeviceDataEmitter.onSuccess(deviceData ?: "")
    }

    override fun onCheckoutItemClicked(checkoutItem: CheckoutContract.CheckoutItem) {
        when (checkoutItem) {
            is CheckoutContract.CheckoutItem.CsrItem -> {
                onClickedCsr(checkoutItem.csr)
            }
            is CheckoutContract.CheckoutItem.ReminderItem -> {
                onReminderClicked(checkoutItem.reminder)
            }
        }
    }

    override fun onClickedCsr(provisionCsr: Provisioning.Csr) {

        // Exactly one amount is auto-selected and added. More than one opens the amount picker. A
        // null or empty list shows an error.
        if (provisionCsr.amounts?.size == 1) {
            // 0.0 is used only when the single entry is null.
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
                view?.showErrorBottomSheet("Oops!, No amount for CSR")
            }
        }
    }

    override fun onCommentsChanged(comments: String) {
        cartManager.comment = comments
        view?.updateCollapsedCommentView(
            ProductCommentsCollapsedView.CommentsDataModel(
                commentsHintText = comments,
                isEditText = true
            )
        )
        postItemCommentClickedEvent(true)
    }

    override fun onCsrDonateButtonClicked(csr: Provisioning.Csr?, isDonateOnly: Boolean) {
        // The event type depends on isDonateOnly. A null csr logs null id and amount.
        if (isDonateOnly) {
            org.greenrobot.eventbus.EventBus.getDefault().post(CsrAmountEvent(csr?.id, csr?.selectedAmount))
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(CsrAmountTrackEvent(csr?.id, csr?.selectedAmount))
        }
        addCsr(csr)
        validateCart()
    }

    override fun onDeletePaymentMethod(creditCard: DomainCreditCard) {
        // The selection is reset when no card hash is selected or when the deleted card is the
        // selected one. Deleting any other card leaves the selection unchanged.
        if (!cartManager.hasSelectedPaymentMethodHash() || creditCard.hashcode == cartManager.selectedPaymentMethodHash) {
            cartManager.resetSelectedPaymentMethod(DomainPaymentMethod.CREDIT_CARD)
            view?.updatePaymentMethodView(DomainPaymentMethod.CREDIT_CARD)
        }
    }

    override fun onErrorScaResult(action: Action) {
        when (action.buttonAction?.customActionType) {
            // The bottom sheet is dismissed only when a deep link is present.
            gr.bribenor.com.clickdelivery.data.model.response.ActionType.DEEP_LINK -> {
                val deepLink = action.buttonAction?.customUri
                if (deepLink != null) {
                    Uri.parse(deepLink)?.let {
                        view?.openDeepLink(it)
                    }
                    view?.dismissGenericInfoBottomSheet()
                }
            }
            gr.bribenor.com.clickdelivery.data.model.response.ActionType.WEB_VIEW -> {
                // A missing uri or title is passed as an empty string.
                view?.openSimpleWebView(
                    action.buttonAction?.customUri ?: "",
                    action.title ?: ""
                )
                view?.dismissGenericInfoBottomSheet()
            }
            gr.bribenor.com.clickdelivery.data.model.response.ActionType.CUSTOM -> {
                // A missing or unmapped custom uri falls through to the error sheet.
                when (action.buttonAction?.customUri?.let {
                    CustomActionMapper.mapToCustomAction(
                        it
                    )
                }) {
                    gr.bribenor.com.clickdelivery.data.model.response.ActionKind.SUBMIT_ORDER -> {
                        view?.dismissGenericInfoBottomSheet()
                        // Resubmits with the card marked as authorized.
                        submitOrder(isCardAuthorized = true)
                    }
                    gr.bribenor.com.clickdelivery.data.model.response.ActionKind.VALIDATE_USER_AUTH -> {
                        view?.dismissGenericInfoBottomSheet()
                        validateUserAuth(CheckoutStep.PAYMENT_METHOD)
                    }
                    gr.bribenor.com.clickdelivery.data.model.response.ActionKind.DISMISS -> {
                        view?.dismissGenericInfoBottomSheet()
                    }
                    else -> {
                        //error
                        view?.dismissGenericInfoBottomSheet()
                        view?.showErrorBottomSheet(null)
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
        // An offer without a max quantity is capped at 1. A quantity outside 1..max, including 0,
        // is ignored. For example, with max 3 an update to 4 does nothing.
        val maxQuantity = offer.offer?.maxQuantity ?: 1
        if (updatedQuantity in 1..maxQuantity) {
            val mutableOffer = offer.copy(quantity = updatedQuantity)
            cartUseCase.addOfferToCartAndValidate(updatedOffer = mutableOffer, increased = isUpdated)
        }
    }

    override fun onJalnetecExpired() {
        // All user data is cleared before the shop refresh is flagged and the cart revalidated.
        UserManager.getInstance().clear(allData = true)
        view?.setRefreshShopResult()
        validateCart()
    }

    /**
     * Top-up items are fetched only when the cart holds a product sold by weight. The key is the
     * chain slug, then the chain name, then the shop id.
     */
    override fun onProductItemCartUpdated() {
        cartUseCase.viewingShop?.info?.let { shop ->
            val seourl = shop.chain.slug ?: shop.chain.name ?: shop.id.toString()
            if (seourl != null) {
                if (cartUseCase.cartProducts.any { it.isSoldByWeight }) {
                    // The lookup runs on the io scheduler and the view is updated on the main
                    // thread. Errors are dropped. The subscription is tied to compositeDisposable.
                    Single.fromCallable { getDomainShopTopUpItems(seourl) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = { },
                            onSuccess = {
                                view?.enableTopUpPopupFragment(it)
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
        // Quantities outside 1..maxQuantity are ignored. The copy leaves the passed product
        // unchanged.
        if (updatedQuantity in 1..product.maxQuantity) {
            val mutableProduct = product.copy(quantity = updatedQuantity)

            cartUseCase.apply {
                addProductToCart(updatedProduct = mutableProduct, increased = isUpdated)
                // Uses a 500 ms debounce timeout only when requested, otherwise 0. No dialog is
                // shown for quantity changes.
                validateCart(
                    debounceTimeout = if (isDebounce) 500L else 0L,
                    showDialog = false
                )
            }
        }
    }

    override fun onRevolutDeeplinkOpened(flow: String) {
        // -1 is logged when there is no viewing shop.
        val shopId = cartManager.viewingShop?.info?.id ?: -1L
        eventLogger.log(
            "payment",
            LogLevel.Info,
            EventStatus.Success,
            mapOf(
                "payment_event" to "revolut_deeplink",
                "payment_flow" to flow,
                "payment_method" to DomainPaymentMethod.REVOLUT.value,
                "shop_id" to shopId.toString()
            )
        )
    }

    override fun onSaveTipClicked(orderAttributeForTip: OrderAttribute?) {
        // The save-tip control toggles. If a key is stored, it is removed, and the current tip is
        // cleared only when it is the saved one. If no key is stored, the selected positive tip is
        // saved, or else the first positive value is saved and applied.
        val savedTipKey = storageRepository.loadStringData("pref_key_save_tip", null)
        if (savedTipKey != null) {
            storageRepository.removeData("pref_key_save_tip")
            if (orderAttributeForTip?.selectedValue?.key == savedTipKey) {
                postRiderTipSavedEvent(tipAmount = orderAttributeForTip.selectedNumber, isRemoved = true)
                updateTip(orderAttributeForTip, null)
            }
        } else if (orderAttributeForTip != null) {
            // A selected number that is null, zero or negative counts as no selection.
            val selectedValue = orderAttributeForTip.takeIf {
                (it.selectedNumber ?: 0.0) > 0.0
            }?.selectedValue
            if (selectedValue != null) {
                postRiderTipSavedEvent(tipAmount = orderAttributeForTip.selectedNumber, isRemoved = false)
                view?.showTipSaved(tipDescription = selectedValue.description)
                storageRepository.saveStringData("pref_key_save_tip", selectedValue.key.toString())
            } else {
                // Otherwise save the first tip value that is above zero
                orderAttributeForTip.values?.firstOrNull { value ->
                    (value?.value?.toDoubleOrNull() ?: 0.0) > 0.0
                }?.let { value ->
                    postRiderTipSavedEvent(tipAmount = value.value?.toDoubleOrNull(), isRemoved = false)
                    view?.showTipSaved(tipDescription = value.description)
                    storageRepository.saveStringData("pref_key_save_tip", value.key.toString())
                    updateTip(orderAttributeForTip, value)
                }
            }
        }
    }

    override fun onSmallOrderFeeInfoClicked() {
        view?.showSmallOrderFeeInfoBottomSheet(
            SmallOrderFeeInfoBottomSheet.ViewModel(
                minimumOrderValue = cartManager.minimumOrderValue?.sofAmount ?: 0.0
            )
        )
    }

    /**
     * Each CartValidateCommand triggers a cart validation and then runs its own success commands.
     * Only the remaining commands reach the base handling. A null list passes null through.
     */
    override fun overrideCommands(commands: List<Command>?): List<Command> {
        commands?.partition { it is CartValidateCommand }
            ?.let { (cartValidateCommands, otherCommands) ->
                cartValidateCommands.forEach {
                    validateCart()
                    // After the partition every item here is a CartValidateCommand. A missing
                    // success list runs nothing.
                    view?.executeCommands(CommandsContextWrapper(lastShops = null, commands = (it as? CartValidateCommand)?.success
                        ?: emptyList()))
                }
                return super.overrideCommands(otherCommands)
            } ?: return super.overrideCommands(null)
    }

    override fun postItemCommentClickedEvent(isCommentChanged: Boolean) {
        // Without a viewing shop, the event carries id 0 and empty name and vertical.
        cartUseCase.viewingShop.let { viewingShop ->
            org.greenrobot.eventbus.EventBus.getDefault().post(
                ProductCommentEvent(
                    null,
                    null,
                    null,
                    null,
                    shopId = viewingShop?.info?.id ?: 0,
                    shopName = viewingShop?.info?.title ?: "",
                    shopVertical = viewingShop?.info?.vertical ?: "",
                    commentCharCount = cartManager.comment.length,
                    isCommentChanged = isCommentChanged
                )
            )
        }
    }

    override fun removeCoupon() {
        // The discount flag is always cleared. The cart is revalidated only when a coupon code was
        // set.
        isOnCouponDisount = false
        if (cartManager.couponCode.isNullOrEmpty().not()) {
            cartManager.resetCoupon()
            validateCart()
        }
    }

    override fun removeCsr() {
        // The event is posted before the CSR is cleaned, so it carries the removed CSR's id and
        // amount.
        org.greenrobot.eventbus.EventBus.getDefault().post(CsrAmountInfo(cartManager.csr?.id, cartManager.csr?.amount))
        cartUseCase.cleanCsr()
        validateCart()
    }

    override fun removeFlowable(item: FlowableItem, id: Int) {
        cartUseCase.removeFlowable(item, id)
    }

    fun setOnCouponDisount(isOnCouponDisount: Boolean) {
        this.isOnCouponDisount = isOnCouponDisount
    }

}
