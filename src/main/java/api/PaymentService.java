/*
 * Declares Retrofit calls for stored payment methods: PayPal accounts, a Braintree token, a Google
 * Pay endpoint and piraeus credit cards. Every path starts with a slash, so each resolves from the
 * host root rather than under the base URL's path. The PayPal methods/add path serves two calls: a
 * GET returns an ApiTicketResponse, and a form POST sends a nonce.
 */
package api;

import app.api.ApiResponse;
import app.api.model2.ApiAuthResponse;
import app.api.model2.ApiBannerListResponse;
import app.api.model2.ApiItemListResponse;
import app.api.model2.ApiTicketResponse;
import app.api.model2.ComponentDataResponse;
import app.api.model2.PayPalToken;

import api.request.ApiCreditCardsRequest;

import kotlin.coroutines.Continuation;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PaymentService {

    @GET("/api/v1/ext/paypal/methods/add")
    Single<ApiTicketResponse> getPayPalTicketURLForVault(@Query("mode") String mode);

    @GET("/api/v1/ext/paypal/methods/")
    Single<ApiBannerListResponse> getPayPalAccounts();

    @GET("/api/v1/ext/braintree/token/")
    Single<PayPalToken> getPayPalTokenForOneTimePayment();

    /**
     * Despite its name, this reads the googlepay methods/add path and returns an ApiAuthResponse.
     */
    @GET("/api/v1/ext/googlepay/methods/add")
    Single<ApiAuthResponse> getPaymentMethods();

    @FormUrlEncoded
    @POST("/api/v1/ext/paypal/methods/add")
    Single<ApiResponse> addPayPalAccountWithNonce(@Field("nonce") String nonce);

    @FormUrlEncoded
    @POST("/api/v1/ext/paypal/methods/delete")
    Single<ApiResponse> deletePayPalAccount(@Field("token") String token);

    @GET("/api/v1/ext/piraeus/methods/add")
    Single<ApiTicketResponse> getCreditCardTicket(@Query("flow") String flow);

    @GET("/api/v1/ext/piraeus/methods/")
    Single<ApiItemListResponse> getCreditCards();

    @GET("/api/v1/ext/piraeus/methods/")
    Object getCreditCardsSuspend(Continuation<? super ApiItemListResponse> continuation);

    /**
     * The credit-card components call shares /v3/data/components with other services. It comes as
     * both a suspend and a Single variant, each taking the same ApiCreditCardsRequest.
     */
    @POST("/v3/data/components")
    Object getCreditCardsComponentsSuspend(@Body ApiCreditCardsRequest body, Continuation<? super ComponentDataResponse> continuation);

    @POST("/v3/data/components")
    Single<ComponentDataResponse> getCreditCardsComponents(@Body ApiCreditCardsRequest body);

    @FormUrlEncoded
    @POST("/api/v1/ext/piraeus/methods/delete")
    Single<ApiResponse> deleteCreditCard(@Field("token") String token);
}
