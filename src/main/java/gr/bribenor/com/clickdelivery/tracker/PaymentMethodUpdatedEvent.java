package gr.bribenor.com.clickdelivery.tracker;

/**
 * Posted when checkout's payment method changes. It carries nothing. Missing from the tree;
 * written from its one caller (CheckoutActivity).
 */
public class PaymentMethodUpdatedEvent {
}
