/*
 * A stateless UI intent used through the shared INSTANCE; the private constructor blocks other
 * instances, equality is by type, and hashCode and toString return fixed values.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class ErrorDrawerDismissed implements BaseViewModel.UiIntent {
    public static final int $stable = 0;

    public static final ErrorDrawerDismissed INSTANCE = new ErrorDrawerDismissed();

    private ErrorDrawerDismissed() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null fails instanceof, so equals(null) is false.
        return obj instanceof ErrorDrawerDismissed;

    }

    @Override
    public int hashCode() {
        return 176406114;
    }

    @Override
    public String toString() {
        return "ErrorDrawerDismissed";
    }
}
