/*
 * Wraps a single domain payment method so it can be passed along as one parameter object.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.payments.DomainPaymentMethod;

public class PaymentMethodParams {

    /**
     * Package-private and not final, so classes in this package can read or replace it directly.
     */
    DomainPaymentMethod mPaymentMethod;

    public PaymentMethodParams(DomainPaymentMethod paymentMethod) {
        mPaymentMethod = paymentMethod;
    }

    public DomainPaymentMethod getPaymentMethod() {
        return mPaymentMethod;
    }
}
