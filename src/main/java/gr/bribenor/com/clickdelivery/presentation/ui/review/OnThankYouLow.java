/*
 * UI intent for a view model that carries no data and is used through a single shared INSTANCE.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class OnThankYouLow implements BaseViewModel.UiIntent {
    public static final int $stable = 0;
    public static final OnThankYouLow INSTANCE = new OnThankYouLow();

    private OnThankYouLow() {
    }

    /**
     * A fixed constant is consistent with equals, which treats every OnThankYouLow as equal, so
     * all instances hash alike.
     */
    @Override
    public int hashCode() {
        return 814913781;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnThankYouLow)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "OnThankYouLow";
    }
}
