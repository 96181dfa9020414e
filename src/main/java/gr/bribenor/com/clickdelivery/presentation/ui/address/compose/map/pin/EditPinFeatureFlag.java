/*
 * Cannot be instantiated; its static provide method unconditionally returns true.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin;

public final class EditPinFeatureFlag {
    private EditPinFeatureFlag() {
    }

    public static boolean provide() {
        return true;
    }
}
