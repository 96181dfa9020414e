package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification;

/**
 * The key must equal AddressVerificationViewModel's fully qualified name; a package move needs
 * updating here.
 */
public final class AddressVerificationViewModelName {
    // Class name of the view model, kept as a lazy map key.
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel";

    static AddressVerificationViewModel keepFieldType;
}
