/*
 * UI intent for a view model that carries no data and is used through a single shared INSTANCE.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class OnThankYouSuccess implements BaseViewModel.UiIntent {
    public static final int $stable = 0;
    public static final OnThankYouSuccess INSTANCE = new OnThankYouSuccess();

    private OnThankYouSuccess() {
    }

    /**
     * A fixed constant is consistent with equals, which treats every OnThankYouSuccess as equal,
     * so all instances hash alike.
     */
    @Override
    public int hashCode() {
        return 2124447012;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnThankYouSuccess)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "OnThankYouSuccess";
    }
}
