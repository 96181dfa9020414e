/*
 * Injection entry point that the user order fragment's Hilt base casts its component to.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order;

public interface UserOrderFragmentInjector {
    void injectUserOrderFragment(UserOrderFragment fragment);
}
