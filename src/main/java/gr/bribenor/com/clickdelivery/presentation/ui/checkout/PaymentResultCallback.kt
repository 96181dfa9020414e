/*
 * Handles the result of the credit card or PayPal screen launched from checkout, using the
 * forPayPal flag set at construction to pick a branch. Only RESULT_OK does anything, and any other
 * result code is ignored. Both branches record the order attribute and value passed in. The card
 * branch also posts payment-method tracking events.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import app.activityresult.ActivityResultCallback
import android.app.Activity
import android.content.Intent
import com.bribenor.domain.model.configuration.OrderAttribute
import com.bribenor.domain.model.payments.DomainCreditCard
import com.bribenor.domain.model.payments.DomainPaymentMethod
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerEventC
import gr.bribenor.com.clickdelivery.tracker.PaymentMethodParams

class PaymentResultCallback internal constructor(
    private val forPayPal: Boolean,
    private val activity: CheckoutActivity,
    private val orderAttributeId: String?,
    private val selectedValue: OrderAttribute.Value?
) : ActivityResultCallback {

    /**
     * Always reports REQUEST_CREDIT_CARD; onActivityResult never checks requestCode itself, so it trusts that only
     * matching results reach it.
     */
    override fun getRequestCode(): Int = CheckoutActivity.REQUEST_CREDIT_CARD

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (forPayPal) {
                // The presenter is nullable. When it is null this call is skipped, but the
                // selected attribute is still set on the next line.
                activity.presenter?.doUpdateOnPaymentMethodChange(true)
                activity.setSelectedOrderAttribute(orderAttributeId, selectedValue)
            } else {
                // A null intent or a missing extra gives a null card, which is passed on
                // unchanged.
                val card = data?.getParcelableExtra<DomainCreditCard>("result_data_credit_card")
                activity.setSelectedOrderAttribute(orderAttributeId, selectedValue)
                activity.presenter?.updatePaymentMethod(DomainPaymentMethod.CREDIT_CARD, card, true)
                EventBus.getDefault().post(PaymentMethodParams(DomainPaymentMethod.CREDIT_CARD))
                EventBus.getDefault().post(EmptyTrackerEventC())
            }
        }
    }
}
