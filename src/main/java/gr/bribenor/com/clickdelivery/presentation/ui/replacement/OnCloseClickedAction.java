/*
 * Singleton UI intent with no data; callers use INSTANCE since the constructor is private.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class OnCloseClickedAction implements BaseViewModel.UiIntent {
    public static final int $stable = 0;
    public static final OnCloseClickedAction INSTANCE = new OnCloseClickedAction();

    private OnCloseClickedAction() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any OnCloseClickedAction equals any other, so equality stays consistent with the fixed
        // hashCode value.
        if (!(other instanceof OnCloseClickedAction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -890442579;
    }

    @Override
    public String toString() {
        // toString returns the name without the Action suffix.
        return "OnCloseClicked";
    }
}
