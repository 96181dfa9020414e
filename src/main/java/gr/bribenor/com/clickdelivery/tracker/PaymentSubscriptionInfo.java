/*
 * Pairs a payment method string with a subscription state string; both are final and set only in
 * the constructor, so an instance never changes once built.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class PaymentSubscriptionInfo {
    private final String paymentMethod;
    private final String subscriptionState;

    public PaymentSubscriptionInfo(String paymentMethod, String subscriptionState) {
        this.paymentMethod = paymentMethod;
        this.subscriptionState = subscriptionState;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }
}
