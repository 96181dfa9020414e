/*
 * Stateless singleton implementing BaseViewModel.UiIntent with type-based equality and a fixed
 * hash code; its toString label is the same text ConfirmClickedAction returns, so only equals, not
 * the label, tells the two apart.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class PinConfirmClickedAction implements BaseViewModel.UiIntent {
    public static final PinConfirmClickedAction INSTANCE = new PinConfirmClickedAction();
    public static final int $stable = 0;

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof PinConfirmClickedAction);
    }

    @Override
    public int hashCode() {
        return 1245819783;
    }

    @Override
    public String toString() {
        return "ConfirmClicked";
    }

    /**
     * Private, so INSTANCE is the only instance other code can use.
     */
    private PinConfirmClickedAction() {
    }
}
