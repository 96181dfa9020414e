package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map;

/**
 * The key string must match AddressMapViewModel's fully qualified name exactly.
 */
public final class AddressMapViewModelName {
    // Class name of the view model, kept as a lazy map key.
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapViewModel";

    static AddressMapViewModel keepFieldType;
}
