/*
 * Turns notification click actions and deep link URLs into navigation. executeDeepLink rewrites
 * campaign_page links. For the app's own scheme it asks DeeplinkUseCase, through
 * getNavigationFromClickAction, for a NavigationTarget and hands that target to
 * NotificationNavigator; any other scheme goes to the web view. getPendingIntent wraps a click
 * action in a PendingIntent aimed at NotificationHandlingActivity. getIntentFromNavigation maps a
 * resolved target to an activity Intent, and falls back to an ACTION_VIEW or empty Intent when
 * data is missing. Every PendingIntent here shares one request code and is immutable.
 */
package gr.bribenor.com.clickdelivery.presentation.pushnotification.handler

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import gr.bribenor.com.clickdelivery.AppConfig
import com.braze.support.toBundle as toBrazeBundle
import app.domain.shop.Optional
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.presentation.ui.NotificationHandlingActivity
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.StudentActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewActivity
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.tracker.OrderIdEvent
import gr.bribenor.com.clickdelivery.utils.extensions.toBundle
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import app.navigation2.NavigationTarget
import navigation.handler.NotificationNavigator
import app.navigation.Destination
import timber.log.Timber
import transition.TransitionType
import deeplink.DeeplinkUseCase

class DeepLinkHandler(
    private val deeplinkUseCase: DeeplinkUseCase,
    private val invoker: NotificationNavigator,
    private val eventBus: EventBus
) {
    private fun addressIntent(context: Context): Intent =
        AddressActivity.getIntent(
            context,
            AddressAction.List,
            intArrayOf()
        )

    /**
     * An Intent with no action or component, used as the fallback whenever a target cannot be
     * built from the data.
     */
    private fun closeIntent() =
        Intent()

    private fun viewIntent(uri: String): Intent {
        // Any exception while building the view intent yields the empty fallback Intent instead of
        // propagating.
        return try {
            Intent(Intent.ACTION_VIEW).also { i -> i.data = Uri.parse(uri) }
        } catch (e: Exception) {
            closeIntent()
        }
    }

    /**
     * Every PendingIntent uses REQUEST_CODE 5002, so getActivity can match an existing one for an
     * equal Intent; the flags then decide whether its extras are updated or it is cancelled and
     * recreated.
     */
    private fun Intent.toPendingIntent(
        context: Context,
        isGuestMode: Boolean = false
    ): PendingIntent =
        PendingIntent.getActivity(context, REQUEST_CODE, this, getFlags(isGuestMode))

    /**
     * The callback is invoked synchronously on the caller's thread, exactly once, with either the
     * handling-activity intent or the empty fallback.
     */
    private fun getBackgroundIntent(
        context: Context,
        uri: String,
        callback: (PendingIntent?) -> Unit
    ) {
        val pendingIntent = try {
            Intent(context, NotificationHandlingActivity::class.java)
                .apply {
                    // CLEAR_TOP makes an existing NotificationHandlingActivity instance on the
                    // task the target, instead of stacking another on top of it.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    data = Uri.parse(uri)
                }.toPendingIntent(context)
        } catch (e: Exception) {
            closeIntent().toPendingIntent(context, true)
        }
        callback.invoke(pendingIntent)
    }

    /**
     * Example: guest mode gives FLAG_CANCEL_CURRENT | FLAG_IMMUTABLE, otherwise
     * FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE; Android 12+ requires a mutability flag on every
     * PendingIntent.
     */
    private fun getFlags(isGuestMode: Boolean): Int =
        (if (isGuestMode) PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT) or PendingIntent.FLAG_IMMUTABLE

    private fun helpCenterIntent(context: Context, data: Map<String, String>): Intent {
        // Building this intent also posts the rider-chat event as a side effect.
        postRiderMessagePushNotificationClicked(data)
        return Intent(context, HelpCenterActivity::class.java)
            .also { i ->
                i.putExtras(data.toBrazeBundle()) }
    }

    private fun itemReplacementIntentThroughThankYou(context: Context, data: Map<String, Any?>): Intent {
        // The value goes through toString, so both 123 and "123" become 123L; "abc" or a missing
        // key returns the empty Intent.
        val orderId = data["extra_order_id"]?.toString()?.toLongOrNull()
        // Without an origin in the data, the order screen receives "notification".
        val eventOrigin = data["extra_event_origin"]?.toString() ?: "notification"
        return if (orderId != null) {
            ThankYouActivity.newIntent(context, orderId, eventOrigin, true)
        } else {
            closeIntent()
        }
    }

    private fun launcherIntent(context: Context, data: Map<String, Any?>): Intent =
        Intent(context, ExploreShopsActivity::class.java)
            .also { i ->
                i.putExtras(data.toBundle())
            }

    private fun orderRatingIntent(context: Context, data: Map<String, Any?>): Intent {
        val orderId = data["extra_order_id"]?.toString()?.toLongOrNull()
        return if (orderId != null) {
            ReviewActivity.newIntent(context, orderId)
        } else {
            closeIntent()
        }
    }

    private fun orderTrackingIntent(context: Context, data: Map<String, Any?>): Intent {
        val orderId = data["extra_order_id"]?.toString()?.toLongOrNull()
        return if (orderId != null) {
            ThankYouActivity.newIntent(context, orderId, "notification")
        } else {
            closeIntent()
        }
    }

    /**
     * Posts only when mode equals the rider-chat channel value; a missing or non-numeric order id
     * still posts an OrderIdEvent holding null.
     */
    private fun postRiderMessagePushNotificationClicked(data: Map<String, String>) {
        val mode = data[Destination.HelpCenter.QueryKey.MODE.value]
        val orderId = data[Destination.HelpCenter.QueryKey.ORDER_ID.value]
        if (mode == Destination.HelpCenter.ChatChannel.RIDER_CHAT.value) {
            eventBus.post(OrderIdEvent(orderId?.toLongOrNull()))
        }
    }

    private fun shopProfileIntent(context: Context, data: Map<String, Any?>): Intent =
        Intent(context, ShopActivity::class.java)
            .also { i -> i.putExtras(data.toBundle()) }

    // Campaign page links get proceed=false unless they already carry a proceed parameter.
    private fun splashFlowException(uri: Uri) =
        uri.takeIf { uri.path?.contains("/campaign_page") == true }
            ?.let { if (uri.getQueryParameter("proceed") == null) uri.buildUpon().appendQueryParameter("proceed", "false").build().toString() else uri.toString() } ?: uri.toString()

    private fun studentIntent(context: Context, data: Map<String, Any?>): Intent =
        Intent(context, StudentActivity::class.java)
            .also { i -> i.putExtras(data.toBundle()) }

    private fun subscriptionIntent(context: Context, data: Map<String, Any?>): Intent =
        Intent(context, SubscriptionActivity::class.java)
            .also { i -> i.putExtras(data.toBundle()) }

    private fun userAccountInternalIntent(context: Context, data: Map<String, Any?>): Intent =
        Intent(context, UserAccountActivity::class.java)
            .apply {
                val bundle = data.toBundle()
                // putExtras runs after this, so an "extra_transition_type" key in data overwrites
                // the RIGHT_TO_LEFT default.
                putExtra("extra_transition_type", TransitionType.RIGHT_TO_LEFT)
                putExtras(bundle)
            }

    private fun userAccountIntent(context: Context, data: Map<String, Any?>): Intent =
        when (data["user_account_action"]) {
            8 -> orderRatingIntent(context, data)
            15 -> orderTrackingIntent(context, data)
            else -> userAccountInternalIntent(context, data)
        }

    /**
     * A null url calls onError. Only the app's own scheme (AppConfig.DL_SCHEME_APP) is resolved through the use case,
     * with the campaign_page rewrite applied. A null target there also calls onError. Any other
     * scheme opens the original, unrewritten url in the web view.
     */
    fun executeDeepLink(url: String?, title: String? = null, inApp: Boolean = false, external: Boolean = false, onError: () -> Unit = {}) {
        url?.let {
            val uri = Uri.parse(it)
            // The rewrite is computed for every URL but only used on the app-scheme branch; the
            // web view receives the raw url.
            val deepLinkUri =splashFlowException(uri)
            if (uri.scheme == AppConfig.DL_SCHEME_APP) {
                // No observeOn is applied, so this callback runs on whatever thread the Single
                // completes on, usually an io or timeout thread.
                getNavigationFromClickAction(deepLinkUri) { it?.let { invoker.handleNavigation(it) } ?: onError() }
            } else {
                invoker.goToWebView(it, title, inApp, external)
            }
        } ?: onError.invoke()
    }

    fun getIntentFromNavigation(destination: NavigationTarget?, clickAction: String, context: Context): Intent {
        // Targets are checked in order; a null or unlisted target opens clickAction as an
        // ACTION_VIEW URI.
        return when {
            destination is NavigationTarget.Launcher -> launcherIntent(context, destination.data)
            destination is NavigationTarget.AddAddress -> addressIntent(context)
            destination is NavigationTarget.HelpCenter -> helpCenterIntent(context, destination.data)
            destination is NavigationTarget.UserAccount -> userAccountIntent(context, destination.data)
            destination is NavigationTarget.Shop -> shopProfileIntent(context, destination.data)
            destination is NavigationTarget.Student -> studentIntent(context, destination.data)
            destination is NavigationTarget.Subscription -> subscriptionIntent(context, destination.data)
            destination is NavigationTarget.ItemReplacement -> itemReplacementIntentThroughThankYou(context, destination.data)
            else -> viewIntent(clickAction)
        }
    }

    @SuppressLint("CheckResult")
    fun getNavigationFromClickAction(uri: String?, onNavigation: (NavigationTarget?) -> Unit) {
        // onErrorReturn turns use case errors into an empty Optional, so onSuccess then passes
        // null. Because it sits before timeout, only a result slower than 2000 ms reaches onError,
        // which also passes null. The returned Disposable is discarded.
        deeplinkUseCase.getDeeplinkNavigation(Uri.parse(uri))
            .map(NavigationOptionalMapper).onErrorReturn { Optional.justNull<NavigationTarget>() }
            .timeout(NAVIGATION_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                Timber.e(it)
                onNavigation.invoke(null)
            }, onSuccess = {
                onNavigation.invoke(it.value as NavigationTarget?)
            })
    }

    fun getPendingIntent(isGuestMode: Boolean, context: WeakReference<Context>, clickAction: String?, callback: (PendingIntent?) -> Unit){
        // A collected context gives callback(null). A null click action gives an empty-intent
        // PendingIntent built with FLAG_CANCEL_CURRENT.
        context.get()?.let { ctx ->
            clickAction?.let { getBackgroundIntent(ctx, it, callback) } ?: callback(closeIntent().toPendingIntent(ctx, true))
        } ?: callback.invoke(null)
    }

    companion object {
        /**
         * Upper bound on the use case lookup; past it, navigation resolves to null and
         * executeDeepLink calls onError.
         */
        private const val NAVIGATION_TIMEOUT_MILLIS = 2000L
        private const val REQUEST_CODE = 5002
    }
}
