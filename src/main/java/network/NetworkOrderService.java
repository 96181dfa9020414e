package network;

import com.bribenor.domain.model.models_from_main_project.Cart;

import app.delivery.api.DataHolder;

import gr.bribenor.com.clickdelivery.data.model.response.CheckoutResponse;
import gr.bribenor.com.clickdelivery.data.model.response.CouponResponse;
import gr.bribenor.com.clickdelivery.data.model.response.OrderValidateResponse;
import gr.bribenor.com.clickdelivery.data.model.response.ReorderResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Order calls made by the service-side OrderRepository. The cart is sent as the JSON body of each
 * cart call; the paths are the stand-in's (no path for these calls survives in the tree).
 */
public interface NetworkOrderService {

    @POST("v2/order/submit")
    Single<CheckoutResponse> submitOrder(@Body Cart cart);

    @POST("v2/order/validate")
    Single<OrderValidateResponse> validateCart(@Body Cart cart);

    @POST("v2/order/coupon")
    Single<CouponResponse> validateCoupon(@Body Cart cart);

    @POST("v2/order/delivery_methods")
    Single<DataHolder> getDeliveryMethods(@Body Cart cart);

    /**
     * lat and lon are left out of the query when null.
     */
    @GET("v2/order/reorder/{order_id}")
    Single<ReorderResponse> getReorder(@Path("order_id") long orderId, @Query("lat") Double lat, @Query("lon") Double lon);
}
