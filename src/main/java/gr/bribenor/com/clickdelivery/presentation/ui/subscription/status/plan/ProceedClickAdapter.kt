/*
 * Zero-argument click callback that passes the click to the view model's onProceedClicked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

private class ProceedClickAdapter(
    private val viewModel: SubscriptionStatusViewModel,
) : Function0<Unit> {

    override fun invoke() {
        viewModel.onProceedClicked()
    }
}
