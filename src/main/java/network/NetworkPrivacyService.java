package network;

import gr.bribenor.com.clickdelivery.data.model.request.PrivacyOptinRequest;
import gr.bribenor.com.clickdelivery.data.model.response.UserPrivacyResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The user's privacy profile, read and written by PrivacyRepository (missing from the tree;
 * written from that caller). The path is the stand-in's (no path for these calls survives in the
 * tree).
 */
public interface NetworkPrivacyService {

    @GET("user/privacy")
    Single<UserPrivacyResponse> getPrivacyProfile();

    @POST("user/privacy")
    Single<UserPrivacyResponse> setPrivacyProfile(@Body PrivacyOptinRequest dataRequest);
}
