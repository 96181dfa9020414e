/*
 * Exposes a pending review update taken from the in-memory delivery cache. The value is read again
 * on every property access.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user

import com.bribenor.domain.cache.DeliveryCache
import gr.bribenor.com.clickdelivery.data.model.PendingReviewUpdate

class PendingReviewInteractorImpl constructor(private val memoryCache: DeliveryCache) : PendingReviewInteractor {

    /**
     * The cast is nullable, so a missing entry gives null, but an entry of another type would
     * throw ClassCastException.
     */
    override val pendingReviewUpdate: PendingReviewUpdate?
        get() = memoryCache.get(DeliveryCache.CacheKey.PENDING_REVIEW_UPDATE, true) as PendingReviewUpdate?

    override fun detach() {
        super.detach()
    }
}
