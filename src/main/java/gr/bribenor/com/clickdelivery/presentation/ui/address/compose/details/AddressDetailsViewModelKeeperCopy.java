package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details;

/**
 * Refers to the view model class by a class-name string.
 */
public final class AddressDetailsViewModelKeeperCopy {
    /**
     * Typed reference to the same view model class as the string below.
     */
    static AddressDetailsViewModel keepFieldType;
    // Make the class holding the view model accessible via a String.
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel";
}
