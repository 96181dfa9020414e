/*
 * Stateless UiIntent sent when the error is closed; all objects of the type are interchangeable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/**
 * User dismissed the error.
 */
public final class ErrorDismissed implements BaseViewModel.UiIntent {
    /**
     * Shared instance; no others can be made.
     */
    public static final ErrorDismissed INSTANCE = new ErrorDismissed();
    private ErrorDismissed() {}

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Type match alone makes two objects equal.
            return !(other instanceof ErrorDismissed) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Fixed hash for a type with no state.
        return -227408404;
    }

    @Override
    public String toString() {
        return "ErrorDismissed";
    }

    public static final int $stable = 0;
}
