/*
 * A marker UI intent with no state, reached through INSTANCE; any two AreaClicked objects compare
 * equal, and hashCode returns one constant to match.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class AreaClicked implements BaseViewModel.UiIntent {
    public static final int $stable = 0;

    public static final AreaClicked INSTANCE = new AreaClicked();

    private AreaClicked() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and other intent types both fall through to false.
        return obj instanceof AreaClicked;

    }

    @Override
    public int hashCode() {
        return 1726371794;
    }

    @Override
    public String toString() {
        return "AreaClicked";
    }
}
