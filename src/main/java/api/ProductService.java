/*
 * Loads product and offer details, product-page components and cart prices through Retrofit, each
 * as an RxJava Single.
 */
package api;

import app.api.model2.ComponentDataResponse;
import app.api.model2.PriceResponse;
import app.api.model2.DataResponse;

import api.request.ApiProductBottomRequest;

import com.bribenor.domain.model.models_from_main_project.CartProduct;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ProductService {

    /**
     * Every query is boxed and Retrofit omits null ones, so shopId 5, itemCode "A1" and nulls
     * elsewhere request ?shop_id=5&item_code=A1.
     */
    @GET("/v4/shops/catalog/product")
    Single<app.api.model2.Product2> getProduct(@Query("shop_id") Long shopId,
            @Query("item_code") String itemCode,
            @Query("slug") String slugtoCheck,
            @Query("offer_line") Long offer);

    @GET
    Single<app.api.model2.Product2> getProduct(@Url String productUrl);

    @GET("/v3/shops/catalog/offer")
    Single<DataResponse> getOffer(@Query("shop_id") Long shopId, @Query("offer_id") Long offerId);

    @POST("/v3/data/components")
    Single<ComponentDataResponse> getProductBottomComponents(@Body ApiProductBottomRequest body);

    /**
     * shopId fills the path before the fixed version=5 query, so 12 gives
     * cart/product/price/12?version=5, and the cart products are sent as a list body.
     */
    @POST("cart/product/price/{id}?version=5")
    Single<PriceResponse> calculatePrice(@Path("id") Long shopId, @Body List<CartProduct> cartProduct);

}
