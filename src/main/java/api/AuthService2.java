/*
 * Declares the Retrofit calls for signing in, registering, signing out and managing passwords, all
 * returning RxJava Singles. Form-encoded calls send their @Field values as a form body, while
 * register and magicLinkLogin serialize a request object. Every call that yields a
 * SessionResponse, plus logout, carries the IgnoreAuthorizationError header; the account calls
 * such as changePassword and confirmUser do not.
 */
package api;

import app.api.ApiResponse;
import app.api.model2.SessionResponse;

import api.request.ApiRegisterRequest;
import api.request.ApiMagicLinkRequest;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AuthService2 {

    /**
     * The email form field is filled from the parameter named username.
     */
    @FormUrlEncoded
    @POST("user/login/")
    @Headers("IgnoreAuthorizationError: true")
    Single<SessionResponse> login(@Field("email") String username,
            @Field("password") String password);

    @FormUrlEncoded
    @POST("user/login/facebook")
    @Headers("IgnoreAuthorizationError: true")
    Single<SessionResponse> facebookLogin(@Field("access_token") String access_token);

    @FormUrlEncoded
    @POST("user/login/google")
    @Headers("IgnoreAuthorizationError: true")
    Single<SessionResponse> googleLogin(@Field("access_token") String access_token);

    @FormUrlEncoded
    @POST("user/login/huawei")
    @Headers("IgnoreAuthorizationError: true")
    Single<SessionResponse> huaweiLogin(@Field("access_token") String access_token);

    @POST("user/register/")
    @Headers("IgnoreAuthorizationError: true")
    Single<SessionResponse> register(@Body ApiRegisterRequest registerRequest);

    @FormUrlEncoded
    @POST("user/authenticate")
    Single<ApiResponse> authenticateUser(@Field("key") String token);

    /**
     * The new password is sent twice, as password and password_repeat, and nothing here compares
     * them.
     */
    @FormUrlEncoded
    @POST("user/account/change_password")
    Single<ApiResponse> changePassword(@Field("old_password") String oldPassword,
            @Field("password") String newPassword,
            @Field("password_repeat") String newPasswordRepeat);

    @GET("user/logout/")
    @Headers("IgnoreAuthorizationError: true")
    Single<ApiResponse> logout();

    @POST("user/confirm")
    Single<ApiResponse> confirmUser();

    @FormUrlEncoded
    @POST("user/reset_password")
    Single<ApiResponse> sendResetPasswordEmail(@Field("email") String address);

    @FormUrlEncoded
    @POST("user/password/token")
    Single<ApiResponse> resetPassword(@Field("token") String token,
            @Field("new_password") String newPassword);

    /**
     * Unlike the other sign-in calls, this posts to a root path that resolves from the host and
     * not under the base URL's path.
     */
    @Headers("IgnoreAuthorizationError: true")
    @POST("/v2/magiclink")
    Single<SessionResponse> magicLinkLogin(@Body ApiMagicLinkRequest magicLinkRequest);
}
