/*
 * Contract the fragment's component implements so inject() can populate an AcceptedOrderFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted;

public interface AcceptedOrderFragmentInjector {
    void injectAcceptedOrderFragment(AcceptedOrderFragment AcceptedOrderFragment);
}
