/*
 * Stateless UI intent signalling a tap on the select-city action. INSTANCE is the single object
 * the private constructor allows.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class SelectCityClicked implements BaseViewModel.UiIntent {
    public static final int $stable = 0;
    public static final SelectCityClicked INSTANCE = new SelectCityClicked();

    private SelectCityClicked() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // With no fields, any SelectCityClicked equals any other, matching the fixed hash code.
        if (!(o instanceof SelectCityClicked)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1456072965;
    }

    @Override
    public String toString() {
        return "SelectCityClicked";
    }
}
