package gr.bribenor.com.clickdelivery.presentation.ui.account.user

import gr.bribenor.com.clickdelivery.data.model.PendingReviewUpdate
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * View side of PendingReviewPresenterImpl: the account host, which applies a review that was
 * posted while it was in the background.
 */
interface PendingReviewView : MvpView {
    fun executePendingReviewUpdate(reviewUpdate: PendingReviewUpdate)
}
