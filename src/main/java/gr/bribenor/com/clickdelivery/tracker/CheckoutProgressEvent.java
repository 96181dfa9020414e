package gr.bribenor.com.clickdelivery.tracker;

/**
 * Missing from the tree; written from its subscriber (FirebaseEventTracker.onCheckoutProgressEvent,
 * which reads nothing from it: the cart and shop come from CartManager). CheckoutActivity posts it
 * when the payment method is chosen.
 */
public class CheckoutProgressEvent {
}
