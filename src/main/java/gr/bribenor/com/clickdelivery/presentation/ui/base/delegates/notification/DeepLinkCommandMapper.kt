/*
 * Turns a navigation notification into a navigation destination by checking the scheme of its deep
 * link URL.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification

import android.net.Uri
import gr.bribenor.com.clickdelivery.AppConfig
import com.bribenor.domain.model.component.command.WebPageParameters
import app.component.DomainNotification
import app.navigation.DeeplinkParameters
import app.navigation.Destination

fun DomainNotification.Navigation.getCommand(): Destination? {
    val intent = Uri.parse(deepLinkUrl) ?: return null

    // Only the app's own scheme opens in-app; any other scheme, including none, opens as a web
    // page.
    return if (intent.scheme == AppConfig.DL_SCHEME_APP) {
        Destination.Deeplink(
            parameters = DeeplinkParameters(
                deepLinkUrl = deepLinkUrl
            )
        )
    } else {
        // The full deep link URL becomes the page address, and the notification's client consent
        // flag becomes the web page's content-script injection flag.
        Destination.WebPage(
            parameters = WebPageParameters(
                title = title,
                url = deepLinkUrl,
                showNavigationBar = showNavigationBar,
                injectContentScript = injectClientConsentScript
            )
        )
    }
}
