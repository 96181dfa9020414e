/*
 * Stateless UiIntent for opening the country-code selector; all values of this type are equal.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/**
 * User tapped the country-code selector.
 */
public final class CountryCodeClicked implements BaseViewModel.UiIntent {
    /**
     * Shared single instance; the private constructor allows no others.
     */
    public static final CountryCodeClicked INSTANCE = new CountryCodeClicked();
    private CountryCodeClicked() {}

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // instanceof also rejects null, giving false rather than throwing.
            return !(other instanceof CountryCodeClicked) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Fixed value, since equality never depends on state.
        return 1718234245;
    }

    @Override
    public String toString() {
        return "CountryCodeClicked";
    }

    public static final int $stable = 0;
}
