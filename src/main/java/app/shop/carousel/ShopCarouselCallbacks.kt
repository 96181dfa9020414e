package app.shop.carousel

import app.product.PopularProduct
import io.reactivex.rxjava3.core.Flowable

/**
 * Written from its caller (ComponentsManager, which hands these calls on from ComponentCallbacks):
 * the source of the popular products shown in a shop card's carousel, one stream a section.
 */
interface ShopCarouselCallbacks {

    fun getShopCarouselFlowable(sectionId: Long?): Flowable<List<PopularProduct>>

    fun loadShopCarouselItems()

    fun removeShopCarouselFlowable(sectionId: Long?)
}
