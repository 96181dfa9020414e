package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details;

/**
 * Refers to the view model class by a class-name string.
 */
public final class AddressDetailsViewModelKeeper {
    /**
     * Typed reference to the view model class, alongside its name as a string.
     */
    static AddressDetailsViewModel keepFieldType;
    // Make the class holding the view model accessible via a String.
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel";
}
