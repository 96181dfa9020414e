/*
 * On every resume, the presenter asks the interactor for a pending review update and passes it to
 * the view.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2

class PendingReviewPresenterImpl constructor(interactor: PendingReviewInteractorImpl) : BasePresenter2<PendingReviewView, PendingReviewInteractor>(interactor), PendingReviewPresenter {

    override fun onResume() {
        // Nothing happens when there is no update or no view is attached.
        interactor.pendingReviewUpdate?.let {
            view?.executePendingReviewUpdate(it)
        }
    }
}
