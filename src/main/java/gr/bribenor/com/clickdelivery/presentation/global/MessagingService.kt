/*
 * Receives Firebase Cloud Messaging callbacks and hands each incoming payload and each refreshed
 * token to the injected use case, tagged with the GMS provider.
 */
package gr.bribenor.com.clickdelivery.presentation.global

import com.google.firebase.messaging.RemoteMessage
import com.bribenor.domain.usecase.SessionUseCase as PushNotificationUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.domain.result.Callback as PushProvider

@AndroidEntryPoint
class MessagingService : Hilt_MessagingService() {

    /**
     * Hilt sets this through the generated base class before any message callback runs.
     */
    @Inject
    lateinit var pushNotificationUseCase: PushNotificationUseCase

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Only the data map is forwarded; the notification part of the message is not passed on.
        pushNotificationUseCase.processPayload(remoteMessage.data, PushProvider.GMS)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        pushNotificationUseCase.updateToken(newToken, PushProvider.GMS)
    }
}
