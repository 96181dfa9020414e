package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin;

// Keeps the view model type for Hilt's lazy class key lookup.
public final class EditPinLazyKeysB {
    static PinViewModel keepFieldType;
    /**
     * This holds the same key string as EditPinLazyKeysA; the two must stay identical.
     */
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin.g0";
}
