/*
 * Stateless UiIntent sent when the error drawer closes; every instance compares equal by type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/**
 * The error drawer was dismissed.
 */
public final class ErrorDrawerDismissed implements BaseViewModel.UiIntent {
    /**
     * Private constructor keeps this the single value of the type.
     */
    public static final ErrorDrawerDismissed INSTANCE = new ErrorDrawerDismissed();
    private ErrorDrawerDismissed() {}

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Null and foreign types fail the instanceof test and compare unequal.
            return !(other instanceof ErrorDrawerDismissed) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Fixed hash matching the stateless equality.
        return 1179145169;
    }

    @Override
    public String toString() {
        return "ErrorDrawerDismissed";
    }

    public static final int $stable = 0;
}
