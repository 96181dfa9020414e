/*
 * Injection entry point that the orders list fragment's Hilt base casts its component to.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list;

public interface UserOrdersListFragmentInjector {
    void injectUserOrdersListFragment(UserOrdersListFragment fragment);
}
