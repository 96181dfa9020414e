package gr.bribenor.com.clickdelivery.presentation.ui.account.user

import gr.bribenor.com.clickdelivery.data.model.PendingReviewUpdate
import interactor.Interactor

/**
 * Reads the review update that the review flow left in the memory cache (PendingReviewInteractorImpl).
 */
interface PendingReviewInteractor : Interactor {
    val pendingReviewUpdate: PendingReviewUpdate?
}
