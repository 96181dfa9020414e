/*
 * Non-instantiable holder whose provide method always returns true.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

public final class AddressComposeEnabled {

    private AddressComposeEnabled() {
    }

    public static boolean provide() {
        return true;
    }
}
