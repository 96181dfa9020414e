/*
 * Turns incoming Firebase data messages into chat updates: each payload with data is converted to
 * PushData, shown as a high-priority system notification when its type is MESSAGE, and then passed
 * to the chat library whatever its type. Refreshed Firebase tokens are handed to the chat library
 * as its push token. Tapping the notification opens the chat activity with a resume action.
 */
package gr.bribenor.com.clickdelivery.presentation.global;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zopim.android.sdk.R;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.api.ZopimChatApi;
import com.zopim.android.sdk.model.PushData;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

/**
 * Service that receives incoming push notification messages from Firebase for chat.
 */

public class ZopimFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Notification channel id for {@link NotificationChannel}.
     */
    private static final String CHANNEL_ID = "zopim.notification.id";

    /**
     * Notification identifier for local {@link NotificationManager}.
     */
    private static final int NOTIFICATION_ID = 1000;

    /**
     * Create NotificationChannel instance for new notifications.
     *
     * @return NotificationChannel instance
     */
    private NotificationChannel createNotificationChannel() {

        // The channel name comes from the chat library's string resources, while the
        // notification's title and icon below come from the app's.
        String channelName = getString(R.string.chat_notification_notification_channel);

        NotificationChannel notificationChannel = new NotificationChannel(
                CHANNEL_ID,
                channelName,
                NotificationManager.IMPORTANCE_HIGH);

        notificationChannel.enableVibration(true);
        // Android reads the pattern as alternating off and on durations in milliseconds: wait 100,
        // vibrate 200, pause 100, vibrate 200.
        notificationChannel.setVibrationPattern(new long[] { 100, 200, 100, 200 });

        return notificationChannel;
    }

    /**
     * Display system notification message.
     *
     * @param pushData that was received
     */
    private void showNotification(PushData pushData) {

        Intent intent = new Intent(this, ZopimChatActivity.class);
        intent.setAction("resume_chat_action");
        // Request code 0 with an identical intent means every notification resolves to the same
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(gr.bribenor.com.clickdelivery.R.drawable.my_launcher_foreground);
        builder.setContentTitle(getText(gr.bribenor.com.clickdelivery.R.string.chat_notification_title));
        builder.setContentText(pushData.getMessage());
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Channels exist only from API level O; creating a channel whose id already exists
            // does not duplicate it, so doing this per message adds no extra channels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = createNotificationChannel();
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The fixed id 1000 makes each new chat message replace the previous notification
            // rather than add another.
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Handle the chat payload, if the message carries any data.
        if (remoteMessage != null && remoteMessage.getData() != null) {

            PushData pushData = PushData.getChatNotification(remoteMessage.getData());

            // Only MESSAGE shows a notification; every other type falls to the default and is just
            // forwarded below.
            switch (pushData.getType()) {
                case MESSAGE:
                    showNotification(pushData);
                    break;
                default:
                    break;
            }

            // Runs for every type, after any notification, so the chat library sees each push.
            ZopimChatApi.onMessageReceived(pushData);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        ZopimChat.setPushToken(token);
    }

}
