/*
 * Declares Retrofit calls for order history, reorder suggestions, checkout and thank-you
 * components, receipts, tracking and item replacements. Component calls share /v3/data/components,
 * except getCheckoutComponents, which posts a MultiRequest to the /multi variant and gets an
 * ApiMultiResponse. Most calls return RxJava Singles, while getOrderSuspend, getItemReplacements
 * and replaceItems are suspend functions.
 */
package api;

import app.api.ApiResponse;
import app.api.model2.ApiUserOrderListResponse;
import app.api.model2.ApiUserOrderResponse;
import app.api.model2.ComponentDataResponse;
import app.api.model2.ApiItemsReplacementResponse;
import app.api.model2.ApiMultiResponse;
import app.api.model2.ApiUserRecentOrderListResponse;
import app.api.model2.ApiReorderShortcutsResponse;
import app.api.model2.ApiResendReceiptResponse;
import app.api.model2.ShopDataResponse;
import app.api.model2.ShopInfoResponse;

import api.request.ApiCheckoutReorderRequest;
import api.request.ApiCheckoutStatusRequest;
import api.request.ApiItemReplacementRequest;
import api.request.ApiThankYouHeaderRequest;
import api.request.MultiRequest;

import kotlin.coroutines.Continuation;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderService {

    @GET("user/orders/recents")
    Single<ApiUserRecentOrderListResponse> getRecentOrders();

    /**
     * The path already carries mode=reorder, and Retrofit appends lat and lon after it, for
     * example ?mode=reorder&lat=37.9&lon=23.7. A null coordinate is left out.
     */
    @GET("/v2/order/reorder/bylocation?mode=reorder")
    Single<ApiUserOrderListResponse> getReorderHistoryByLocation(@Query("lat") Double lat, @Query("lon") Double lon);

    /**
     * Primitive coordinates are always sent, under latitude and longitude rather than the lat and
     * lon keys used by getReorderHistoryByLocation.
     */
    @GET("/v3/orders/reorder/shortcuts")
    Single<ApiReorderShortcutsResponse> getReorderShortcuts(@Query("latitude") double latitude, @Query("longitude") double longitude, @Query("vertical") String vertical);

    @POST("/v3/data/components")
    Single<ComponentDataResponse> getCheckoutReorderComponent(@Body ApiCheckoutReorderRequest request);

    @POST("/v3/data/components")
    Single<ComponentDataResponse> getCheckoutStatusComponent(@Body ApiCheckoutStatusRequest request);

    @POST("/v3/data/components/multi")
    Single<ApiMultiResponse> getCheckoutComponents(@Body MultiRequest getCouponsRequest);

    @POST("/v3/data/components")
    Single<ComponentDataResponse> getThankYouHeaderComponents(@Body ApiThankYouHeaderRequest body);

    @POST("/v4/order/resend_receipt/{order_id}")
    Single<ApiResendReceiptResponse> resendReceipt(@Path("order_id") long orderId);

    @GET("user/orders/history/{id}")
    Single<ApiUserOrderResponse> getOrder(@Path("id") long id);

    @GET("user/orders/history/{id}")
    Object getOrderSuspend(@Path("id") long id, Continuation<? super ApiUserOrderResponse> continuation);

    /**
     * The three getOrders overloads are chosen by argument type. A long shop id or a String slug
     * both query /v2/order/restaurant/unique, while two ints page user/orders/history.
     */
    @GET("/v2/order/restaurant/unique")
    Single<ApiUserOrderListResponse> getOrders(@Query("restaurant_id") long shopId);

    @GET("/v2/order/restaurant/unique")
    Single<ApiUserOrderListResponse> getOrders(@Query("slug") String shopSlug);

    /**
     * Paging example: limit 20 and offset 40 request ?limit=20&offset=40, which skips the first
     * forty orders.
     */
    @GET("user/orders/history")
    Single<ApiUserOrderListResponse> getOrders(@Query("limit") int limit, @Query("offset") int offset);

    @GET("/v3/user/orders/{id}/tracking")
    Single<ShopInfoResponse> getOrderTracking(@Path("id") long id);

    @GET("order/status/{id}")
    Single<ShopDataResponse> getOrderStateInfo(@Path("id") long id);

    @GET("/v4/orders/{order_id}/replacements")
    Object getItemReplacements(@Path("order_id") long orderId, Continuation<? super ApiItemsReplacementResponse> continuation);

    @POST("/v4/orders/{order_id}/replacements/submit")
    Object replaceItems(@Path("order_id") long orderId, @Body ApiItemReplacementRequest body, Continuation<? super ApiResponse> continuation);
}
