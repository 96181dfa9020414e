/*
 * Requests launcher components. All three methods post to the same /v3/data/components endpoint
 * and differ only in request body type and in returning a Single or a suspend result.
 */
package api;

import app.api.model2.ComponentDataResponse;

import api.request.ApiLauncherHeaderRequest;
import api.request.ApiLauncherRequest;

import kotlin.coroutines.Continuation;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LauncherService {

    @POST("/v3/data/components")
    Single<ComponentDataResponse> getLauncherComponents(@Body ApiLauncherRequest body);

    @POST("/v3/data/components")
    Object getLauncherComponentsSuspend(@Body ApiLauncherRequest body, Continuation<? super ComponentDataResponse> continuation);

    @POST("/v3/data/components")
    Single<ComponentDataResponse> getLauncherHeaderComponents(@Body ApiLauncherHeaderRequest request);

}
