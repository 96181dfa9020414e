/*
 * UI intent for a view model that carries no data and is used through a single shared INSTANCE.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class DismissReviewScreen implements BaseViewModel.UiIntent {
    public static final int $stable = 0;
    public static final DismissReviewScreen INSTANCE = new DismissReviewScreen();

    private DismissReviewScreen() {
    }

    /**
     * A fixed constant is consistent with equals, which treats every DismissReviewScreen as equal,
     * so all instances hash the same.
     */
    @Override
    public int hashCode() {
        return -1210201117;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DismissReviewScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "DismissReviewScreen";
    }
}
