/*
 * Holds the number of coupons shown, the number unavailable and a payment method, each final and
 * set once in the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.payments.DomainPaymentMethod;

public class CouponsPaymentEvent {

    /**
     * Both counts are boxed Integers that may be null; nothing requires the unavailable count to
     * stay within the shown count, so 3 shown and 5 unavailable is kept as given.
     */
    private final Integer couponsQuantityShown;
    private final Integer unavailableCouponsQuantity;
    private final DomainPaymentMethod paymentMethod;

    public CouponsPaymentEvent(Integer couponsQuantityShown, Integer unavailableCouponsQuantity, DomainPaymentMethod paymentMethod) {
        this.couponsQuantityShown = couponsQuantityShown;
        this.unavailableCouponsQuantity = unavailableCouponsQuantity;
        this.paymentMethod = paymentMethod;
    }

    public Integer getCouponsQuantityShown() {
        return couponsQuantityShown;
    }

    public DomainPaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public Integer getUnavailableCouponsQuantity() {
        return unavailableCouponsQuantity;
    }
}
