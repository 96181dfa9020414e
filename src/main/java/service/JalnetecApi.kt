/*
 * Declares Rx calls to fetch, accept and reject offers tied to a group offer search id. Fetching
 * and accepting each emit one response, while rejecting only signals completion or error.
 */
package service

import gr.bribenor.com.clickdelivery.data.model.response.AcceptedResponse
import gr.bribenor.com.clickdelivery.data.model.response.JalnetecResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface JalnetecApi {
    fun getOffers(
        latitude: Double?,
        longitude: Double?,
        groupOfferSearchId: String?,
        lastShopId: Long? = null,
    ): Single<JalnetecResponse>

    fun acceptJalnetec(
        latitude: Double?,
        longitude: Double?,
        shopId: Long? = null,
        groupOfferSearchId: Long,
        userGroupId: Long,
    ): Single<AcceptedResponse>

    fun rejectJalnetec(
        groupOfferSearchId: Long,
        userGroupId: Long?,
    ): Completable
}
