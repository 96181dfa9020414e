/*
 * Intercepts Braze in-app message button clicks whose URI uses one specific scheme. For those
 * clicks it hides the current message and passes the URI to DeepLinkHandler. Clicks with no URI,
 * or with any other scheme, fall through to the default listener result.
 */
package app.inappmessage

import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener

import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkHandler

import timber.log.Timber

class InAppMessageListener(private val handler: DeepLinkHandler) : IInAppMessageManagerListener {

    private fun dismissMessage() {
        try {
            BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(false)
            // Blocks the calling thread for 200 ms after the hide request. A failure in either
            // step is only logged, so the deep link still runs.
            Thread.sleep(200)
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    override fun onInAppMessageButtonClicked(
        inAppMessage: IInAppMessage,
        button: MessageButton
    ): Boolean {
        val uri = button.uri ?: return super.onInAppMessageButtonClicked(inAppMessage, button)
        if (uri.scheme != "efoodgr") {
            return super.onInAppMessageButtonClicked(inAppMessage, button)
        }

        dismissMessage()
        var hasClosedIAM = false
        handler.executeDeepLink(uri.toString()) {
            hasClosedIAM = true
        }
        // The flag is true only if executeDeepLink runs its callback before it returns. If the
        // callback runs later, or never, the flag is read as false and true is returned instead of
        // the default result.
        return if (hasClosedIAM) {
            super.onInAppMessageButtonClicked(inAppMessage, button)
        } else {
            true
        }
    }
}
