package com.bribenor.domain.usecase.shop.list

import app.shop.FavoriteShop

/**
 * The user's favorite shops (fetched after the wait the caller passes), and adding or removing a shop. Implemented by
 * FavoriteShopsUseCaseImpl.
 */
interface FavoriteShopsUseCase {
  suspend fun getFavoriteShops(delayMillis: Long): Result<List<FavoriteShop>>

  suspend fun addShopToFavorites(shopId: Long): Result<Unit>

  suspend fun removeShopFromFavorites(shopId: Long): Result<Unit>
}
