/*
 * Singleton UiIntent for the edit action, holding no fields.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/**
 * User tapped edit.
 */
public final class EditClicked implements BaseViewModel.UiIntent {
    /**
     * Callers use this shared instance; the private constructor stops others.
     */
    public static final EditClicked INSTANCE = new EditClicked();
    private EditClicked() {}

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // No fields to compare, so a matching type alone means equal.
            return !(other instanceof EditClicked) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Constant hash consistent with type-only equals.
        return -1255937700;
    }

    @Override
    public String toString() {
        return "EditClicked";
    }

    public static final int $stable = 0;
}
