/*
 * Non-instantiable holder whose provide method always returns true.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map;

public final class AddressMapFeatureFlag {
    private AddressMapFeatureFlag() {
    }

    public static boolean provide() {
        return true;
    }
}
