package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status

import app.navigation.Command
import subscription.SubscriptionInfo
import subscription.SubscriptionType

/**
 * Written from SubscriptionStatusPresenter and its callers (missing from the tree): what the
 * subscription status screens and SubscriptionStatusDelegate ask of the presenter.
 */
interface SubscriptionStatusPresenterContract {
    fun init(mode: SubscriptionType, eventOrigin: String?)

    fun loadComponents(initContent: Boolean, couponCode: String? = null)

    fun onProceedClicked()

    fun onSubscriptionCancel()

    fun onSubscriptionCancelConfirmed()

    fun onSubscriptionCancelled()

    fun onSubscriptionCreated(subscriptionInfo: SubscriptionInfo?)

    fun onToolbarHeaderClicked()

    fun handleSubscriptionSuccess()

    /**
     * Without an override the commands pass through unchanged.
     */
    fun overrideCommands(commands: List<Command>?): MutableList<Command> = commands.orEmpty().toMutableList()
}
