/*
 * Declares two reactive shop-list requests, header data by page type and filtered list components,
 * both returning Single<ApiError>.
 */
package com.bribenor.domain.usecase.shop.list

import app.domain.result.ApiError
import com.bribenor.domain.model.shopList.Filter
import io.reactivex.rxjava3.core.Single

interface ShopListUseCase {
  fun getHeaderData(pageType: String): Single<ApiError>
  /**
   * Only the weekend arguments have defaults, so callers must always pass isOpenNow.
   */
  fun getShopListComponents(
    lat: Double?,
    lng: Double?,
    query: String?,
    filters: List<Filter>,
    sortOption: String?,
    isWeekend: Boolean = false,
    weekendCategory: String? = null,
    isOpenNow: Boolean ,
  ): Single<ApiError>
}
