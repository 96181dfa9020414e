/*
 * Registers the app's notification channels with the system on Android O and later. init looks up
 * the NotificationManager, deletes the deprecated channel id, then creates the high, regular and
 * low importance channels. Each channel is built from its spec class with string resources
 * resolved through the context. Below O, init does nothing.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import app.theme3.ThemeHelper.getThemeColor

object NotificationChannels {

    /**
     * Deletes the channel registered under the DEPRECATED id, so that only the three current
     * channels remain from this code.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun deprecatePreviousNotificationChannel(notificationManager: NotificationManager) {
        notificationManager.deleteNotificationChannel(
            NotificationChannelSpec.ChannelId.DEPRECATED.value
        )
    }


    @RequiresApi(Build.VERSION_CODES.O)
    private fun registerHighImportanceNotificationChannel(
        context: Context,
        notificationManager: NotificationManager
    ) {
        // Inside with, bare name and description are the spec's resource ids, and the local vals
        // shadow them with resolved strings. Inside apply, the same property names refer to the
        // NotificationChannel, so this@with is needed to reach the spec's values.
        with(HighImportanceChannel()) {
            val name = context.getString(name)
            val descriptionText = context.getString(description)
            val channel = NotificationChannel(
                id, name, NotificationManager.IMPORTANCE_HIGH
            ).apply {
                setDescription(descriptionText)
                enableVibration(true)
                vibrationPattern = this@with.vibrationPattern
                enableLights(true)
                // The spec holds a theme attribute, so it is resolved to a concrete color against
                // the given context.
                lightColor = context.getThemeColor(this@with.lightColor)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun registerLowImportanceNotificationChannel(
        context: Context,
        notificationManager: NotificationManager
    ) {
        with(LowImportanceChannel()) {
            val name = context.getString(name)
            val descriptionText = context.getString(description)
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(id, name, importance).apply {
                // Here description is the NotificationChannel property, because apply's receiver
                // shadows the spec's description.
                description = descriptionText
                enableVibration(false)
                enableLights(false)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun registerRegularImportanceNotificationChannel(
        context: Context,
        notificationManager: NotificationManager
    ) {
        with(RegularImportanceChannel()) {
            val name = context.getString(name)
            val descriptionText = context.getString(description)
            val channel = NotificationChannel(
                id, name, NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                setDescription(descriptionText)
                enableVibration(true)
                vibrationPattern = this@with.vibrationPattern
                enableLights(false)
                // A null sound and null attributes make regular-channel notifications silent,
                // while they still vibrate.
                setSound(null, null)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun init(context: Context) {
        // Notification channels and these NotificationManager calls exist only from API 26, which
        // is why the private helpers require O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.apply {
                deprecatePreviousNotificationChannel(this)
                registerHighImportanceNotificationChannel(context, this)
                registerRegularImportanceNotificationChannel(context, this)
                registerLowImportanceNotificationChannel(context, this)
            }
        }
    }
}
