/*
 * Implements shop-list loading by delegating to the shop list repository. Header requests take
 * their location from the cart use case, while list requests forward the caller's arguments,
 * mapping query to name and sortOption to sort.
 */
package com.bribenor.domain.usecase.shop.list

import app.domain.result.ApiError
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.shopList.Filter
import com.bribenor.domain.repository.ShopListRepository
import com.bribenor.domain.usecase.CartUseCase
import io.reactivex.rxjava3.core.Single

class ShopListUseCaseImpl(
  private val shopListRepository: ShopListRepository,
  private val cartUseCase: CartUseCase
) : ShopListUseCase {
  override fun getHeaderData(pageType: String): Single<ApiError> {
    // With no selected address, both coordinates go to the repository as null.
    val selectedAddress: DomainAddress? = cartUseCase.selectedAddress()
    return shopListRepository.getHeaderComponents(
      selectedAddress?.latitude,
      selectedAddress?.longitude,
      pageType,
    
    )
  }

  /**
   * The weekend arguments get their default values from the interface, because Kotlin overrides
   * cannot redeclare defaults.
   */
  override fun getShopListComponents(
    lat: Double?,
    lng: Double?,
    query: String?,
    filters: List<Filter>,
    sortOption: String?,
    isWeekend: Boolean,
    weekendCategory: String? ,
    isOpenNow: Boolean,
  ): Single<ApiError> = shopListRepository.getShopListComponents(
    lat = lat,
    lng = lng,
    name = query,
    filters = filters,
    sort = sortOption,
    isWeekend = isWeekend,
    weekendCategory = weekendCategory ,
    isOpenNow = isOpenNow
  )
}
