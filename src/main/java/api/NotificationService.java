package api;

import app.api.model2.NotificationResponse;

import gr.bribenor.com.clickdelivery.data.model.request.NotificationRequest;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NotificationService {

    /**
     * Fetches with POST, so the request data travels in the body rather than the query.
     */
    @POST("/v2/notifications")
    Single<NotificationResponse> getNotifications(@Body NotificationRequest request);
}
