/*
 * Declares Retrofit calls for app-wide data: provisioning, country codes, themed assets, deep-link
 * resolution, session sync and help-center links. Provisioning and country codes each exist as
 * both an RxJava Single and a suspend variant on the same path.
 */
package api;

import app.api.ApiResponse;
import app.api.model2.ApiCountryCodeResponse;
import app.api.model2.ApiDeepLinkResponse;
import app.api.model2.ApiSessionResponse;
import app.api.model2.ApiThemedAssetsResponse;
import app.api.model2.LinkResponse;

import api.request.ApiHelpCenterRequest;
import api.request.ApiHelpCenterUpdateParamsRequest;

import kotlin.coroutines.Continuation;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GeneralService {

    @GET("provisioning")
    Single<ApiResponse> getProvisioning();

    @GET("provisioning")
    Object getProvisioningSuspend(Continuation<? super ApiResponse> continuation);

    @GET("/v2/countries")
    Single<ApiCountryCodeResponse> getCountryCodes();

    @GET("/v2/countries")
    Object getCountryCodesSuspend(Continuation<? super ApiCountryCodeResponse> continuation);

    @GET("/v3/themes")
    Object getThemingAssets(@Query("theme_id") String themeId, Continuation<? super ApiThemedAssetsResponse> continuation);

    /**
     * The map is written as the request body by the configured converter, so its keys become the
     * body's field names.
     */
    @POST("user/login/foody/")
    Single<ApiSessionResponse> updateFoodySessionId(@Body Map<String, String> body);

    @GET("/v2/udl")
    Single<ApiDeepLinkResponse> getDeeplink(@Query("path") String deeplink);

    /**
     * Each entry of headers is added as a request header next to the body. updateHelpCenterParams
     * returns a Completable, which signals only success or failure and carries no response body.
     */
    @POST("/v3/helpcenter")
    Single<LinkResponse> getHelpCenterUrl(@HeaderMap Map<String, String> headers, @Body ApiHelpCenterRequest body);

    @POST("/v3/helpcenter/events")
    Completable updateHelpCenterParams(@Body ApiHelpCenterUpdateParamsRequest body);
}
