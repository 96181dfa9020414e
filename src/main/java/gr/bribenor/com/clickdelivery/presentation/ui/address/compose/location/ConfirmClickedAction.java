/*
 * Stateless singleton implementing BaseViewModel.UiIntent: any two ConfirmClickedAction objects
 * are equal, the hash code is one fixed constant that agrees with that equality, and toString
 * gives a fixed label.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class ConfirmClickedAction implements BaseViewModel.UiIntent {
    public static final ConfirmClickedAction INSTANCE = new ConfirmClickedAction();
    public static final int $stable = 0;

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ConfirmClickedAction);
    }

    @Override
    public int hashCode() {
        return 343827285;
    }

    @Override
    public String toString() {
        return "ConfirmClicked";
    }

    /**
     * Private, so INSTANCE is the only instance other code can use.
     */
    private ConfirmClickedAction() {
    }
}
