package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

/**
 * Holds the view model class name used as a lazily resolved map key.
 */
public final class AddressViewModelLazyMapKey {
    /**
     * The class name is a plain string, so renaming or moving the view model will not update it.
     */
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.e1";
    // Keeps a reference to the view model type.
    static AddressViewModel keepFieldType;
}
