/*
 * UI intent that signals a back press, shared as the single INSTANCE. equals treats any
 * OnBackPressedEvent as equal and hashCode is a fixed constant, so these intents compare by type
 * alone.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class OnBackPressedEvent implements BaseViewModel.UiIntent {
    public static final OnBackPressedEvent INSTANCE = new OnBackPressedEvent();
    public static final int $stable = 0;

    private OnBackPressedEvent() { }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnBackPressedEvent)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 1926609527;
    }

    @Override
    public String toString() {
        return "OnBackPressed";
    }
}
