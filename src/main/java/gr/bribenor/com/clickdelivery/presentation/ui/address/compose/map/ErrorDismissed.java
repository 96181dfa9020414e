/*
 * A field-free UI intent reached through INSTANCE; equals accepts any ErrorDismissed, and hashCode
 * returns one constant so equal values always hash alike.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class ErrorDismissed implements BaseViewModel.UiIntent {
    public static final int $stable = 0;

    public static final ErrorDismissed INSTANCE = new ErrorDismissed();

    private ErrorDismissed() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails instanceof, so the result is false.
        return obj instanceof ErrorDismissed;

    }

    @Override
    public int hashCode() {
        return 592328552;
    }

    @Override
    public String toString() {
        return "ErrorDismissed";
    }
}
