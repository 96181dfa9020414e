/*
 * Passes deep-link URIs from the notification details screen straight to DeepLinkHandler and keeps
 * no state of its own.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details

import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkHandler
import interactor.Interactor

class NotificationDetailsDeepLinkInteractor(
    private val deepLinkHandler: DeepLinkHandler,
) : Interactor, NotificationDetailsInteractor {

    override fun handleDeepLink(uri: String?) {
        deepLinkHandler.executeDeepLink(uri)
    }
}
