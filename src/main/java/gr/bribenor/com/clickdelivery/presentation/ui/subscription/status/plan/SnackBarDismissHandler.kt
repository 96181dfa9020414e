/*
 * Zero-argument callback that passes a snackbar dismissal to the view model's onSnackBarDismissed.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

private class SnackBarDismissHandler(
    private val viewModel: SubscriptionStatusViewModel,
) : Function0<Unit> {

    override fun invoke() {
        viewModel.onSnackBarDismissed()
    }
}
