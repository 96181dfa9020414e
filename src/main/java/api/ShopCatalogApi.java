/*
 * Declares the Retrofit endpoints for shop listing screens: shop list and header components posted
 * to the shared components endpoint, a shop's popular items, and the user's favorite shops. The
 * first three return RxJava Singles, while the favorites call is a suspend function.
 */
package api;

import io.reactivex.rxjava3.core.Single;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import api.request.ApiShopListRequest;
import api.request.ApiDynamicHeaderRequest;

import app.api.model2.ApiFavoriteShopsResponse;
import app.api.model2.ComponentDataResponse;

import app.data.popular.PopularItemsResponse;

public interface ShopCatalogApi {
    @POST("/v3/data/components")
    Single<ComponentDataResponse> getShopListComponents(@Body ApiShopListRequest body);

    @POST("/v3/data/components")
    Single<ComponentDataResponse> getHeaderComponents(@Body ApiDynamicHeaderRequest body);

    @GET("/v3/shops/catalog/popular")
    Single<PopularItemsResponse> getPopularItems(@Query("shop_id") long shopId);

    /**
     * Takes only a Continuation, so the call suspends. The version=5 query is fixed in the path,
     * and the path has no leading slash, so it resolves under the base URL's own path.
     */
    @GET("user/restaurants/favorites?version=5")
    Object getFavoriteShops(Continuation<? super ApiFavoriteShopsResponse> continuation);
}
