package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin;

/**
 * The key must equal EditPinViewModel's fully qualified name; renames won't update it.
 */
public final class EditPinViewModelName {
    // Class name of the view model, kept as a lazy map key.
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel";

    static EditPinViewModel keepFieldType;
}
