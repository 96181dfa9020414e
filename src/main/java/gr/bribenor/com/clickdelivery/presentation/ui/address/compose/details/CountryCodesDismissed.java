/*
 * Singleton UiIntent signalling the country-code picker closed, carrying no data and equal to any
 * object of its own type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/**
 * The country-code picker was dismissed.
 */
public final class CountryCodesDismissed implements BaseViewModel.UiIntent {
    /**
     * Reuse this instance; no other can be built.
     */
    public static final CountryCodesDismissed INSTANCE = new CountryCodesDismissed();
    private CountryCodesDismissed() {}

    @Override
    public boolean equals(Object other) {
        // Same reference returns early; otherwise the type test alone decides.
        if (this == other) {
            return true;
        } else {
            return !(other instanceof CountryCodesDismissed) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Constant, so hashing agrees with the type-based equals.
        return 313849912;
    }

    @Override
    public String toString() {
        return "CountryCodesDismissed";
    }

    public static final int $stable = 0;
}
