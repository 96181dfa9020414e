/*
 * Non-instantiable holder whose provide method returns true in every case.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location;

public final class DeliveryLocationFeatureFlag {
    private DeliveryLocationFeatureFlag() {
    }

    public static boolean provide() {
        return true;
    }
}
