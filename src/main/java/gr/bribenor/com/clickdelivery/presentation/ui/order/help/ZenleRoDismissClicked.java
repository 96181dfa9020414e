/*
 * Represents the dismiss UI intent as a stateless singleton. The private constructor leaves
 * INSTANCE as the only object, and equals, hashCode and toString depend only on the type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.help;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/**
 * Intent sent when the dismiss action is clicked.
 */
public final class ZenleRoDismissClicked implements BaseViewModel.UiIntent {

    public static final ZenleRoDismissClicked INSTANCE = new ZenleRoDismissClicked();
    public static final int $stable = 0;

    private ZenleRoDismissClicked() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZenleRoDismissClicked)) {
            return false;
        }
        return true;
    }

    /**
     * Any ZenleRoDismissClicked equals any other, so returning a fixed hash keeps the equals and
     * hashCode contract.
     */
    @Override
    public int hashCode() {
        return -863368459;
    }

    @Override
    public String toString() {
        return "DismissClicked";
    }
}
