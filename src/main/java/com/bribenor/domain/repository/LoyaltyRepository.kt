package com.bribenor.domain.repository

import app.domain.result.ApiError
import app.rubies2.ShopRubiesInfo
import com.bribenor.domain.model.models_from_main_project.Cart
import coupon.DomainCouponInfo as CouponInfo
import io.reactivex.rxjava3.core.Single

/**
 * Coupons, loyalty banners and rubies. Written from its implementation, OffersRepository.
 */
interface LoyaltyRepository {

    fun getCoupons(cart: Cart?): Single<CouponInfo>

    fun getLoyaltyBanners(): Single<ApiError>

    fun getRubiesInfo(): Single<List<ShopRubiesInfo>>
}

