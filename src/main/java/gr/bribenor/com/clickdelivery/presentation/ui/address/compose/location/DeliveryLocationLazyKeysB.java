package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location;

// Keeps the view model type for Hilt's lazy class key lookup.
public final class DeliveryLocationLazyKeysB {
    static DeliveryLocationViewModel keepFieldType;
    /**
     * This holds the same key string as DeliveryLocationLazyKeysA; the two must stay identical.
     */
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.w";
}
