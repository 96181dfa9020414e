/*
 * Non-instantiable holder whose provide method returns true in every case.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin;

public final class EditPinFeatureFlag {
    private EditPinFeatureFlag() {
    }

    public static boolean provide() {
        return true;
    }
}
