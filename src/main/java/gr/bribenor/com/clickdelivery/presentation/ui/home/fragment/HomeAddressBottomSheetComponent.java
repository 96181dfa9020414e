/*
 * Declares the injection entry point that Hilt_HomeAddressBottomSheet casts its generated
 * component to.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.home.fragment;

public interface HomeAddressBottomSheetComponent {

    void injectHomeAddressBottomSheet(HomeAddressBottomSheet homeAddressBottomSheet);

}
