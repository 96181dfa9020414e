/*
 * UI intent for a view model that carries no data and is used through a single shared INSTANCE.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class DetailedReviewClicked implements BaseViewModel.UiIntent {
    public static final int $stable = 0;
    public static final DetailedReviewClicked INSTANCE = new DetailedReviewClicked();

    private DetailedReviewClicked() {
    }

    /**
     * A fixed constant is consistent with equals, which treats every DetailedReviewClicked as
     * equal, so all instances hash the same.
     */
    @Override
    public int hashCode() {
        return -1362298892;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DetailedReviewClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "DetailedReviewClicked";
    }
}
