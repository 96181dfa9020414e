/*
 * A stateless singleton UI intent with a fixed hashCode; equals checks instanceof against this
 * package's class, so it never equals the map package's ConfirmClicked even though both print the
 * same toString text.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class ConfirmClicked implements BaseViewModel.UiIntent {
    public static final int $stable = 0;

    public static final ConfirmClicked INSTANCE = new ConfirmClicked();

    private ConfirmClicked() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ConfirmClicked;

    }

    @Override
    public int hashCode() {
        return 43609497;
    }

    @Override
    public String toString() {
        return "ConfirmClicked";
    }
}
