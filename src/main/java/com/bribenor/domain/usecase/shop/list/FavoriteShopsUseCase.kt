package com.bribenor.domain.usecase.shop.list

import app.shop.FavoriteShop

/**
 * The user's favorite shops: one page of them, and adding or removing a shop. Implemented by
 * FavoriteShopsUseCaseImpl.
 */
interface FavoriteShopsUseCase {
  suspend fun getFavoriteShops(page: Long): Result<List<FavoriteShop>>

  suspend fun addShopToFavorites(shopId: Long): Result<Unit>

  suspend fun removeShopFromFavorites(shopId: Long): Result<Unit>
}
