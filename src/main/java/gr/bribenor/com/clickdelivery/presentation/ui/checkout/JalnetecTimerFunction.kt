package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import gr.bribenor.com.clickdelivery.data.model.response.JalnetecResponse
import io.reactivex.rxjava3.functions.Function

internal class JalnetecTimerFunction(
    private val presenter: CheckoutPresenter,
    private val jalnetecResponse: JalnetecResponse
) : Function<Boolean, Boolean> {

    /**
     * Starts the jalnetec timer with remainingTime only when isUpdated is true. The flag passes
     * through unchanged either way.
     */
    override fun apply(isUpdated: Boolean): Boolean {
        if (isUpdated)
            presenter.jalnetecManager.startTimer(jalnetecResponse.jalnetec.remainingTime)
        return isUpdated
    }
}
