/*
 * Stateless UI intent signalling that the add-address action was tapped. INSTANCE is the only
 * instance, created behind a private constructor.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class AddAddressClicked implements BaseViewModel.UiIntent {
    public static final int $stable = 0;
    public static final AddAddressClicked INSTANCE = new AddAddressClicked();

    private AddAddressClicked() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // With no fields, any AddAddressClicked equals any other, matching the fixed hash code.
        if (!(o instanceof AddAddressClicked)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 2119905775;
    }

    @Override
    public String toString() {
        return "AddAddressClicked";
    }
}
