/*
 * UI intent for a view model that carries no data and is used through a single shared INSTANCE.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class OnSubmitReviewLowExit implements BaseViewModel.UiIntent {
    public static final int $stable = 0;
    public static final OnSubmitReviewLowExit INSTANCE = new OnSubmitReviewLowExit();

    private OnSubmitReviewLowExit() {
    }

    /**
     * A fixed constant is consistent with equals, which treats every OnSubmitReviewLowExit as
     * equal, so all instances hash the same.
     */
    @Override
    public int hashCode() {
        return 1252303768;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnSubmitReviewLowExit)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "OnSubmitReviewLowExit";
    }
}
