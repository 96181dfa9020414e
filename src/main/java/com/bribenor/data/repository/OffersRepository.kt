/*
 * Exposes loyalty data from LoyaltyService as three Singles: coupons, loyalty banners and rubies
 * shop info. Each replaces errors with a fallback, so subscribers never see onError. Coupons fall
 * back to CouponInfo(0, emptyList()), banners to an ApiCodedError with EMPTY_DATA, and rubies to
 * an empty list. Response mapping is done by two function objects and one private handler.
 */
package com.bribenor.data.repository

import app.api.model2.ApiCouponsResponse
import app.api.model2.ComponentDataResponse
import app.coupon2.toDomainCouponInfo
import app.domain.result.ApiError
import app.domain.result.ApiError.ApiCodedError
import app.domain.result.ApiError.ApiPayloadError
import app.rubies.ApiRubiesInfoResponse
import app.rubies2.ShopRubiesInfo
import api.LoyaltyService
import api.request.ApiLoyaltyRequest as LoyaltyRequest
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.repository.LoyaltyRepository
import coupon.DomainCouponInfo as CouponInfo
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class OffersRepository(
    private val service: LoyaltyService,
) : LoyaltyRepository {

    /**
     * Because map comes before onErrorReturn, an exception from CouponInfoMapper also produces the
     * empty CouponInfo.
     */
    override fun getCoupons(cart: Cart?): Single<CouponInfo> =
        service.getCoupons(cart)
            .map(CouponInfoMapper)
            .onErrorReturn { CouponInfo(0, emptyList()) }
            .subscribeOn(Schedulers.io())

    override fun getLoyaltyBanners(): Single<ApiError> =
        LoyaltyRequest(LoyaltyRequest.LoyaltyBannerType.BANNER_USER_ACCOUNT.value)
            .let { request ->
                service.getLoyalty(request)
                    .subscribeOn(Schedulers.io())
                    .map { handleLoyaltyBannerResponse(it) }
                    .onErrorReturn { ApiCodedError(code = EMPTY_DATA) }
            }

    override fun getRubiesInfo(): Single<List<ShopRubiesInfo>> =
        service.getRubiesInfo()
            .map(RubiesInfoMapper)
            .onErrorReturn { emptyList() }
            .subscribeOn(Schedulers.io())

    private object RubiesInfoMapper : Function<ApiRubiesInfoResponse, List<ShopRubiesInfo>> {
        // A null at any step of the chain yields an empty list instead of an error.
        override fun apply(rubiesInfoResponse: ApiRubiesInfoResponse): List<ShopRubiesInfo> = rubiesInfoResponse
            ?.getData()
            ?.rubiesInfo
            ?.shopsWithRubies
            ?.map { it.toDomainModel() }
            .orEmpty()
    }

    private object CouponInfoMapper : Function<ApiCouponsResponse, CouponInfo> {
        override fun apply(apiCouponsResponse: ApiCouponsResponse): CouponInfo = apiCouponsResponse.toDomainCouponInfo()
    }

    /**
     * Unlike the launcher handler, a successful response without data becomes an ApiCodedError
     * with EMPTY_DATA rather than an empty-component payload. Any other success is wrapped as a
     * payload.
     */
    private fun handleLoyaltyBannerResponse(response: ComponentDataResponse): ApiError {
        return if (response.isSuccess) {
            response.data?.toDomainComponent()?.let {
                ApiPayloadError(it)
            } ?: kotlin.run {
                ApiCodedError(EMPTY_DATA)
            }
        } else {
            ApiCodedError(response.errorCode, message = response.message)
        }
    }

    companion object {
        const val EMPTY_DATA = "error_empty_data"
    }
}
