/*
 * Fetches component data and arbitrary URLs through Retrofit, returning RxJava Singles.
 */
package api;

import app.api.ApiResponse;
import app.api.model2.ComponentDataResponse;

import com.google.gson.JsonElement;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ComponentService {

    @GET
    Single<ApiResponse> urlFetch(@Url String url);

    @POST("/v3/data/components")
    Single<ComponentDataResponse> getComponents(@Body JsonElement body);

    /**
     * Posts the same JSON body to a URL chosen at call time instead of /v3/data/components.
     */
    @POST()
    Single<ComponentDataResponse> getComponents(@Url String url, @Body JsonElement body);
}
