/*
 * Accepts a URL only if its scheme is HTTPS and its host is the bare reference domain or a
 * subdomain of it; null, empty, unparsable or host-less input returns false.
 */
package gr.bribenor.com.clickdelivery.utils

import android.net.Uri
import timber.log.Timber

object TrustedDomainChecker {

    fun isTrustedDomain(urlString: String?): Boolean {
        Timber.d("isTrustedDomain: $urlString")
        if (urlString.isNullOrEmpty()) return false

        return try {
            val uri = Uri.parse(urlString)
            val urlScheme = uri.scheme?.lowercase()
            if (urlScheme != "https") {
                Timber.w("isTrustedDomain: rejected non-HTTPS URL: $urlString")
                return false
            }
            val host = uri.host ?: return false
            val trustedHost = Uri.parse("https://www.shop.example").host ?: return false
            val bareDomain = trustedHost.removePrefix("www.")
            host.equals(bareDomain, ignoreCase = true) ||
            host.endsWith(".$bareDomain", ignoreCase = true)
        } catch (e: Exception) {
            false
        }
    }
}
