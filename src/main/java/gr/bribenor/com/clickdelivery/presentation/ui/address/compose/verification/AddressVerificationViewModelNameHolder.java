package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification;

/**
 * Same key as AddressVerificationViewModelName; the two strings must stay identical to resolve
 * alike.
 */
public final class AddressVerificationViewModelNameHolder {
    // Class name of the view model, kept as a lazy map key.
    public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel";

    static AddressVerificationViewModel keepFieldType;
}
