/*
 * A checkout header that shows the coupon state and the payment method, and hosts an address card.
 * Clicks on its coupon and payment buttons go to one CheckoutClickListener. Clicks inside the
 * nested address card do too: that card calls back into this view through CheckoutListener, and
 * the calls are relayed. The initial coupon code and payment text come from XML attributes.
 * Callers then update the view through setCouponCode, setTotalCoupons, the setPaymentMethod
 * overloads and setAddress. The listener is read only at click time, so clicks before
 * setCheckOutHeaderListener are dropped.
 */
package gr.bribenor.com.clickdelivery.presentation.views.cart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bribenor.domain.model.payments.DomainPaymentMethod
import app.binding.CheckoutHeaderBinding
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.mapper.cart.ShopMapModel
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutClickListener
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutListener
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor

class CheckoutHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), CheckoutListener {

    /**
     * Nullable until setCheckOutHeaderListener runs. Every click lambda reads it through ?. when
     * the click happens, so a listener set after construction still receives clicks.
     */
    private var listener: CheckoutClickListener? = null

    /**
     * This is declared before the init block, so the layout is inflated and attached to this
     * FrameLayout before init calls setCouponCode and setPaymentMethod.
     */
    private val binding = CheckoutHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // A missing attribute yields null. A null coupon code falls into setNoCouponCode, and a
        // null payment string leaves the payment text empty.
        context.obtainStyledAttributes(attrs, ViewStyleableIds.CheckoutHeaderView).apply {
            setCouponCode(getString(ViewStyleableIds.CheckoutHeaderView_couponCode))
            setPaymentMethod(getString(ViewStyleableIds.CheckoutHeaderView_paymentMethod))
            initListener()
            // The TypedArray is recycled only after all reads from it are done.
            recycle()
        }
    }

    private fun initListener() {
        binding.couponBtn.singleClick {
            listener?.onCheckoutCouponClicked()
        }
        binding.paymentMethodBtn.singleClick {
            listener?.onCheckoutPaymentMethodClicked()
        }
    }

    /**
     * A non-null value, such as the cardNumber passed by setPaymentMethod, shows the tinted PayPal
     * icon with that value as its label. An empty string still counts as non-null here. With null,
     * the icon is hidden and a generic PayPal label is shown.
     */
    private fun setPaymentMethodPayPal(value: String?) {
        if (value != null) {
            binding.paymentMethodIcon.visible(true)
            binding.paymentMethodIcon.setColorFilter(
                context.getThemeColor(AttrIds.colorIconPrimary)
            )
            binding.paymentMethodIcon.setImageResource(DrawableResources.ic_paypal)
            binding.paymentMethodValue.text = value
        } else {
            binding.paymentMethodIcon.visible(false)
            binding.paymentMethodValue.text = context.resources.getText(
                StringResourceIds.payment_with_paypal
            )
        }
    }


    /**
     * This works the same as the PayPal branch but uses the credit-card icon and label.
     */
    private fun setPaymentMethodCreditCard(value: String?) {
        if (value != null) {
            binding.paymentMethodIcon.visible(true)
            binding.paymentMethodIcon.setColorFilter(
                context.getThemeColor(AttrIds.colorIconPrimary)
            )
            binding.paymentMethodIcon.setImageResource(DrawableResources.ic_credit_card)
            binding.paymentMethodValue.text = value
        } else {
            binding.paymentMethodIcon.visible(false)
            binding.paymentMethodValue.text = context.resources.getText(
                StringResourceIds.payment_with_credit_card
            )
        }
    }

    /**
     * Google Pay and Revolut have no account value to show, so the icon is always hidden and only
     * a fixed label is set.
     */
    private fun setPaymentMethodGooglePay() {
        binding.paymentMethodIcon.visible(false)
        binding.paymentMethodValue.text = context.resources.getText(
            StringResourceIds.payment_with_google_pay
        )
    }

    private fun setPaymentMethodRevolut() {
        binding.paymentMethodIcon.isVisible = false
        binding.paymentMethodValue.text = context.resources.getText(
            StringResourceIds.payment_with_revolut
        )
    }

    /**
     * The shop argument is ignored; the click listener is told only that the take-away address was
     * clicked.
     */
    override fun onTakeAwayAddressClicked(shop: ShopMapModel?) {
        listener?.onTakeAwayAddressClicked()
    }

    override fun onDeliveryAddressClicked() {
        listener?.onDeliveryAddressClicked()
    }

    /**
     * The badge fades in only when it is hidden at that moment. For example, calling this with
     * true twice fades the badge once, and the second call returns early.
     */
    fun updateCouponVisibility(visible: Boolean) {
        binding.couponBtn.visible(visible)
        binding.couponBadgeView.run {
            if (visible) {
                // Fade in only when the badge is not already shown
                if (isVisible) return
                fadeInView(300L)
            } else {
                this.visible(false)
            }
        }
    }

    /**
     * The button and badge are forced visible before the count is set.
     */
    fun setTotalCoupons(totalCoupons: Int) {
        updateCouponVisibility(true)
        binding.couponBadgeView.setTotal(totalCoupons)
    }

    fun setCheckOutHeaderListener(listener: CheckoutClickListener) {
        this.listener = listener
    }

    /**
     * Both null and "" count as no coupon. That path leaves the badge alone, while a real code
     * hides it.
     */
    fun setCouponCode(couponCode: String?) {
        when (couponCode.isNullOrEmpty()) {
            true -> setNoCouponCode()
            else -> {
                binding.couponAddIcon.visible(false)
                binding.couponCode.visible(true)
                binding.couponCode.text = couponCode
                binding.couponBadgeView.visible(false)
            }
        }
    }

    fun setNoCouponCode() {
        binding.couponCode.visible(false)
        binding.couponAddIcon.visible(true)
    }

    fun setPaymentMethod(
        paymentMethod: DomainPaymentMethod?,
        cardNumber: String?,
        isPosPayment: Boolean,
        isPosNotSupported: Boolean
    ) {
        // For CASH, isPosPayment takes priority over isPosNotSupported, so passing true for both
        // shows the POS label. A null method, or any other enum value, changes nothing, so the
        // previous label and icon stay.
        when (paymentMethod) {
            DomainPaymentMethod.CASH -> {
                binding.paymentMethodIcon.visible(false)
                binding.paymentMethodValue.text = when {
                    isPosPayment -> { resources.getText(StringResourceIds.payment_with_cash_pos) }
                    isPosNotSupported -> { resources.getText(StringResourceIds.payment_with_cash_pos_not_supported) }
                    else -> { resources.getText(StringResourceIds.payment_with_cash) }
                }
            }
            DomainPaymentMethod.CREDIT_CARD,
            DomainPaymentMethod.PIRAEUS_CREDIT_CARD -> { setPaymentMethodCreditCard(cardNumber) }
            DomainPaymentMethod.PAYPAL,
            DomainPaymentMethod.PAYPAL_VAULT -> { setPaymentMethodPayPal(cardNumber) }
            DomainPaymentMethod.GOOGLE_PAY -> { setPaymentMethodGooglePay() }
            DomainPaymentMethod.REVOLUT -> { setPaymentMethodRevolut() }
            else -> { }
        }
    }

    /**
     * Only the label changes here; the icon keeps its current state. init uses this overload for
     * the XML attribute.
     */
    fun setPaymentMethod(value: String?) {
        binding.paymentMethodValue.text = value
    }

    fun setAddress(cart: CartMapModel?, pageType: String) {
        binding.addressInfoView.run {
            setView(cart, pageType)
            // This view registers itself so the address card's clicks are relayed through the
            // overrides above.
            setAddressInfoListener(this@CheckoutHeaderView)
        }
    }
}
