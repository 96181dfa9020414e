/*
 * Stateless UiIntent singleton for the continue action, compared only by type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/**
 * User tapped the continue button.
 */
public final class ContinueClicked implements BaseViewModel.UiIntent {
    /**
     * The private constructor makes this the sole instance to send or compare.
     */
    public static final ContinueClicked INSTANCE = new ContinueClicked();
    private ContinueClicked() {}

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Null or any other type fails instanceof, so only this type counts as equal.
            return !(other instanceof ContinueClicked) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Constant hash stays consistent with type-only equality.
        return 2070055071;
    }

    @Override
    public String toString() {
        return "ContinueClicked";
    }

    public static final int $stable = 0;
}
