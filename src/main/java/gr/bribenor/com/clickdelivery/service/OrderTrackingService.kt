/*
 * Runs a foreground service that polls one order's tracking state and mirrors it in a system
 * notification. onStartCommand reads a serialized OrderServiceModel from the intent, shows a first
 * foreground notification, posts OrderTrackingStarted and calls observeOrderTracking. That method
 * polls the repository every 30 seconds, caches the shop logo, keeps only emissions whose progress
 * changed, vibrates at key steps and updates the notification; the last accepted emission is kept
 * in orderTracking for the next comparison. When polling completes, the service stops and leaves a
 * separate notification that is cleared 20 minutes later, while a dismiss action routed back to
 * the service stops it at once.
 */
package gr.bribenor.com.clickdelivery.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import androidx.core.app.NotificationManagerCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.repository.UserManagerRepository

import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.tracker.OrderTrackingStarted
import gr.bribenor.com.clickdelivery.tracker.OrderTrackingStopped
import gr.bribenor.com.clickdelivery.utils.NetworkUtils
import gr.bribenor.com.clickdelivery.utils.VibrationUtils
import gr.bribenor.com.clickdelivery.utils.media.clearFutureTarget
import gr.bribenor.com.clickdelivery.utils.media.getShopLogo

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.UUID

import javax.inject.Inject

import order.tracking2.OrderTrackingStatus as OrderStatus
import order.tracking2.DomainOrderTracking as OrderTracking

import gm.OrderServiceModel

import org.greenrobot.eventbus.EventBus

import gr.bribenor.com.clickdelivery.utils.logging.Logger as AppLog

class OrderTrackingService : BaseService() {

    //--------------------------------------------- Members ---------------------------------------------

    @Inject
    lateinit var orderRepository: OrderRepository

    @Inject
    lateinit var userManagerRepository: UserManagerRepository

    /**
     * One injected builder is reused for every notification, so getNotification sets every field
     * on each call; passing a null logo to setLargeIcon clears an icon left over from the previous
     * build.
     */
    @Inject
    lateinit var notificationBuilder: Notification.Builder

    /**
     * Both pending intents share REQUEST_CODE, but one targets a service and the other an
     * activity, so they stay distinct; FLAG_UPDATE_CURRENT refreshes the extras, such as a new
     * orderId, on reuse.
     */
    private val flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    /**
     * Taken when the instance is constructed, so the three-hour limit in takeUntil counts from
     * service creation, not from the latest start command, and later orders on the same instance
     * share that budget.
     */
    private val creationTimestamp = System.currentTimeMillis()

    private var disposable: Disposable? = null

    /**
     * These three fields survive across start commands on the same instance and are reset together
     * only when the incoming order id differs.
     */
    private var orderServiceModel: OrderServiceModel? = null

    private var orderTracking: OrderTracking? = null

    private var shopLogoBitmap: Bitmap? = null

    /**
     * Used only in log lines, to tell service instances apart.
     */
    private val uuid = UUID.randomUUID().toString()

    //--------------------------------------------- Inners ----------------------------------------------

    companion object {

        const val REQUEST_CODE = 5001

        const val NOTIFICATION_CHANNEL_ID = "notification_channel_id"

        // Actions
        private const val ACTION_DISMISS = "action_dismiss"

        // Ids
        private const val NOTIFICATION_ORDER_TRACKING_ID = 1000

        // Evaluates to 1001, so the lingering notification never replaces the foreground one, and
        // STOP_FOREGROUND_REMOVE, which removes only 1000, leaves it in place.
        private const val STATELESS_NOTIFICATION_ORDER_TRACKING_ID = NOTIFICATION_ORDER_TRACKING_ID + 1

        // Keys
        private const val KEY_SERVICE_MODEL = "key_service_model"

        // Params
        private const val POLLING_INTERVAL = 30_000L // 30 seconds

        // 3 × 60 × 60 × 1000 = 10,800,000 ms.
        private const val SERVICE_TIMEOUT = 3 * 60 * 60 * 1_000L // 3 hours

        // 20 × 60 × 1000 = 1,200,000 ms.
        private const val STATELESS_NOTIFICATION_TIMEOUT = 20 * 60 * 1_000L // 20 minutes

        private const val EVENT_ORIGIN = "android_service"

        // Matched against status.value in onNext; on a match the service stops without posting the
        // lingering notification.
        private const val ERROR_AUTH = "authentication_error"

        // Set to true at the start of every onStartCommand, including the dismiss path, and back
        // to false only in onDestroy through clear().
        var isServiceRunning: Boolean = false
            private set

        // Without a model the intent carries no extra, so onStartCommand shows the error
        // notification and stops the service.
        fun newIntent(packageContext: Context, model: OrderServiceModel? = null): Intent {
            val activityIntent = Intent(packageContext, OrderTrackingService::class.java)
            model?.let {
                activityIntent.putExtra(KEY_SERVICE_MODEL, it)
            }
            return activityIntent
        }
    }

    //--------------------------------------------- Methods ---------------------------------------------

    override fun onCreate() {
        super.onCreate()
        AppLog.d("OT_SERVICE > onCreate > $uuid")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLog.d("OT_SERVICE > onStartCommand > $uuid")
        setOrderTrackingServiceRunning(true)

        // Return immediately if the action is dismiss
        if (intent?.action == ACTION_DISMISS) {
            AppLog.d("OT_SERVICE > onStartCommand > stop > $uuid")
            clearNotifications()
            stopService()
            return START_NOT_STICKY
        }

        val previousOrderId = orderServiceModel?.orderId
        // A sticky restart delivers a null intent, so the model becomes null here and the start
        // falls through to the error path with orderId -1.
        orderServiceModel = intent?.getSerializableExtra(KEY_SERVICE_MODEL) as? OrderServiceModel
        // Changing orders, for example from 42 to 57, drops the cached tracking and logo so the
        // new order's first emission passes the filter and loads its own logo.
        if (orderServiceModel?.orderId != previousOrderId) {
            orderTracking = null
            shopLogoBitmap = null
        }

        // With no model the pair becomes (error notification, -1L), and the orderId >= 0 check
        // below routes it to handleStartServiceError.
        val (notification, orderId) = orderServiceModel?.let {
            getNotification(it.orderId, it.message, it.description, null, false) to it.orderId
        } ?: (getNotification(-1L, application.getString(R.string.order_tracking_notification_error), null, null, false) to -1L)

        // Order Tracking
        EventBus.getDefault().post(OrderTrackingStarted(orderId))

        // We need to clear notifications to ensure that First Order Tracking
        // Notification will not be send in the Stateless Notification in Notification Bar
        clearNotifications()

        // Any exception from startForeground is handled like a missing model: logged, reported and
        // the service stopped with START_NOT_STICKY.
        return try {
            startForeground(NOTIFICATION_ORDER_TRACKING_ID, notification)
            if (orderId >= 0L) {
                observeOrderTracking(orderId)
                START_STICKY
            } else {
                handleStartServiceError(Throwable("DomainOrderServiceModel is null"))
            }
        } catch (throwable: Exception) {
            handleStartServiceError(throwable)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        AppLog.d("OT_SERVICE > onDestroy > $uuid")
        // Disposing the subscription stops polling, so no callback runs on a destroyed service.
        clear()
        super.onDestroy()
    }

    private fun clear() {
        setOrderTrackingServiceRunning(false)
        disposable?.dispose()
    }

    private fun clearNotifications() {
        NotificationManagerCompat.from(this).run {
            cancel(NOTIFICATION_ORDER_TRACKING_ID)
            cancel(STATELESS_NOTIFICATION_ORDER_TRACKING_ID)
        }
    }

    private fun cacheShopLogo(status: OrderStatus, shopLogoUrl: String?) {
        // The logo loads at most once per order, because a cached bitmap or an Error status skips
        // the load.
        if (shopLogoUrl != null && shopLogoBitmap == null && status !is OrderStatus.Error) {
            val futureTarget = getShopLogo(shopLogoUrl, false)
            // get() blocks until the image loads. This runs before observeOn(mainThread), so it is
            // off the main thread. A failure here is logged and tracking continues without a logo.
            try {
                val shopLogo = futureTarget.get()
                // The bitmap is copied so the kept logo does not depend on the target that is
                // released in finally.
                shopLogoBitmap = shopLogo.copy(shopLogo.config, false)
            } catch (error: Exception) {
                AppLog.e(error, "OT_SERVICE > Could not load shop logo")
            } finally {
                clearFutureTarget(futureTarget)
            }
        }
    }

    private fun getCloseIntent(): PendingIntent {
        val intent = Intent(this, OrderTrackingService::class.java).apply {
            action = ACTION_DISMISS
        }

        return PendingIntent.getService(this, REQUEST_CODE, intent, flag)
    }

    private fun getThankYouPendingIntent(orderId: Long): PendingIntent {
        val intent = ThankYouActivity.newIntent(this, orderId, EVENT_ORIGIN)
        return PendingIntent.getActivity(this, REQUEST_CODE, intent, flag)
    }

    private fun getNotification(
        orderId: Long,
        title: String?,
        subtitle: String?,
        bigSubtitle: String?,
        isStateless: Boolean
    ): Notification {
        notificationBuilder.run {
            // Title
            val contentTitle = title ?: resources.getString(R.string.order_notification_fallback, orderId.toString())
            setContentTitle(contentTitle)
            // Subtitle
            setContentText(subtitle ?: "")
            // Big subtitle
            setStyle(
                Notification.BigTextStyle().setBigContentTitle(contentTitle).bigText(bigSubtitle ?: "")
            )
            // Icon
            setLargeIcon(shopLogoBitmap)
            // Visibility
            setVisibility(Notification.VISIBILITY_PUBLIC)
            // Intent
            // Take the user to the Thank you Screen if the following conditions are met:
            // - Logged in
            // - Is not stateless
            // - Network connection available
            val hasNetworkConnection = NetworkUtils.hasNetworkConnection(this@OrderTrackingService)
            // All three must hold to open the thank-you screen; otherwise a tap sends
            // ACTION_DISMISS back to this service.
            if (userManagerRepository.isLoggedIn() &&
                !isStateless &&
                hasNetworkConnection
            ) {
                setContentIntent(getThankYouPendingIntent(orderId))
            } else {
                setContentIntent(getCloseIntent())
            }

            // Build and return
            return build()
        }
    }

    private fun isNotificationVisible(): Boolean {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
        // Only the foreground id 1000 is searched for; the lingering notification 1001 does not
        // count as visible.
        val found = notificationManager?.activeNotifications?.find { it.id == NOTIFICATION_ORDER_TRACKING_ID }
        return found != null
    }

    private fun observeOrderTracking(orderId: Long) {
        // A second start command would otherwise leave an earlier poller still running alongside
        // the new one.
        disposable?.dispose()
        // onErrorReturnItem turns a repository error into one Error item and then completes, so a
        // failed poll ends through onComplete rather than onError.
        disposable = orderRepository.getOrderTrackingStateInfo(orderId, POLLING_INTERVAL, false)
            .onErrorReturnItem(OrderTracking(status = OrderStatus.Error()))
            .subscribeOn(Schedulers.io())
            .doOnNext {
                cacheShopLogo(it.status, it.markers?.shopMarker?.iconUrl)
            }
            .takeUntil {
                // takeUntil still delivers the item that meets the timeout and then completes the
                // stream, which triggers onComplete.
                val timeout = System.currentTimeMillis() - creationTimestamp >= SERVICE_TIMEOUT
                AppLog.i("OT_SERVICE > takeUntil > timeout: $timeout")
                timeout
            }
            .observeOn(AndroidSchedulers.mainThread())
            .filter { orderTracking -> orderTracking.progress != this.orderTracking?.progress }
            .doOnNext {
                vibrate(it)
            }
            .subscribeBy(
                onNext = { orderTracking ->
                    if (orderTracking.status.value == ERROR_AUTH) {
                        stopService()
                    } else {
                        AppLog.i("OT_SERVICE > onNext > orderId: $orderId > $orderTracking")
                        // The foreground notification is refreshed whenever it is still visible,
                        // or when no earlier emission exists or the step changed; one the user has
                        // swiped away stays hidden until the step moves.
                        if (shouldSendNotification(orderTracking)) {
                            sendNotification(orderTracking, false)
                        }
                        this.orderTracking = orderTracking
                    }
                },
                onError = { error ->
                    AppLog.e(error, "OT_SERVICE > Could not send notification for order with id: $orderId")
                    stopService()
                },
                onComplete = {
                    AppLog.i("OT_SERVICE > onComplete > orderId: $orderId")
                    stopService()
                    // Keep order tracking notification visible for 20min
                    handleStatelessNotification()
                }
            )
    }

    private fun stopService() {
        // Order Tracking
        EventBus.getDefault().post(OrderTrackingStopped(orderServiceModel?.orderId ?: -1L))
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /**
     * Returns START_NOT_STICKY so the system does not recreate the service after this failure.
     */
    private fun handleStartServiceError(throwable: Throwable): Int {
        AppLog.e(throwable)
        // Records the exception to Firebase Crashlytics
        FirebaseCrashlytics.getInstance().recordException(throwable)
        stopService()
        return START_NOT_STICKY
    }

    private fun sendNotification(orderTracking: OrderTracking, isStateless: Boolean) {
        if (orderServiceModel != null) {
            // Info statuses show their own title and subtitle; other statuses build a title from
            // the progress title and subtitle, for example "A" and "B" give "A B", and use the
            // tracking title as subtitle.
            val (title, subtitle, bigSubtitle) = if (orderTracking.status is OrderStatus.Info) {
                listOf(
                    orderTracking.title,
                    orderTracking.subtitle,
                    null // Not needed
                )
            } else {
                listOf(
                    "${orderTracking.progress.title} ${orderTracking.progress.subtitle}",
                    orderTracking.title,
                    "${orderTracking.title}\n${orderTracking.subtitle}"
                )
            }

            // In the non-Info branch the title is a template containing a space, so it is never
            // blank and this check passes.
            if (!title.isNullOrBlank() || !subtitle.isNullOrBlank()) {
                val notification = getNotification(orderServiceModel!!.orderId, title, subtitle, bigSubtitle, isStateless)
                val notificationId = when (isStateless) {
                    true -> STATELESS_NOTIFICATION_ORDER_TRACKING_ID
                    else -> NOTIFICATION_ORDER_TRACKING_ID
                }
                NotificationManagerCompat.from(this).notify(notificationId, notification)
            }
        }
    }

    private fun handleStatelessNotification() {
        // Nothing is posted when no emission was ever accepted; the delayed task runs on the main
        // looper after the service has stopped and cancels both ids.
        orderTracking?.let {
            sendNotification(it, true)
            Handler(Looper.getMainLooper()).postDelayed({
                clearNotifications()
            }, STATELESS_NOTIFICATION_TIMEOUT)
        }
    }

    /**
     * Function to check whether or not should send notification based
     * on active notifications and order tracking progress step
     */
    private fun shouldSendNotification(orderTracking: OrderTracking): Boolean {
        // Notification 1000 is checked up to twice, and each call queries the system again.
        return if (isNotificationVisible()) {
            isNotificationVisible()
        } else if (this.orderTracking == null || orderTracking.progress.step != this.orderTracking?.progress?.step) {
            true
        } else {
            isNotificationVisible()
        }
    }

    /**
     * Makes the device vibrate:
     * - if the device has reached half order tracking progress
     * - if the progress is at last step / order delivered
     */
    private fun vibrate(orderTracking: OrderTracking) {
        val step = orderTracking.progress.step
        val status = orderTracking.status
        // With the default total of 4 the halfway step is 2; with a total of 6 it is 4.
        val total = orderTracking.progress.total ?: 4
        val makeVibrate = when {
            // Needing a previous tracking and a changed step means the first emission, or a repeat
            // of the same step, never causes the halfway vibration.
            step == (total - 2) && this.orderTracking != null && step != this.orderTracking?.progress?.step -> true
            // Delivered vibrates on every emission that passes the progress filter with this
            // status.
            status == OrderStatus.DeliveredStatus -> true
            else -> false
        }
        if (makeVibrate) {
            VibrationUtils.makeVibratorEffect(this)
        }
    }

    private fun setOrderTrackingServiceRunning(value: Boolean) {
        isServiceRunning = value
    }
}
