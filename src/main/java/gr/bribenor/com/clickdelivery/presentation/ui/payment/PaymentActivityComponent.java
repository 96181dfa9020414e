/*
 * Declares the injection entry point that fills a PaymentActivity's members.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment;

public interface PaymentActivityComponent {
    void injectPaymentActivity(PaymentActivity paymentActivity);
}
