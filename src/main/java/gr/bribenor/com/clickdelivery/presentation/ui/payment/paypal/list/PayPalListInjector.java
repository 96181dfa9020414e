/*
 * Contract the generated component must implement so the PayPal list fragment can be injected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list;

public interface PayPalListInjector {
    void injectPayPalListFragment(PayPalListFragment fragment);
}
