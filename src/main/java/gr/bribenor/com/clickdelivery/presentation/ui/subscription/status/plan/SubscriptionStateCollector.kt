/*
 * Collects UI events from the subscription-status view model. Each event changes the shared flags
 * showLoading and showError and calls at most one callback. Every event except Loading clears
 * showLoading, and every event except Error clears showError. As a result, at most one of the two
 * flags is true after any event. For example, Error followed by Loading(true) ends with showError
 * false and showLoading true.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import subscription.SubscriptionInfo

private class SubscriptionStateCollector(
    private val onSubscriptionCreated: (SubscriptionInfo?) -> Unit,
    private val onOpenScaWebViewFragment: (String?) -> Unit,
    private val onHtmlLinkClicked: (String?) -> Unit,
    private val onPaymentMethodButtonClicked: () -> Unit,
    private val onDismissRequest: (Boolean) -> Unit,
    private val showLoading: MutableState<Boolean>,
    private val showError: MutableState<Boolean>,
) : FlowCollector<SubscriptionStatusViewModel.UiEvent> {

    override suspend fun emit(value: SubscriptionStatusViewModel.UiEvent) {
        when (value) {
            is SubscriptionStatusViewModel.UiEvent.SubscriptionCreated -> {
                showLoading.value = false
                showError.value = false
                // The info, and the URLs in the next two branches, are passed on as given, null
                // included.
                onSubscriptionCreated.invoke(value.info)
            }

            is SubscriptionStatusViewModel.UiEvent.OpenScaWebViewFragment -> {
                showLoading.value = false
                showError.value = false
                onOpenScaWebViewFragment.invoke(value.url)
            }

            is SubscriptionStatusViewModel.UiEvent.HtmlLinkClicked -> {
                showLoading.value = false
                showError.value = false
                onHtmlLinkClicked.invoke(value.url)
            }

            // Error has no callback, so the UI can only react to it through showError.
            SubscriptionStatusViewModel.UiEvent.Error -> {
                showLoading.value = false
                showError.value = true
            }

            is SubscriptionStatusViewModel.UiEvent.Loading -> {
                // Loading carries its own Boolean. Loading(false) clears both flags, and
                // Loading(true) sets only showLoading.
                showError.value = false
                showLoading.value = value.value
            }

            SubscriptionStatusViewModel.UiEvent.StartPaymentMethodSelection -> {
                showLoading.value = false
                showError.value = false
                onPaymentMethodButtonClicked.invoke()
            }

            SubscriptionStatusViewModel.UiEvent.Dismiss -> {
                showLoading.value = false
                showError.value = false
                // Dismiss always passes false to onDismissRequest.
                onDismissRequest.invoke(false)
            }
        }
    }
}
