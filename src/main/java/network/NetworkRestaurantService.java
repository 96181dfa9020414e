package network;

import app.api.model2.ApiSponsoredInfoResponse;
import app.data.catalog.MenuResponse;
import com.google.gson.JsonElement;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import shop3.ShopInfoResponse;
import shop3.ShopListResponse;

/**
 * The shop catalog's Retrofit service, created by NetworkServiceModule and handed to
 * ShopCatalogServiceImpl by AppRepositoryModule. Written from that caller: the paths are the
 * stand-in's (no path for these calls survives in the tree); null query values are left out.
 */
public interface NetworkRestaurantService {

    /**
     * The body is CatalogApiRequestData.generateRequest's JSON.
     */
    @POST("v2/shops/catalog")
    Single<MenuResponse> getShopCatalog(@Body JsonElement request);

    @GET("v2/shops/chain")
    Single<ShopListResponse> getChainShops(@Query("shop_id") Long shopId, @Query("shop_slug") String shopSlug);

    @GET("v2/shops/sponsored")
    Single<ApiSponsoredInfoResponse> getSponsoredInfo(@Query("shop_id") Long shopId);

    @GET("v2/shops/info")
    Single<ShopInfoResponse> getShopInfo(@Query("shop_id") Long shopId, @Query("shop_slug") String shopSlug,
                                         @Query("latitude") String latitude, @Query("longitude") String longitude,
                                         @Query("business_slug") String businessSlug);
}
