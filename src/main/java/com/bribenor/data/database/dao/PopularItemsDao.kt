package com.bribenor.data.database.dao

import io.reactivex.rxjava3.core.Maybe
import shop2.PopularItemEntity
import shop2.ShopEntity
import shop2.ShopPopularItems

/**
 * A shop's popular items (tables shop and popular_item), keyed by shop id. The Room code is ShopDao.
 */
interface PopularItemsDao {

    fun insertItems(items: List<PopularItemEntity>)

    fun insertShop(shop: ShopEntity)

    fun deleteShopById(shopId: Long)

    fun clearExpiredShops(now: Long)

    fun getPopularItems(shopId: Long): Maybe<ShopPopularItems>
}
