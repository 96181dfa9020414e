/*
 * Singleton UiIntent asking for a refresh, equal to any object of its own type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/**
 * A refresh was requested.
 */
public final class RefreshRequested implements BaseViewModel.UiIntent {
    /**
     * The sole instance, guarded by the private constructor.
     */
    public static final RefreshRequested INSTANCE = new RefreshRequested();
    private RefreshRequested() {}

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Rejects null and other types.
            return !(other instanceof RefreshRequested) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        return 1884617424;
    }

    @Override
    public String toString() {
        // The text form is Refresh rather than the class name.
        return "Refresh";
    }

    public static final int $stable = 0;
}
