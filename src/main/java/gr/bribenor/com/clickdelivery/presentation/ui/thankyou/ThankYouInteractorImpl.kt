/*
 * Connects the thank-you presenter to the order use case: resetOrderSession forwards to the use
 * case, and detach only defers to the interface's own implementation.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou

import com.bribenor.domain.usecase.order.OrderUseCase
import javax.inject.Inject

class ThankYouInteractorImpl @Inject constructor(private val thankYouUseCase: OrderUseCase) :
    ThankYouInteractor {

    override fun detach() {
        super.detach()
    }

    override fun resetOrderSession() {
        thankYouUseCase.resetOrderSession()
    }
}
