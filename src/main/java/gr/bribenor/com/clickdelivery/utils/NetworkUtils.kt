package gr.bribenor.com.clickdelivery.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Connectivity check (missing from the tree; written from its callers: BaseActivity's network
 * receiver, BaseComposeActivity and OrderTrackingService).
 */
object NetworkUtils {
    @JvmStatic
    fun hasNetworkConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
