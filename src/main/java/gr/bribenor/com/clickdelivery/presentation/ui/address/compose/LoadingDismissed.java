/*
 * Stateless UI intent signalling that the loading indicator was dismissed. INSTANCE is the single
 * object the private constructor allows.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class LoadingDismissed implements BaseViewModel.UiIntent {
    public static final int $stable = 0;
    public static final LoadingDismissed INSTANCE = new LoadingDismissed();

    private LoadingDismissed() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // With no fields, any LoadingDismissed equals any other, matching the fixed hash code.
        if (!(o instanceof LoadingDismissed)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -634591726;
    }

    @Override
    public String toString() {
        return "LoadingDismissed";
    }
}
