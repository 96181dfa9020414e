/*
 * Declares the Retrofit endpoints for restaurant discovery: autocomplete suggestions, a search
 * keyed by location and terms, and component lists fetched by POSTing a request body. Every call
 * returns an RxJava Single, and location is always sent because the coordinates are primitive
 * doubles.
 */
package api;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import api.request.ApiCatalogSearchReorderRequest;
import api.request.ApiSearchRequest;

import app.api.model2.ApiDataResponse;
import app.api.model2.ComponentDataResponse;
import app.api.model2.SearchAutocompleteResponse2;

public interface RestaurantDiscoveryApi {

    @GET("/v2/disco/autocomplete")
    Single<SearchAutocompleteResponse2> getRestaurantAutocompleteSuggestion(
            @Query("terms") String terms,
            @Query("lat") double lat,
            @Query("lon") double lon,
            @Query("vertical") String vertical
    );

    /**
     * Unlike the general autocomplete, this home screen variant takes no vertical parameter.
     */
    @GET("/v2/disco/autocomplete/homescreen")
    Single<SearchAutocompleteResponse2> getRestaurantAutocompleteHomeScreenSuggestion(
            @Query("terms") String terms,
            @Query("lat") double lat,
            @Query("lon") double lon
    );

    /**
     * The fixed version=5 query stays in the path, and Retrofit appends the annotated parameters
     * after it.
     */
    @GET("/v2/disco/search?version=5")
    Single<ApiDataResponse> getSearchResult(
            @Query("lat") double lat,
            @Query("lon") double lon,
            @Query("terms") String term,
            @Query("vertical") String vertical,
            @Query("slug") String slug);

    /**
     * Both methods post to the same components endpoint, so the server tells the two requests
     * apart only by the body type each one sends.
     */
    @POST("/v3/data/components")
    Single<ComponentDataResponse> getComponents(@Body ApiSearchRequest body);

    @POST("/v3/data/components")
    Single<ComponentDataResponse> getReorderComponents(@Body ApiCatalogSearchReorderRequest body);

}
