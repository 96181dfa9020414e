/*
 * Stateless UI intent signalling a tap on the delivery address. INSTANCE is the single object the
 * private constructor allows.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class DeliveryAddressClicked implements BaseViewModel.UiIntent {
    public static final int $stable = 0;
    public static final DeliveryAddressClicked INSTANCE = new DeliveryAddressClicked();

    private DeliveryAddressClicked() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Any DeliveryAddressClicked equals any other because there are no fields, which is
        // consistent with the constant hashCode.
        if (!(o instanceof DeliveryAddressClicked)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1020176852;
    }

    @Override
    public String toString() {
        return "DeliveryAddressClicked";
    }
}
