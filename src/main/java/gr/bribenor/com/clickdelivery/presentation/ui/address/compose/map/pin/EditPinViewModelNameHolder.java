package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin;

/**
 * Duplicates EditPinViewModelName's key; keep the two strings identical.
 */
public final class EditPinViewModelNameHolder {
    // Class name of the view model, kept as a lazy map key.
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel";

    static EditPinViewModel keepFieldType;
}
