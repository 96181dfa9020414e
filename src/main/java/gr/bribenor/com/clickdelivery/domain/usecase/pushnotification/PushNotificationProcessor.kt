/*
 * Receives push tokens and push payloads and routes them. A non-null token is set on the Braze
 * client through AppboyTracker and, for a logged-in user, sent to the server in a coroutine;
 * language updates use the same login check. Payloads are split by Callback: GMS data is parsed
 * directly, and anything else first goes to BrazeHuaweiPushHandler and is then parsed the same
 * way. NotificationPayload and RiderChatPayload results reach PushNotificationHandler only for a
 * logged-in user, with a flag marking the app as backgrounded or not.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.pushnotification

import android.content.Context
import com.braze.push.BrazeHuaweiPushHandler
import com.bribenor.domain.usecase.SessionUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import app.domain.result.Callback
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.PushNotificationHandler
import gr.bribenor.com.clickdelivery.tracker.PayloadParams
import gr.bribenor.com.clickdelivery.tracker.appboy.AppboyTracker
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.notification.NotificationPayloadParser
import notification2.NotificationPayload
import notification2.RiderChatPayload

/**
 * The Context is held weakly and read only on the non-GMS path, where a cleared reference drops
 * the message.
 */
class PushNotificationProcessor(
    private val context: WeakReference<Context?>,
    private val userUseCase: UserUseCase,
    private val coroutineScope: CoroutineScope,
    private val handler: PushNotificationHandler,
    private val eventBus: EventBus,
    private val remoteConfigManager: RemoteConfigFlags,
    ) : SessionUseCase {

    override fun updateToken(token: String?, type: Callback) {
        // A null token updates neither Braze nor the server.
        token ?: return
        updateBraze(token)
        updateServer(token, type)
    }

    private fun updateBraze(token: String) {
        AppboyTracker.getAppboy().registeredPushToken = token
    }

    private fun updateServer(token: String, serviceType: Callback) {
        if (!userUseCase.isUserLoggedIn()) {
            return
        }

        // The launch returns at once, so updateToken finishes before the server call and any
        // failure surfaces only inside the scope.
        coroutineScope.launch {
            userUseCase.updatePushNotificationToken(token, serviceType.value)
        }

    }

    /**
     * Same login check and fire-and-forget launch as updateServer.
     */
    override fun updateLanguage() {
        if (!userUseCase.isUserLoggedIn()) {
            return
        }

        coroutineScope.launch {
            userUseCase.updatePushNotificationLanguage()
        }
    }

    override fun processPayload(payload: Map<String, String>, serviceType: Callback) {
        serviceType.let {
            // Only Callback.GMS takes the direct path; every other value goes through the Huawei
            // Braze handler first.
            if (it == Callback.GMS) {
                handleGmsPayload(payload)
            } else {
                handleHmsPayload(payload)
            }
        }
    }

    private fun handleGmsPayload(payload: Map<String, String>) {
        val parsed = NotificationPayloadParser.parse(payload)

        when (parsed) {
            is NotificationPayload -> handleNativePayload(parsed)
            is RiderChatPayload -> handleRiderChatPayload(parsed)
            else -> {}
        }

    }

    private fun handleHmsPayload(payload: Map<String, String>) {
        // If the Context has been collected, the payload is dropped before Braze or the handler
        // sees it.
        val context = context.get() ?: return
        // Braze gets the raw map before parsing, so it sees the payload even when the parser
        // yields neither known type.
        BrazeHuaweiPushHandler.handleHmsRemoteMessageData(context, payload)

        val parsed = NotificationPayloadParser.parse(payload)

        when (parsed) {
            is NotificationPayload -> handleNativePayload(parsed)
            is RiderChatPayload -> handleRiderChatPayload(parsed)
            else -> {}
        }



    }

    private fun handleNativePayload(payload: NotificationPayload) {
        if (!userUseCase.isUserLoggedIn()) {
            return
        }

        // The debug event is posted in addition to the notification below, not instead of it.
        if (remoteConfigManager.debugPushNotifications()) {
            eventBus.post(PayloadParams(payload))
        }

        // The handler's boolean is true for background and false for foreground.
        if (isAppInBackground()) {
            handleNativeNotificationInBackground(payload)
        } else {
            handleNativeNotificationInForeground(payload)
        }
    }

    private fun handleNativeNotificationInBackground(payload: NotificationPayload) {
        handler.sendNativeNotification(payload, true)

    }

    private fun handleNativeNotificationInForeground(payload: NotificationPayload) {
        handler.sendNativeNotification(payload, false)

    }

    /**
     * Same login and background checks as native payloads, but no debug event is posted.
     */
    private fun handleRiderChatPayload(payload: RiderChatPayload) {
        if (!userUseCase.isUserLoggedIn()) {
            return
        }

        if (isAppInBackground()) {
            handleRiderChatNotificationInBackground(payload)
        } else {
            handleRiderChatNotificationInForeground(payload)
        }

    }

    private fun handleRiderChatNotificationInForeground(payload: RiderChatPayload) {
        handler.sendRiderChatNotification(payload, false)
    }

    private fun handleRiderChatNotificationInBackground(payload: RiderChatPayload) {
        handler.sendRiderChatNotification(payload, true)
    }


    // The app counts as being in the background when no foreground state is set.
    private fun isAppInBackground(): Boolean {
        // If App.getInstance() throws, the app counts as backgrounded, so notifications go out
        // with the background flag.
        return try {
            App.getInstance().run {
                isInForeground == null
            }
        } catch (exception: Exception) {
            true
        }
    }

}
