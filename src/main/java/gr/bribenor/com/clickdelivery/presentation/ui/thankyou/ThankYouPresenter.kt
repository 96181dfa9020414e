/*
 * Handles the screen's dismiss request: it first resets the order session through the interactor,
 * then asks the attached view, if there is one, to dismiss.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import javax.inject.Inject

class ThankYouPresenter @Inject constructor(interactor: ThankYouInteractorImpl) :
    BasePresenter2<ThankYouView, ThankYouInteractor>(interactor), ThankYouDialogPresenter {

    override fun dismiss() {
        interactor.resetOrderSession()
        view?.dismiss()
    }
}
