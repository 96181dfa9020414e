package gr.bribenor.com.clickdelivery.presentation.ui.account.user

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter

/**
 * Presenter of the account host (PendingReviewPresenterImpl); onResume hands a pending review
 * update to the view.
 */
interface PendingReviewPresenter : BasePresenter {
    fun onResume()
}
