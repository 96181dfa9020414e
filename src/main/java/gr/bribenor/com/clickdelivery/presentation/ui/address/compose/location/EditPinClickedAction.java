/*
 * Stateless singleton implementing BaseViewModel.UiIntent: any two EditPinClickedAction objects
 * are equal, the hash code is one fixed constant that agrees with that equality, and toString
 * gives a fixed label.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class EditPinClickedAction implements BaseViewModel.UiIntent {
    public static final EditPinClickedAction INSTANCE = new EditPinClickedAction();
    public static final int $stable = 0;

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof EditPinClickedAction);
    }

    @Override
    public int hashCode() {
        return -319851382;
    }

    @Override
    public String toString() {
        return "EditPinClicked";
    }

    /**
     * Private, so INSTANCE is the only instance other code can use.
     */
    private EditPinClickedAction() {
    }
}
