/*
 * Fetches gamification context, loyalty components and coupons. getLoyalty shares the
 * /v3/data/components endpoint, and getCoupons posts the whole Cart object as its body.
 */
package api;

import app.api.model2.ApiCouponsResponse;
import app.api.model2.ComponentDataResponse;
import app.rubies.ApiRubiesInfoResponse;

import api.request.ApiLoyaltyRequest;

import com.bribenor.domain.model.models_from_main_project.Cart;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LoyaltyService {

    @GET("/v2/gamify/context")
    Single<ApiRubiesInfoResponse> getRubiesInfo();

    @POST("/v3/data/components")
    Single<ComponentDataResponse> getLoyalty(@Body ApiLoyaltyRequest request);

    @POST("/v3/data/coupons")
    Single<ApiCouponsResponse> getCoupons(@Body Cart cart);
}
