/*
 * Singleton UiIntent for the closing of the loading dialog, equal to any object of its own type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/**
 * The loading dialog was dismissed.
 */
public final class LoadingDismissed implements BaseViewModel.UiIntent {
    /**
     * One shared instance; no public constructor.
     */
    public static final LoadingDismissed INSTANCE = new LoadingDismissed();
    private LoadingDismissed() {}

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // A non-matching or null argument yields false.
            return !(other instanceof LoadingDismissed) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Constant hash, valid because every instance is equal to every other.
        return -358005874;
    }

    @Override
    public String toString() {
        return "LoadingDismissed";
    }

    public static final int $stable = 0;
}
