/*
 * Declares the Retrofit endpoints used on a single shop's screens. They load its catalog from a
 * URL the caller gives, mark it as a favorite, fetch or delete a stored cart, search inside the
 * shop, get reminders for a cart, and fetch several component blocks. The component calls all
 * share one endpoint and differ only in their request body, and favoriting has both an RxJava and
 * a suspend form.
 */
package api;

import com.bribenor.domain.model.models_from_main_project.Cart;

import io.reactivex.rxjava3.core.Single;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import api.request.ApiCartRequest;
import api.request.ApiConsentRequest;
import api.request.ApiShopProfileHeaderRequest;
import api.request.ApiDeliveryTiersCostRequest;
import api.request.ApiFavoriteRequest;

import app.api.ApiResponse;
import app.api.annotation.PerseusFunctionTag;
import app.api.model2.CartResponse;
import app.api.model2.ComponentDataResponse;
import app.api.model2.ApiRemindersResponse;
import app.api.model2.SearchAutocompleteResponse2;
import app.api.model2.SearchResponse;
import app.data.catalog.MenuResponse;

public interface ShopApi {
    /**
     * No path is given, so the caller supplies the full URL through the Url parameter, and
     * Retrofit resolves a relative value against the base URL.
     */
    @GET
    Single<MenuResponse> getCatalog(@Url String url);

    /**
     * The Rx form carries the PerseusFunctionTag annotation, which the suspend form below does
     * not.
     */
    @POST("user/restaurants/{id}/favorite")
    @PerseusFunctionTag
    Single<ApiResponse> setFavoriteRestaurant(@Path("id") long shopId, @Body ApiFavoriteRequest request);

    @POST("user/restaurants/{id}/favorite")
    Object setFavoriteShop(@Path("id") long shopId, @Body ApiFavoriteRequest request, Continuation<? super ApiResponse> continuation);

    @POST("/v3/carts/delete")
    Single<ApiResponse> deleteCart(@Body ApiCartRequest request);

    /**
     * The stored cart is read with a POST whose body identifies the cart, not with a GET.
     */
    @POST("/v3/carts")
    Single<CartResponse> getStoredCart(@Body ApiCartRequest request);

    /**
     * The latitude, longitude and slug values may be null, and Retrofit then omits them from the
     * query.
     */
    @GET("/v4/searchx/shop")
    Single<SearchResponse> getSearchResults(
            @Query("shop_id") long shopId,
            @Query("terms") String terms,
            @Query("category_slug") String slug,
            @Query("lat") Double latitude,
            @Query("lon") Double longitude);

    @GET("/v4/searchx/shop/autocomplete")
    Single<SearchAutocompleteResponse2> getSearchAutocompleteResults(
            @Query("shop_id") long shopId,
            @Query("terms") String terms);

    /**
     * The domain Cart model is sent as the request body as it stands, with no separate request
     * type.
     */
    @POST("/v3/reminders")
    Single<ApiRemindersResponse> getReminders(@Body Cart cart);

    /**
     * These three calls hit the same components endpoint, so only the request body type decides
     * which component comes back.
     */
    @POST("/v3/data/components")
    Single<ComponentDataResponse> getDeliveryTiersCost(@Body ApiDeliveryTiersCostRequest body);

    @POST("/v3/data/components")
    Single<ComponentDataResponse> getShopProfileHeaderComponents(@Body ApiShopProfileHeaderRequest body);

    @POST("/v3/data/components")
    Single<ComponentDataResponse> getConsentComponent(@Body ApiConsentRequest body);
}
