/*
 * Stateless UI intent signalling that the error drawer was dismissed. INSTANCE is the single
 * object the private constructor allows.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class ErrorDrawerDismissed implements BaseViewModel.UiIntent {
    public static final int $stable = 0;
    public static final ErrorDrawerDismissed INSTANCE = new ErrorDrawerDismissed();

    private ErrorDrawerDismissed() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Any ErrorDrawerDismissed equals any other because there are no fields, which is
        // consistent with the constant hashCode.
        if (!(o instanceof ErrorDrawerDismissed)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1368452011;
    }

    @Override
    public String toString() {
        return "ErrorDrawerDismissed";
    }
}
