/*
 * Sends a third party sharing setting, keyed by an advertising id and app token, to Adjust's
 * absolute server-to-server URL as query parameters, returning the reply as an RxJava Single.
 */
package api

import app.api.model2.AdjustSharingResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.POST
import retrofit2.http.Query

interface AdjustThirdPartySharingApi {
    @POST("https://s2s.adjust.com/third_party_sharing")
    fun configureAdjustThirdPartySharing(
        @Query("gps_adid") gpsAdid: String,
        @Query("app_token") appToken: String,
        @Query("sharing") sharing: String,
        @Query("s2s") s2s: Int = 1
    ): Single<AdjustSharingResponse>
}
