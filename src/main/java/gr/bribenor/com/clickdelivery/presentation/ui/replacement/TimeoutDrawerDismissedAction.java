/*
 * Singleton BaseViewModel.UiIntent holding no data; the private constructor leaves INSTANCE as the
 * value to use.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class TimeoutDrawerDismissedAction implements BaseViewModel.UiIntent {
    public static final int $stable = 0;
    public static final TimeoutDrawerDismissedAction INSTANCE = new TimeoutDrawerDismissedAction();

    private TimeoutDrawerDismissedAction() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is decided by type alone, as there are no fields to compare; a fixed hashCode
        // is therefore consistent.
        if (!(other instanceof TimeoutDrawerDismissedAction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1313961526;
    }

    @Override
    public String toString() {
        return "TimeoutDrawerDismissed";
    }
}
