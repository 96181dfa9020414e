/*
 * Lists what the checkout screen can ask of its presenter: cart edits such as copying, deleting
 * and changing quantities with their flowables; coupons, discounts and tips; payment methods
 * including Google Pay, Revolut, Braintree device data and SCA results; CSR selection and
 * donation; address and comment changes; and order submission. Several members take nullable
 * arguments, so callers may pass a missing coupon code, offer, product, card or error data.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import app.availability.RevolutReturn
import app.domain.catalog.MaxQuantityInfo
import app.navigation.Command
import app.shop.ShopItem
import com.bribenor.domain.model.checkout.DomainCoupon
import com.bribenor.domain.model.configuration.OrderAttribute
import com.bribenor.domain.model.configuration.Provisioning
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.payments.DomainCreditCard
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.google.gson.JsonElement
import gr.bribenor.com.clickdelivery.data.model.response.Action
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType
import io.reactivex.rxjava3.core.Flowable
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate

/**
 * What CheckoutPresenter offers its screen. Missing from the tree: written from the presenter's
 * overrides. Default values stand where the callers leave trailing arguments out (an override may
 * not declare them): null / false for the optional submit and auth arguments; the quantity
 * updates count as increases like the cart drawer's (CartBottomSheetInteractor passes true) and
 * are not debounced; a one-argument Google Pay update also validates the cart.
 */
interface CheckoutPresenterContract : ComponentsDelegate.ComponentsPresenter {

    /**
     * The coupon code may be null.
     */
    fun addCoupon(couponCode: String?)

    fun checkAvailableFeatures()

    fun checkPreselectedPaymentMethod()

    fun checkRecentOrders()

    fun checkShowPosNotSupportedForCash()

    fun copyProduct(item: CartProduct)

    /**
     * The offer and product deletes take nullable arguments, while copyProduct requires a product.
     */
    fun deleteOffer(offer: CartOffer?)

    fun deleteProduct(product: CartProduct?)

    fun disableGooglePay()

    fun doUpdateOnPaymentMethodChange(validate: Boolean)

    fun enableGooglePay(userAgent: String, submit: Boolean)

    fun getCachedCoupons(): List<DomainCoupon>?

    fun getDeliveryTiers()

    /**
     * Accepts a null item here, while removeFlowable below needs one.
     */
    fun getFlowable(shopItem: ShopItem?, quantity: Int): Flowable<MaxQuantityInfo>

    fun getShopType(): DomainShopInfoViewEnum?

    fun getUserCoupons(force: Boolean = false)

    fun handleRevolutResult(result: RevolutReturn)

    /**
     * eventType is required even when the error data is null.
     */
    fun handleScaWebViewClientResult(scaWebResultType: ScaWebResultType, data: ErrorData?, eventType: String)

    fun initPiniataEvent()

    fun onAddressChanged()

    fun onBraintreeDeviceDataReceived(deviceData: String?)

    fun onCheckoutItemClicked(checkoutItem: CheckoutItem)

    fun onClickedCsr(provisionCsr: Provisioning.Csr)

    fun onCommentsChanged(comments: String)

    /**
     * The CSR may be null here, unlike in onClickedCsr.
     */
    fun onCsrDonateButtonClicked(csr: Provisioning.Csr?, isDonateOnly: Boolean)

    fun onDeletePaymentMethod(creditCard: DomainCreditCard)

    fun onErrorScaResult(action: Action)

    fun onOfferQuantityUpdated(offer: CartOffer, updatedQuantity: Int, isUpdated: Boolean = true)

    fun onJalnetecExpired()

    fun onProductItemCartUpdated()

    fun onProductQuantityUpdated(product: CartProduct, updatedQuantity: Int, isUpdated: Boolean = true, isDebounce: Boolean = false)

    fun onRevolutDeeplinkOpened(flow: String)

    fun onSaveTipClicked(orderAttributeForTip: OrderAttribute?)

    fun onSmallOrderFeeInfoClicked()

    fun postItemCommentClickedEvent(isCommentChanged: Boolean)

    fun removeCoupon()

    fun removeCsr()

    /**
     * Has the same parameter types as ComponentItemCallbacks.removeFlowable, though the int is
     * named id here.
     */
    fun removeFlowable(item: ShopItem, id: Int)

    /**
     * submitOrder takes the token-refetch flag first, while submitOrderWithData below takes the
     * Google Pay data first and has no defaults.
     */
    fun submitOrder(shouldRefetchCardTokens: Boolean, googlePayData: JsonElement? = null, skipSmallOrderFee: Boolean = false)

    fun submitOrderWithData(googlePayData: JsonElement?, shouldRefetchCardTokens: Boolean)

    fun updateCart()

    fun updateCouponState()

    fun updateDiscount(discountCode: Long?)

    /**
     * submitOnTerminate has no default, so every caller passes it.
     */
    fun updateGooglePayPaymentMethod(submitOnTerminate: Boolean, refresh: Boolean = true)

    fun updatePanelView()

    /**
     * There are two overloads: one takes a notify flag, and the other takes an optional card and a
     * refresh flag, and it accepts a null card.
     */
    fun updatePaymentMethod(paymentMethodType: DomainPaymentMethod, notifyChange: Boolean)

    fun updatePaymentMethod(paymentMethodType: DomainPaymentMethod, card: DomainCreditCard?, refresh: Boolean)

    fun validateCart()

    fun validateUserAuth(state: CheckoutStep, refreshCoupon: Boolean = false, cartId: String? = null, lastErrorCode: OrderAttribute.Value? = null)
}
