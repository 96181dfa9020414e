/*
 * Field-free singleton UI intent implementing BaseViewModel.UiIntent; the private constructor
 * makes INSTANCE the only value this code creates.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class ErrorDrawerDismissedAction implements BaseViewModel.UiIntent {
    public static final int $stable = 0;
    public static final ErrorDrawerDismissedAction INSTANCE = new ErrorDrawerDismissedAction();

    private ErrorDrawerDismissedAction() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With no fields, the type check alone settles equality, matching the constant returned by
        // hashCode.
        if (!(other instanceof ErrorDrawerDismissedAction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -533042577;
    }

    @Override
    public String toString() {
        return "ErrorDrawerDismissed";
    }
}
