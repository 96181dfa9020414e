package gr.bribenor.com.clickdelivery.tracker;

/**
 * Missing from the tree; written from its subscriber (FirebaseEventTracker.onCheckoutProgressEvent,
 * which reads nothing from it: the cart and shop come from CartManager). No poster is in the tree.
 */
public class CheckoutProgressEvent {
}
