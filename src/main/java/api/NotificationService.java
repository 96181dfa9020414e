/*
 * Posts a notification request and returns the NotificationResponse as an RxJava Single.
 */
package api;

import app.api.model2.NotificationResponse;

import api.request.ApiNotificationRequest;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NotificationService {

    @POST("/v2/notifications")
    Single<NotificationResponse> getNotifications(@Body ApiNotificationRequest request);
}
