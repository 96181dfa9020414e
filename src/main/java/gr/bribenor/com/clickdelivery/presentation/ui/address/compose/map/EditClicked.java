/*
 * A marker UI intent with no fields; the private constructor leaves INSTANCE as the only object,
 * and equality depends only on the runtime type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class EditClicked implements BaseViewModel.UiIntent {
    public static final int $stable = 0;

    public static final EditClicked INSTANCE = new EditClicked();

    private EditClicked() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for null or any other intent type.
        return obj instanceof EditClicked;

    }

    @Override
    public int hashCode() {
        return 257736758;
    }

    @Override
    public String toString() {
        return "EditClicked";
    }
}
