/*
 * Stateless UI intent exposed only as the shared INSTANCE; since all instances are equal, a
 * constant hashCode and fixed toString text keep hashing and logging consistent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class ConfirmClicked implements BaseViewModel.UiIntent {
    public static final int $stable = 0;

    public static final ConfirmClicked INSTANCE = new ConfirmClicked();

    private ConfirmClicked() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        return obj instanceof ConfirmClicked;

    }

    @Override
    public int hashCode() {
        return -108198610;
    }

    @Override
    public String toString() {
        return "ConfirmClicked";
    }
}
