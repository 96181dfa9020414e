/*
 * Stateless UI intent signalling a tap on the detect-location action. INSTANCE is the single
 * object the private constructor allows.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class DetectLocationClicked implements BaseViewModel.UiIntent {
    public static final int $stable = 0;
    public static final DetectLocationClicked INSTANCE = new DetectLocationClicked();

    private DetectLocationClicked() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Any DetectLocationClicked equals any other because there are no fields, which is
        // consistent with the constant hashCode.
        if (!(o instanceof DetectLocationClicked)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 1385594218;
    }

    @Override
    public String toString() {
        return "DetectLocationClicked";
    }
}
