package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

/**
 * Holds the view model class name used as a lazily resolved map key.
 */
public final class AddressViewModelLazyClassKey {
    /**
     * A string key that nothing type-checks; it must stay identical to the map-key variant's
     * value.
     */
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.e1";
    // Keeps a reference to the view model type.
    static AddressViewModel keepFieldType;
}
