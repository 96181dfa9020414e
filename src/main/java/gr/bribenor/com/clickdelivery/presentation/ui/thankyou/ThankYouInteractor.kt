package gr.bribenor.com.clickdelivery.presentation.ui.thankyou

import interactor.Interactor

/**
 * Model side of ThankYouPresenter: clears the order session before the screen is dismissed.
 */
interface ThankYouInteractor : Interactor {
    fun resetOrderSession()
}
