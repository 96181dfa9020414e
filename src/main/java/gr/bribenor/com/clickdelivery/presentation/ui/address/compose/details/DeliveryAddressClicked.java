/*
 * Stateless UiIntent for a tap on the delivery address, matched by type in equality checks and
 * hashed by a constant.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/**
 * User tapped the delivery address.
 */
public final class DeliveryAddressClicked implements BaseViewModel.UiIntent {
    /**
     * The only instance, since the constructor is private.
     */
    public static final DeliveryAddressClicked INSTANCE = new DeliveryAddressClicked();
    private DeliveryAddressClicked() {}

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Returns false for null or any other class.
            return !(other instanceof DeliveryAddressClicked) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // A negative constant is as valid a hash as any; it only has to match for equal objects.
        return -910645592;
    }

    @Override
    public String toString() {
        return "DeliveryAddressClicked";
    }

    public static final int $stable = 0;
}
