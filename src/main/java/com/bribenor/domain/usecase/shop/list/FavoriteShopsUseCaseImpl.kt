/*
 * Handles favorite shops by delegation: paged listing comes from the shop list repository, while
 * adding and removing both call the profile repository's single setter with true or false.
 */
package com.bribenor.domain.usecase.shop.list

import com.bribenor.domain.repository.ShopListRepository
import com.bribenor.domain.repository.ShopProfileRepository

class FavoriteShopsUseCaseImpl(
  private val shopListRepository: ShopListRepository,
  private val shopProfileRepository: ShopProfileRepository
) : FavoriteShopsUseCase{
  override suspend fun getFavoriteShops(page: Long) = shopListRepository.getFavoriteShops(page)
  override suspend fun addShopToFavorites(shopId: Long) = shopProfileRepository.setFavoriteShop(shopId, true)
  override suspend fun removeShopFromFavorites(shopId: Long) = shopProfileRepository.setFavoriteShop(shopId, false)

}
