/*
 * Declares the injection method that the generated fragment base casts its component to.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments;

public interface ExploreTimeSlotFragmentComponent {
    void injectExploreTimeSlotFragment(ExploreTimeSlotFragment fragment);
}
