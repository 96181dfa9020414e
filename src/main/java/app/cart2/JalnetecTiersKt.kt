/*
 * Returns the rank of the highest visible tier threshold that the price reaches, or 0 when there
 * are no tiers or none is reached. Observable.from runs synchronously here, so rank is set before
 * it is returned.
 */
package app.cart2

import com.bribenor.domain.model.models_from_main_project.Jalnetec
import gr.bribenor.com.clickdelivery.data.rxtransformer.IndexedTransformer
import java.util.concurrent.atomic.AtomicInteger
import rx.Observable
import timber.log.Timber

fun Jalnetec.getTierRankForPrice(price: Double): Int {
    if (!hasTiers()) {
        return 0
    }

    val rank = AtomicInteger(0)
    // Thresholds are sorted ascending before filtering. For 10, 20 and 30 with price 25, only 10
    // and 20 pass, and the index of 20 (the last one) sets the rank.
    Observable.from(tiers)
        .filter { it.isVisible }
        .map { it.threshold }
        .sorted { previousTier, currentTier -> previousTier - currentTier }
        .filter { it <= price }
        .compose(IndexedTransformer.instance<Any>())
        .takeLast(1)
        .map { it.index() }
        .subscribe({ index -> rank.set(index + 1) }) {
            // On error the failure is only logged, and rank stays 0.
            Timber.e(it)
        }

    return rank.get()
}
