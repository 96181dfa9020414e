package gr.bribenor.com.clickdelivery.presentation.ui.splash

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAdidReadListener
import com.adjust.sdk.OnAttributionReadListener
import com.taltedex.perseus.PerseusApp
import com.bribenor.domain.cache.MemoryCache
import eventbus.EventBus
import gr.bribenor.com.clickdelivery.tracker.DeepLinkAttributionInfo
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class SplashViewModel(
    private val eventBus: EventBus,
    private val memoryCache: MemoryCache,
    private val userUseCase: UserUseCase
) : ViewModel() {

    // Reads the Adjust id and attribution, caches them and posts them together with the deep link data.
    private suspend fun fetchAdjustDataSuspend(referrer: Uri?, uri: Uri?, appTheme: String?, cookiePrivacyLevel: String?) {
        // The attribution is requested only after this callback resumes. If the coroutine was
        // cancelled by then, the id is dropped and AdidErrorLogger logs the cancellation cause.
        val adid = suspendCancellableCoroutine<String?> { continuation ->
            Adjust.getAdid(AdidReadCallback(continuation))
        }
        val attribution = suspendCancellableCoroutine<AdjustAttribution?> { continuation ->
            Adjust.getAttribution(AttributionReadCallback(continuation))
        }
        // Null values leave any earlier cache entry as it was.
        if (attribution != null) {
            memoryCache[MemoryCache.CacheKey.ADJUST_ATTRIBUTION] = attribution
        }
        if (adid != null) {
            memoryCache[MemoryCache.CacheKey.ADJUST_ID] = adid
            // Called only with a non-null id.
            PerseusApp.l(adid)
        }
        // Posted even when both Adjust reads returned null. The event then carries null for those
        // fields.
        eventBus.post(
            DeepLinkAttributionInfo(
                referrer,
                uri,
                attribution,
                adid,
                appTheme,
                userUseCase.userCookiePreference,
                cookiePrivacyLevel
            )
        )
    }

    private class AdidReadCallback(private val continuation: CancellableContinuation<String?>
    ) : OnAdidReadListener {
        override fun onAdidRead(adid: String?) {
            // The handler runs only if the continuation was already cancelled when the value
            // arrived.
            continuation.resume(adid, AdidErrorLogger)
        }
    }

    private class AttributionReadCallback(private val continuation: CancellableContinuation<AdjustAttribution?>
    ) : OnAttributionReadListener {
        override fun onAttributionRead(adjustAttribution: AdjustAttribution?) {
            continuation.resume(adjustAttribution, AttributionErrorLogger)
        }
    }

    private object AdidErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(it: Throwable) {
            Timber.w(it, "Could not retrieve AdjustId inside SplashViewModel")
        }
    }

    private object AttributionErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(it: Throwable) {
            Timber.w(it, "Could not retrieve Adjust Attribution inside SplashViewModel")
        }
    }
}
