/*
 * Receives HMS push events and hands them to the session use case, which Hilt injects, tagged with
 * the HMS callback. Adjust uninstall-detection pushes are dropped first. New tokens go to Adjust
 * and then to the use case.
 */
package gr.bribenor.com.clickdelivery.presentation.global

import com.adjust.sdk.Adjust
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.bribenor.domain.usecase.SessionUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.domain.result.Callback

/**
 * HMS push notification service.
 */
@AndroidEntryPoint(HmsMessageService::class)
class HuaweiMessagingService : Hilt_HuaweiMessagingService() {

    @Inject
    lateinit var pushNotificationUseCase: SessionUseCase

    override fun onMessageReceived(msg: RemoteMessage?) {
        // Ignore Adjust's uninstall detection pushes
        if (Adjust.isAdjustUninstallDetectionPayload(msg?.dataOfMap)) return

        super.onMessageReceived(msg)

        // A null message still reaches the use case, as an empty payload map.
        val rawPayload = msg?.dataOfMap ?: mapOf()
        pushNotificationUseCase.processPayload(rawPayload, Callback.HMS)
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)

        // Pass token to the Adjust SDK
        Adjust.setPushToken(token, this)

        pushNotificationUseCase.updateToken(token, Callback.HMS)
    }
}
