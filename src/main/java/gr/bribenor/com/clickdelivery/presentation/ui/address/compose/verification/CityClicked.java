/*
 * A singleton UI intent without fields: the constructor is private, equals depends only on the
 * runtime type, and hashCode and toString are constants.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class CityClicked implements BaseViewModel.UiIntent {
    public static final int $stable = 0;

    public static final CityClicked INSTANCE = new CityClicked();

    private CityClicked() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so null never equals this intent.
        return obj instanceof CityClicked;

    }

    @Override
    public int hashCode() {
        return 1731819828;
    }

    @Override
    public String toString() {
        return "CityClicked";
    }
}
