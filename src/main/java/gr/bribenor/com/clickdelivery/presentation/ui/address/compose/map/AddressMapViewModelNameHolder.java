package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map;

/**
 * Holds the same key as AddressMapViewModelName; both strings must stay identical.
 */
public final class AddressMapViewModelNameHolder {
    // Class name of the view model, kept as a lazy map key.
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapViewModel";

    static AddressMapViewModel keepFieldType;
}
