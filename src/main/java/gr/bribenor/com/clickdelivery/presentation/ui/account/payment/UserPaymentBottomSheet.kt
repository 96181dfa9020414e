/*
 * Shows a bottom sheet offering card and PayPal payment methods and reports the user's pick to a
 * callback. When the view is created it posts a page-type event on the default EventBus. It then
 * shows each option only when the cached provisioning marks it ENABLED, and makes a tap pass the
 * matching DomainPaymentMethod to the callback.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.bribenor.domain.model.payments.DomainPaymentMethod
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import app.availability.AvailabilityStatus
import app.binding.LayoutBottomSheetUserPaymentMethodsBinding

class UserPaymentBottomSheet : BaseBottomSheet<LayoutBottomSheetUserPaymentMethodsBinding>() {

    /**
     * Null until setUserPaymentMethodsCallBack runs, and taps made before that call reach no one.
     */
    private var userPaymentMethodsCallBack: PaymentMethodsCallback? = null

    interface PaymentMethodsCallback {
        fun onPaymentMethodClicked(paymentMethod: DomainPaymentMethod)
    }

    companion object {
        fun newInstance(): UserPaymentBottomSheet {
            return UserPaymentBottomSheet()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        org.greenrobot.eventbus.EventBus.getDefault().post(PageTypeHolder("user_payment_methods"))

        // A null provisioning makes both comparisons false, so both options get false. An option
        // is shown only when its flag is exactly ENABLED.
        binding?.let { binding ->
            binding.userPaymentCreditCartContainer.visible(AppSession.getInstance().provisioning?.isCreditCardEnabled == AvailabilityStatus.ENABLED)
            binding.userPaymentPayPalContainer.visible(AppSession.getInstance().provisioning?.isPaypalEnabled == AvailabilityStatus.ENABLED)
            binding.userPaymentCreditCartContainer.setOnClickListener {
                userPaymentMethodsCallBack?.onPaymentMethodClicked(DomainPaymentMethod.CREDIT_CARD)
            }
            binding.userPaymentPayPalContainer.setOnClickListener {
                userPaymentMethodsCallBack?.onPaymentMethodClicked(DomainPaymentMethod.PAYPAL)
            }
        }
    }

    /**
     * Can be called before or after the view exists, because the click listeners read this field
     * at tap time.
     */
    fun setUserPaymentMethodsCallBack(userPaymentMethodsCallBack: PaymentMethodsCallback) {
        this.userPaymentMethodsCallBack = userPaymentMethodsCallBack
    }

    override fun inflate(inflater: LayoutInflater): LayoutBottomSheetUserPaymentMethodsBinding {
        return LayoutBottomSheetUserPaymentMethodsBinding.inflate(inflater)
    }
}
