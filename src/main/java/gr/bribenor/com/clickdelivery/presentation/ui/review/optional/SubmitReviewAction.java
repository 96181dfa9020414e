/*
 * Defines a stateless UI intent that is used through one shared instance. Any two instances
 * compare equal by type and share one fixed hash, so equals and hashCode stay consistent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class SubmitReviewAction implements BaseViewModel.UiIntent {

    public static final SubmitReviewAction INSTANCE = new SubmitReviewAction();

    private SubmitReviewAction() {
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SubmitReviewAction;
    }

    @Override
    public int hashCode() {
        return -1768710529;
    }

    @Override
    public String toString() {
        return "SubmitReview";
    }

}
