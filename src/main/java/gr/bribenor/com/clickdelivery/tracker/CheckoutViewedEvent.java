package gr.bribenor.com.clickdelivery.tracker;

/**
 * Posted when the checkout screen is shown. It carries nothing. Missing from the tree; written from
 * its one caller (CheckoutActivity).
 */
public class CheckoutViewedEvent {
}
