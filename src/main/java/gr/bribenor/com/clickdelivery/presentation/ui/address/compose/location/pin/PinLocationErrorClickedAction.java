/*
 * Stateless singleton implementing BaseViewModel.UiIntent: any two PinLocationErrorClickedAction
 * objects are equal, the hash code is one fixed constant that agrees with that equality, and
 * toString gives a fixed label.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class PinLocationErrorClickedAction implements BaseViewModel.UiIntent {
    public static final PinLocationErrorClickedAction INSTANCE = new PinLocationErrorClickedAction();
    public static final int $stable = 0;

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof PinLocationErrorClickedAction);
    }

    @Override
    public int hashCode() {
        return 370893716;
    }

    @Override
    public String toString() {
        return "LocationErrorClicked";
    }

    /**
     * Private, so INSTANCE is the only instance other code can use.
     */
    private PinLocationErrorClickedAction() {
    }
}
