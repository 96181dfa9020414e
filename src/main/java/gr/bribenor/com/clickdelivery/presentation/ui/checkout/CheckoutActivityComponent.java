/*
 * Dagger component method that injects dependencies into a CheckoutActivity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout;

public interface CheckoutActivityComponent {
  void injectCheckoutActivity(CheckoutActivity activity);
}
