package gr.bribenor.com.clickdelivery.presentation.ui.splash

import android.net.Uri
import app.navigation2.NavigationTarget
import com.bribenor.domain.model.address.DomainAddress
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import kotlin.time.Duration.Companion.milliseconds

class SplashViewModel {
    private suspend fun resolveDeeplink(uri: Uri?): NavigationTarget? {
        if (uri == null) return null
        // Any exception, including one from handleAClearAddressesExceptions, is logged and yields
        // null.
        return try {
            deeplinkUseCase.getDeeplinkNavigation(uri).await().also {
                handleAClearAddressesExceptions(it)
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    private suspend fun parallelNavigation(deepLinkUri: Uri?) = coroutineScope{
        val loggedIn = async { loggedInNavigation(deepLinkUri) }
        val animation = async { animationTimeout() }

        // Both run concurrently, so the target is returned only after the animation ends or times
        // out.
        animation.await()
        loggedIn.await()
    }

    // Waits for the splash animation while resolving either the deeplink or the provisioning target
    private suspend fun provisioningNavigation(deepLinkUri: Uri?) = coroutineScope{
        val animation = async { animationTimeout() }
        val navigation = if (deepLinkUri != null) {
            async { handleDeeplinkNavigation(deepLinkUri) }
        } else {
            async { fetchProvisioningNavigation() }
        }

        animation.await()
        navigation.await()
    }

    private suspend fun animationTimeout(): Boolean? {
        // Caps the wait at 3000 ms and returns null if the animation flow has not emitted by then,
        // so the splash never hangs on it.
        return withTimeoutOrNull(3000) {
            animationFlow.first()
        }
    }

    private suspend fun fetchAddresses(): List<DomainAddress> {
        return addressUseCase.getAddressListSuspend()
    }

    private suspend fun locationDelay(): Boolean? {
        // Null if no location arrives within 800 ms.
        return withTimeoutOrNull(800L.milliseconds){
            locationFlow.first()
        }
    }

    private suspend fun fetchCurrentUser() {
        fetchAndUpdateCurrentUser()
    }
}
