/*
 * Builds and posts Android notifications for general payloads and for rider-chat payloads. For a
 * general payload, sendNativeNotification first checks the stored
 * "pref_last_dismissed_notification_ids" list, which NotificationDismissReceiver also writes. It
 * then loads an optional image on the coroutine scope and builds the content. Next it asks
 * DeepLinkHandler for the tap intent through a callback. Finally it attaches a delete intent that
 * reports dismissal back to the receiver and posts under payload.id. Rider-chat notifications skip
 * the dismissed check and the image. Their tap target is a help-center deep link. The Context is
 * held weakly, and nothing is posted once it has been collected.
 */
package gr.bribenor.com.clickdelivery.presentation.pushnotification.handler

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import gr.bribenor.com.clickdelivery.AppConfig
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.notifications.NotificationChannelSpec
import app.notifications.NotificationChannelSpec.ChannelId
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.repository.StorageRepository
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.utils.media.clearFutureTarget
import gr.bribenor.com.clickdelivery.utils.media.getShopLogo
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.navigation.Destination
import notification2.NotificationPayload
import notification2.RiderChatPayload
import app.theme3.ThemeHelper
import timber.log.Timber

@Suppress("TooManyFunctions")
class PushNotificationHandler(
    private val context: WeakReference<Context>,
    private val notificationActionHandler: DeepLinkHandler,
    private val storageRepository: StorageRepository,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Base settings shared by both notification kinds: it is removed on tap, silent until
     * setupLegacyEffects picks a sound, and shows no timestamp.
     */
    private fun getBuilder(channelId: String, context: Context): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(DrawableResources.ic_notification)
            .setAutoCancel(true)
            .setSound(null)
            .setColor(context.getColor(ColorResources.push_notification_color))
            .setShowWhen(false)
    }

    /**
     * Fills in the title, text and expanded text for a general payload. Returns null when the
     * payload has already expired, and the caller then posts nothing.
     */
    private fun buildNotificationWithoutAction(
        payload: NotificationPayload, bitmap: Bitmap?,
        builder: NotificationCompat.Builder,
        context: Context,
    ): NotificationCompat.Builder? {
        val title = payload.title
        val message = payload.body

        builder.setContentTitle(title)
            .setContentText(message)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(message)
                    .setBigContentTitle(title)
            )

        with(builder) {
            if (bitmap != null) setLargeIcon(bitmap)
            setVisibility(payload.visibility)
            setPriority(payload.priority)
            // expiresAt is compared with the current epoch millis. If it is 10,000 ms ahead, the
            // notification times out after 10,000 ms. If it is now or in the past, the method
            // returns null.
            payload.expiresAt?.toLong()?.let {
                val timeOut = it - System.currentTimeMillis()
                if (timeOut > 0L) {
                    setTimeoutAfter(timeOut)
                } else return null
            }
        }
        // When updateCurrent is false, any notification already showing under this id is removed
        // before the new one is posted with the same id.
        if (!payload.updateCurrent)
            clearNotification(payload.id, context)
        setupLegacyEffects(builder, context, payload.channel)
        payload.clickAction?.let {

        }
        return builder
    }

    private fun clearNotification(
        notificationId: Int,
        context: Context,
    ) = NotificationManagerCompat.from(context).cancel(notificationId)

    /**
     * Delivers the image through the callback, which runs inside the launched coroutine. The
     * callback gets null for a null or empty url, for the text "null" in any case, for a bitmap
     * with no config, or for any exception.
     */
    private fun cacheShopLogo(
        url: String?,
        context: Context,
        callback: (Bitmap?) -> Unit,
    ) {

        coroutineScope.launch {
            try {
                if (url.isNullOrEmpty() || url.equals("null", true))
                    callback(null)
                else {
                    val logo = context.getShopLogo(url, false)
                    val bitmap: Bitmap = try {
                        // get() waits for the load to finish. A copy is taken before the finally
                        // block hands the target to clearFutureTarget. The finally block also runs
                        // on the early return@launch.
                        logo.get().run {
                            config?.let {
                                copy(it, false)
                            } ?: run {
                                callback(null)
                                return@launch
                            }
                        }
                    } finally {
                        context.clearFutureTarget(logo)
                    }
                    callback(bitmap)
                }
            } catch (e: Exception) {
                Timber.e(e)
                callback(null)
            }
        }
    }

    /**
     * Rider-chat variant. It always removes an existing notification with the same id and always
     * uses REGULAR effects. It sets no large icon, visibility, priority or expiry.
     */
    private fun buildNotificationWithoutAction(
        payload: RiderChatPayload,
        builder: NotificationCompat.Builder,
        context: Context,
    ): NotificationCompat.Builder {
        val title = payload.title
        val message = payload.message

        builder.setContentTitle(title)
            .setContentText(message)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(message)
                    .setBigContentTitle(title)
            )

        clearNotification(payload.id, context)

        setupLegacyEffects(builder, context, ChannelId.REGULAR)
        return builder
    }


    /**
     * Sets vibration, sound and lights on the builder according to the channel.
     */
    private fun setupLegacyEffects(
        builder: NotificationCompat.Builder,
        context: Context,
        channel: ChannelId,
    ) {
        when (channel) {
            ChannelId.HIGH -> {
                addVibration(builder)
                enableSound(builder, true)
                enableLightIndicator(builder, context)
            }
            ChannelId.REGULAR -> {
                addVibration(builder)
                enableSound(builder, false)
            }
            ChannelId.LOW -> {
                enableSound(builder, false)
            }
            // DEPRECATED adds nothing, so the builder keeps the silent default from getBuilder.
            ChannelId.DEPRECATED -> {
            }
        }
    }

    private fun enableSound(
        builder: NotificationCompat.Builder,
        withSound: Boolean,
    ) {
        builder.setSound(
            if (withSound) Settings.System.DEFAULT_NOTIFICATION_URI
            else null
        )
    }

    private fun enableLightIndicator(builder: NotificationCompat.Builder, context: Context) {
        // Uses a theme-resolved colour, with the light on for 1000 ms and off for 1000 ms.
        builder.setLights(
            with(ThemeHelper) { context.getThemeColor(NotificationChannelSpec.lightColor()) },
            1000,
            1000
        )
    }

    private fun addVibration(builder: NotificationCompat.Builder) {
        builder.setVibrate(NotificationChannelSpec.vibrationPattern())
    }

    @SuppressLint("MissingPermission")
    fun sendNativeNotification(payload: NotificationPayload, isOrderListVisible: Boolean) {
        // The stored ids are read as a list here, while the receiver reads the same key as a set.
        context.get()?.let { app ->
            val lastDismissedIds =
                storageRepository.loadObjectData(
                    "pref_last_dismissed_notification_ids",
                    object : TypeToken<List<Int>>() {}
                ) ?: listOf()

            when {
                // Posts unless the payload asks to be ignored when dismissed and its id is in the
                // list. For example, with shouldIgnoreIfIdDismissed true and stored ids [7, 3],
                // payload id 3 is dropped.
                !payload.shouldIgnoreIfIdDismissed || !lastDismissedIds.contains(payload.id) -> {

                    // The id is shown again, so it no longer counts as dismissed
                    val newNotificationIds = lastDismissedIds.filter { it != payload.id }
                    // Writes only when the filter removed something. For example, stored [5, 7, 5]
                    // with id 5 becomes [7], which is saved. With id 9, nothing is written.
                    if (lastDismissedIds.size != newNotificationIds.size)
                        storageRepository.saveObjectData(
                            "pref_last_dismissed_notification_ids",
                            newNotificationIds
                        )

                    // Everything below runs in the image callback on the coroutine scope, after
                    // the image has loaded or failed.
                    cacheShopLogo(
                        url = payload.image,
                        context = app,
                    ) { bitmap ->
                        val builder = getBuilder(
                            channelId = payload.channel.value,
                            context = app,
                        )

                        val n = buildNotificationWithoutAction(
                            payload = payload,
                            bitmap = bitmap,
                            builder = builder,
                            context = app,
                        ) ?: return@cacheShopLogo

                        // The tap intent arrives through a callback. When it is null, the
                        // notification is posted without a tap action.
                        notificationActionHandler.getPendingIntent(
                            isOrderListVisible,
                            WeakReference(app),
                            payload.clickAction
                        ) { contentIntent ->
                            if (contentIntent != null) n.setContentIntent(contentIntent)

                            Intent(app, NotificationDismissReceiver::class.java).apply {
                                putExtras(Bundle().apply {
                                    putInt(NotificationDismissReceiver.EXTRA_NOTIFICATION_ID, payload.id)
                                })
                            }.let {
                                // Using payload.id as the request code gives each id its own
                                // broadcast. FLAG_UPDATE_CURRENT refreshes the extras when the
                                // same id is posted again.
                                val pendingIntent = PendingIntent.getBroadcast(
                                    app, payload.id, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                                n.setDeleteIntent(pendingIntent)
                            }


                            val notification = n.build()

                            // payload.id is the key used for posting, for cancelling in
                            // clearNotification, and for dismissal tracking.
                            NotificationManagerCompat.from(app).notify(
                                payload.id,
                                notification
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts straight away. It has no dismissed-id check and no image loading.
     */
    @SuppressLint("MissingPermission")
    fun sendRiderChatNotification(payload: RiderChatPayload, isOrderListVisible: Boolean) {
        context.get()?.let { app ->
            val n = buildNotificationWithoutAction(
                payload = payload,
                builder = getBuilder(
                    channelId = ChannelId.REGULAR.value,
                    context = app,
                ),
                context = app,
            )

            // The link points to the help center in rider-chat mode for this order. It is passed
            // as a string, just as clickAction is for general payloads.
            val uri = Uri.Builder()
                .scheme("https")
                .authority(AppConfig.DL_HOST_APP)
                .path("/helpcenter")
                .appendQueryParameter("order_id", payload.orderId)
                .appendQueryParameter("mode", Destination.HelpCenter.ChatChannel.RIDER_CHAT.value)
                .build()

            notificationActionHandler.getPendingIntent(
                isOrderListVisible,
                WeakReference(app),
                uri.toString()
            ) { contentIntent ->
                if (contentIntent != null) n.setContentIntent(contentIntent)

                Intent(app, NotificationDismissReceiver::class.java).apply {
                    putExtras(Bundle().apply {
                        putInt(NotificationDismissReceiver.EXTRA_NOTIFICATION_ID, payload.id)
                    })
                }.let {
                    // The delete intent is set up the same way as for general notifications, so
                    // rider-chat dismissals are also recorded by the receiver.
                    val pendingIntent = PendingIntent.getBroadcast(
                        app, payload.id, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    n.setDeleteIntent(pendingIntent)
                }


                val notification = n.build()

                NotificationManagerCompat.from(app).notify(
                    payload.id,
                    notification
                )
            }
        }
    }
}
