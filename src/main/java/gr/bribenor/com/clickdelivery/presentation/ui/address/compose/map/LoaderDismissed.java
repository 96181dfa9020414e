/*
 * A singleton UI intent carrying no data: the constructor is private, equality is by type alone,
 * and hashCode and toString are fixed constants.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class LoaderDismissed implements BaseViewModel.UiIntent {
    public static final int $stable = 0;

    public static final LoaderDismissed INSTANCE = new LoaderDismissed();

    private LoaderDismissed() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null or a different intent type yields false here.
        return obj instanceof LoaderDismissed;

    }

    @Override
    public int hashCode() {
        return 119225039;
    }

    @Override
    public String toString() {
        return "LoaderDismissed";
    }
}
