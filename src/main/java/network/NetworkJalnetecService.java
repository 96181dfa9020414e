package network;

import gr.bribenor.com.clickdelivery.data.model.response.AcceptedResponse;
import gr.bribenor.com.clickdelivery.data.model.response.JalnetecResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Jalnetec offer calls made by JalnetecOffersRepository (missing from the tree; written from that
 * caller). The paths are the stand-in's (no path for these calls survives in the tree); null query
 * values are left out.
 */
public interface NetworkJalnetecService {

    @POST("jalnetec/{jalnetec_id}/accept")
    Single<AcceptedResponse> acceptJalnetec(@Path("jalnetec_id") long jalnetecId, @Query("offer_id") long offerId);

    @GET("jalnetec/offers")
    Single<JalnetecResponse> getOffers(@Query("lat") Double lat, @Query("lng") Double lng,
                                       @Query("address_id") String addressId, @Query("shop_id") Long shopId);

    /**
     * The repository ignores the answer's body (ignoreElement).
     */
    @POST("jalnetec/{jalnetec_id}/reject")
    Single<AcceptedResponse> rejectJalnetec(@Path("jalnetec_id") long jalnetecId, @Query("shop_id") Long shopId);
}
