/*
 * Declares how the component injects a take-away fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway;

public interface TakeAwayFragmentComponent {
    void injectTakeAwayFragment(TakeAwayFragment fragment);
}
