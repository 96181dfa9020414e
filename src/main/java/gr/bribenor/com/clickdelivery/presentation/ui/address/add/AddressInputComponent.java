/*
 * Declares the single injection entry point that fills an AddressInputFragment's dependencies.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.add;

public interface AddressInputComponent {
    void injectAddressInputFragment(AddressInputFragment addressInputFragment);
}
