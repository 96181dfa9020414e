/*
 * Holds carousel state: a BehaviorProcessor that replays the latest product list to each new
 * subscriber, plus a mutable cached list.
 */
package app.shop.carousel

import app.product.PopularProduct
import io.reactivex.rxjava3.processors.BehaviorProcessor

data class ShopCarouselData constructor(
    val processor: BehaviorProcessor<List<PopularProduct>> = BehaviorProcessor.create(),
    var cachedItems: List<PopularProduct>? = null
)
