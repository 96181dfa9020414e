/*
 * Declares the Retrofit endpoints for a user's saved addresses, the region list and location
 * lookups. Each call returns either an RxJava Single or, for methods ending in a Continuation
 * parameter, a Kotlin suspend result. Relative paths such as user/clients/address are appended to
 * the base URL. Paths starting with a slash resolve from the host root instead. Several endpoints
 * are declared twice, once per style, so a path or query-name change must be made in both.
 */
package api;

import app.api.ApiResponse;
import app.data.address.ApiAddressListFlatResponse;
import app.data.address.ApiAddressListResponse;
import app.data.address.ApiAddressResponse;
import app.data.address.ApiRegionsResponse;

import address2.ApiAddress;

import kotlin.coroutines.Continuation;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AddressService {

    @GET("regions/clients")
    Single<ApiRegionsResponse> getCities();

    @GET("regions/clients")
    Object getRegions(Continuation<? super ApiRegionsResponse> continuation);

    @GET("user/clients/address/{id}")
    Single<ApiAddressResponse> getAddress(@Path("id") Long id);

    /**
     * Deletion is requested with a GET to the id's delete sub-path, and deleteAddressById is the
     * suspend call for the same URL.
     */
    @GET("user/clients/address/{id}/delete")
    Single<ApiResponse> deleteAddress(@Path("id") long id);

    @GET("user/clients/address/{id}/delete")
    Object deleteAddressById(@Path("id") long id, Continuation<? super ApiResponse> continuation);

    /**
     * Both coordinates are primitive doubles, so they are always sent; resolveAddressFromLocation
     * is the suspend twin.
     */
    @GET("/v2/location/reverseg/")
    Single<ApiAddressListResponse> getAddressFromLatLon(@Query("latitude") double lat,
            @Query("longitude") double lon);

    /**
     * Lat and lon are boxed, and Retrofit drops a null query value, so a search with no position
     * sends only the address parameter.
     */
    @GET("/v2/location/places/")
    Single<ApiAddressListResponse> getAddressPredictionsList(@Query("address") String address,
            @Query("latitude") Double lat, @Query("longitude") Double lon);

    @GET("/v2/location/places/")
    Object getAddressPredictions(@Query("address") String address,
            @Query("latitude") Double lat,
            @Query("longitude") Double lon, Continuation<? super ApiAddressListResponse> continuation);

    /**
     * These overloads filter by restaurant_id, or by lat and lon. The keys here are lat and lon,
     * not the latitude and longitude keys used by the location endpoints.
     */
    @GET("user/clients/address/")
    Single<ApiAddressListFlatResponse> getAddressList(@Query("restaurant_id") Long id);

    @GET("user/clients/address/")
    Single<ApiAddressListFlatResponse> getAddressList(@Query("lat") Double lat, @Query("lon") Double lon);

    @GET("user/clients/address/")
    Object getAddressListSuspend(@Query("lat") Double lat, @Query("lon") Double lon, Continuation<? super ApiAddressListFlatResponse> continuation);

    @GET("user/clients/address/")
    Object getAddressListByShopId(@Query("restaurant_id") Long shopId, @Query("lat") Double lat, @Query("lon") Double lon, Continuation<? super ApiAddressListFlatResponse> continuation);

    @POST("user/clients/address/cleanup")
    Single<ApiAddressResponse> cleanAddress(@Body ApiAddress apiAddress);

    @POST("user/clients/address")
    Single<ApiAddressResponse> saveAddress(@Body ApiAddress apiAddress);

    @POST("user/clients/address/cleanup")
    Object cleanAddressSuspend(@Body ApiAddress apiAddress, Continuation<? super ApiAddressResponse> continuation);

    @POST("user/clients/address")
    Object saveAddressSuspend(@Body ApiAddress apiAddress, Continuation<? super ApiAddressResponse> continuation);

    @GET("/v2/location/reverseg/")
    Object resolveAddressFromLocation(@Query("latitude") double lat, @Query("longitude") double lon, Continuation<? super ApiAddressListResponse> continuation);

}
