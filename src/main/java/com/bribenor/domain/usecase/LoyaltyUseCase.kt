/*
 * Delegates loyalty banner and rubies info requests straight to LoyaltyRepository and returns its
 * Singles unchanged.
 */
package com.bribenor.domain.usecase

import app.domain.result.ApiError
import app.rubies2.ShopRubiesInfo
import com.bribenor.domain.repository.LoyaltyRepository
import io.reactivex.rxjava3.core.Single

class LoyaltyUseCase(private val repository: LoyaltyRepository) {

    fun getLoyaltyBanners(): Single<ApiError> = repository.getLoyaltyBanners()

    fun getRubiesInfo(): Single<List<ShopRubiesInfo>> = repository.getRubiesInfo()

}
