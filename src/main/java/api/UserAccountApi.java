/*
 * Declares the Retrofit endpoints for the user's account. They cover profile reads and updates,
 * push notification context, the student pass and subscription coupons, and creating, updating and
 * cancelling a subscription, along with subscription component screens. Profile updates are form
 * encoded posts to one path, overloaded by which fields they send. Other calls send JSON-style
 * bodies or none, using RxJava Singles or Kotlin suspend methods.
 */
package api;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import api.request.ApiStudentPassRequest;
import api.request.ApiSubscriptionCancelRequest;
import api.request.ApiSubscriptionCouponRequest;
import api.request.ApiSubscriptionCreateRequest;
import api.request.ApiSubscriptionQuickSuccessRequest;
import api.request.ApiSubscriptionStatusRequest;
import api.request.ApiSubscriptionSuccessRequest;
import api.request.ApiPushNotificationItem;

import app.api.ApiResponse;
import app.api.model2.ApiStudentPassResponse;
import app.api.model2.ApiSubscriptionCreateResponse;
import app.api.model2.ComponentDataResponse;
import app.api.model2.UserInfoResponse;
import app.api.model2.UserResponse;

public interface UserAccountApi {
    /**
     * The three updateUser overloads post to the same form endpoint, and Retrofit leaves out any
     * null field. This one returns a plain ApiResponse, while the other two return a UserResponse.
     */
    @FormUrlEncoded
    @POST("user/account")
    Single<ApiResponse> updateUser(
            @Field("first_name") String first_name,
            @Field("last_name") String last_name,
            @Field("cellphone") String cellphone);

    /**
     * Adds date_of_birth to the three profile fields sent by the overload above.
     */
    @FormUrlEncoded
    @POST("user/account")
    Single<UserResponse> updateUser(
            @Field("first_name") String first_name,
            @Field("last_name") String last_name,
            @Field("cellphone") String cellphone,
            @Field("date_of_birth") String dob
    );

    /**
     * Sends only the cellphone field, so first and last name are not part of the request.
     */
    @FormUrlEncoded
    @POST("user/account")
    Single<UserResponse> updateUser(@Field("cellphone") String cellphone);

    /**
     * The whole list is sent as a single request body, not as one call per item.
     */
    @POST("/v4/user/context")
    Object updatePushNotification(@Body List<ApiPushNotificationItem> body, Continuation<? super ApiResponse> continuation);

    @GET("user/account")
    Single<UserResponse> getUser();

    /**
     * This is the suspend twin of getUser and hits the same path.
     */
    @GET("user/account")
    Object getUserSuspend(Continuation<? super UserResponse> continuation);

    /**
     * The student pass is removed with a GET request to a delete path, not with a DELETE method.
     */
    @GET("/v2/user/academic_id/delete")
    Single<ApiResponse> deleteStudentPass();

    @POST("/v4/user/academic_id")
    Single<ApiResponse> submitStudentPass(@Body ApiStudentPassRequest body);

    @GET("/v4/user/segment/student")
    Single<ApiStudentPassResponse> getStudentPass();

    @GET("user/statistics")
    Single<UserInfoResponse> statistics();

    @POST("/v3/subscription/code/validation")
    Single<ApiResponse> validateSubscriptionCoupon(@Body ApiSubscriptionCouponRequest body);

    /**
     * Create and update take the same request type and return the same response type, and they
     * differ only in path.
     */
    @POST("/v3/subscription/create")
    Object createSubscriptionSuspend(@Body ApiSubscriptionCreateRequest body, Continuation<? super ApiSubscriptionCreateResponse> continuation);

    @POST("/v3/subscription/update")
    Object updateSubscriptionSuspend(@Body ApiSubscriptionCreateRequest body, Continuation<? super ApiSubscriptionCreateResponse> continuation);

    @POST("/v3/subscription/cancel")
    Object cancelSubscription(@Body ApiSubscriptionCancelRequest body, Continuation<? super ApiResponse> continuation);

    /**
     * These three subscription screens share the components endpoint, so each one is chosen by its
     * request body type.
     */
    @POST("/v3/data/components")
    Single<ComponentDataResponse> getSubscriptionSuccessComponents(@Body ApiSubscriptionSuccessRequest body);

    @POST("/v3/data/components")
    Single<ComponentDataResponse> getSubscriptionQuickSuccessComponents(@Body ApiSubscriptionQuickSuccessRequest body);

    @POST("/v3/data/components")
    Single<ComponentDataResponse> getSubscriptionStatusComponents(@Body ApiSubscriptionStatusRequest body);
}
