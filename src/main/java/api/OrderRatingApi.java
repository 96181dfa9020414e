/*
 * Declares the Retrofit endpoints for reading and submitting one order's rating and for listing
 * past order ratings and a shop's ratings. Each order call comes in an RxJava Single form and a
 * Kotlin suspend form that share the same path and body, so callers pick whichever async style
 * they use.
 */
package api;

import io.reactivex.rxjava3.core.Single;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.api.model2.ApiShopRatingResponse;
import app.api.model2.ApiOrderRatingResponse;
import app.api.model2.RatingExtendedResponse;
import order.rating.ApiUserRating;

public interface OrderRatingApi {

    @GET("/v3/orders/{id}/rating")
    Single<ApiOrderRatingResponse> getOrderRating(
        @Path("id") long orderId
    );

    /**
     * The trailing Continuation parameter gives this method the shape of a Kotlin suspend
     * function, so Retrofit runs it as a coroutine call rather than returning a Single.
     */
    @GET("/v3/orders/{id}/rating")
    Object getOrderRatingSuspend(@Path("id") long orderId, Continuation<? super ApiOrderRatingResponse> continuation);

    @POST("/v3/orders/{id}/rating")
    Single<ApiOrderRatingResponse> submitOrderRating(
        @Path("id") long orderId,
        @Body ApiUserRating request
    );

    @POST("/v3/orders/{id}/rating")
    Object submitOrderRatingSuspend(@Path("id") long orderId, @Body ApiUserRating request, Continuation<? super ApiOrderRatingResponse> continuation);

    /**
     * Having no leading slash, this path resolves under the base URL's own path, while the "/v3"
     * paths resolve from the host root.
     */
    @GET("user/orders/ratings")
    Single<RatingExtendedResponse> getRatings(
        @Query("limit") int limit,
        @Query("offset") int offset
    );

    /**
     * Latitude and longitude are boxed, so callers may pass null, and Retrofit then leaves those
     * query parameters out.
     */
    @GET("/v3/shops/ratings")
    Single<ApiShopRatingResponse> getShopRatings(
        @Query("shop_id") long shopId,
        @Query("slug") String slug,
        @Query("latitude") Double latitude,
        @Query("longitude") Double longitude,
        @Query("limit") int limit,
        @Query("offset") int offset
    );
}
