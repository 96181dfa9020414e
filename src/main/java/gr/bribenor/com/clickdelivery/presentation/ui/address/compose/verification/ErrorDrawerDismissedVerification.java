/*
 * A stateless singleton UI intent compared by type alone, with a constant hashCode. Its toString
 * returns the same text as the pin package's ErrorDrawerDismissed, so logged names do not tell the
 * two apart, though equals keeps them distinct.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class ErrorDrawerDismissedVerification implements BaseViewModel.UiIntent {
    public static final int $stable = 0;

    public static final ErrorDrawerDismissedVerification INSTANCE = new ErrorDrawerDismissedVerification();

    private ErrorDrawerDismissedVerification() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ErrorDrawerDismissedVerification;

    }

    @Override
    public int hashCode() {
        return 89443736;
    }

    @Override
    public String toString() {
        return "ErrorDrawerDismissed";
    }
}
