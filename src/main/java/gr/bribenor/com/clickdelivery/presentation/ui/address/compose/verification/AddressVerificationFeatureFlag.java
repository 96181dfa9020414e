/*
 * A non-instantiable holder whose static provide method always returns true, with no inputs.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification;

public final class AddressVerificationFeatureFlag {
    private AddressVerificationFeatureFlag() {

    }

    public static boolean provide() {
        return true;
    }
}
