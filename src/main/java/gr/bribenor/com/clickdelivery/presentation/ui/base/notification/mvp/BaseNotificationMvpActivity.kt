/*
 * Base activity that shows in-app notification banners over its content view, reacts to taps and
 * dismissals, and opens the screens a notification points to. showNotification posts a show event,
 * then waits 700 ms on a Handler before it builds a dismissible NotificationView and adds it to
 * the content view cached in onStart. Taps and dismissals come back through the NotificationView
 * listener; they post matching events and route deep links. onStart and onStop cancel delayed
 * shows and detach the current banner, so banners do not carry over a stop. onCreate must run
 * first because it creates the Handler.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.notification.mvp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.venturegeeks.efood.R
import gr.bribenor.com.clickdelivery.data.model.response.notification.NotificationApiResponse
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.enums.NotificationDismissActionType
import gr.bribenor.com.clickdelivery.presentation.helper.deeplink.DeepLinks
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.history.UserOrdersFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity
import gr.bribenor.com.clickdelivery.presentation.ui.order.completed.OrderCompletedActivity
import gr.bribenor.com.clickdelivery.presentation.views.NotificationView
import gr.bribenor.com.clickdelivery.events.NotificationClickEvent
import gr.bribenor.com.clickdelivery.events.NotificationDismissEvent
import gr.bribenor.com.clickdelivery.events.NotificationShowEvent
import gr.bribenor.com.clickdelivery.utils.ViewUtils
import org.greenrobot.eventbus.EventBus

abstract class BaseNotificationMvpActivity<V : NotificationMvpView, P : Presenter<V>> :
        BaseMvpActivity<V, P>(),
    NotificationActionListener,
    NotificationView.OnNotificationListener {

    /**
     * The dismissible banner last built by createNotificationView.
     */
    private var notificationView: NotificationView? = null
    private var handler: Handler? = null
    /**
     * The android.R.id.content view cached in onStart. Banners are added to and removed from it,
     * so nothing is attached before the first onStart.
     */
    private var parentViewGroup: ViewGroup? = null

    /**
     * Detaches a leftover banner from whatever parent holds it, then caches the content view. If
     * the content view is not a ViewGroup, the cached parent stays unchanged.
     */
    private fun initDismissibleNotificationView() {
        notificationView?.let {
            (it.parent as? ViewGroup)?.removeView(notificationView)
        }
        (findViewById<View>(android.R.id.content) as? ViewGroup)?.let {
            parentViewGroup = it
        }
    }

    /**
     * Builds a banner through ViewUtils with this activity as its dismiss listener, stores it in
     * the field and adds it to the cached parent.
     */
    protected fun createNotificationView(notification: NotificationApiResponse): NotificationView? {
        notificationView = ViewUtils.createNotificationView(
            notification,
            this,
            "order_confirmation"
        )?.also { notificationView ->
            notificationView.setDismissListener(this)
        }
        parentViewGroup?.addView(notificationView)
        return notificationView
    }

    /**
     * Builds a banner with a grey rounded background and no dismiss listener. It is neither stored
     * nor attached, so the caller must place it, and onDismiss never runs for it.
     */
    protected fun createNotificationViewNonDismissible(notification: NotificationApiResponse): NotificationView? {
        return NotificationView(this).also { notificationView ->
            notificationView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            notificationView.notification = notification
            notificationView.updateRootBackground(R.drawable.round_rectangle_grey_lighter)
            notificationView.setDismissListener(null)
        }
    }

    /**
     * Posts the click event, then routes a non-null deep link. Order-tracking links open
     * OrderCompletedActivity with the parsed id; any other link goes out as ACTION_VIEW. A
     * notification without a deep link only produces the event.
     */
    override fun onClickNotification(notification: NotificationApiResponse) {
        EventBus.getDefault().n(NotificationClickEvent("order_confirmation", notification))
        notification.deeplink?.let { deepLink ->
            val uri = Uri.parse(deepLink)
            val deepLinkDTO = DeepLinks.parseUri(uri)
            if (deepLinkDTO.screen === DeepLinks.DeepLinkAction.DeepLinkScreen.USER_ORDER_TRACKING_SCREEN) {
                val intent = Intent(this@BaseNotificationMvpActivity, OrderCompletedActivity::class.java)
                intent.putExtra("extra_order_id", deepLinkDTO.id)
                intent.putExtra("extra_order_screen_origin", "notification")
                startActivity(intent)
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = Handler()
    }

    /**
     * AUTO_EXPIRED only slides the banner out. CLICK slides it out and blacklists its id in
     * UserManager. DRAG blacklists it without an animation. Each type then posts a dismiss event
     * and removes the view from the cached parent.
     */
    override fun onDismiss(notificationView: NotificationView, dismissType: NotificationDismissActionType) {
        when (dismissType) {
            NotificationDismissActionType.AUTO_EXPIRED -> {
                notificationView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_up))
            }
            NotificationDismissActionType.CLICK -> {
                notificationView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_up))
                UserManager.getInstance().addNotificationToBlackList(notificationView.notification.id);
            }
            NotificationDismissActionType.DRAG -> {
                UserManager.getInstance().addNotificationToBlackList(notificationView.notification.id);
            }
        }
        EventBus.getDefault().n(NotificationDismissEvent("order_confirmation",
            notificationView.notification, dismissType))
        parentViewGroup?.removeView(notificationView)
    }

    override fun onStart() {
        super.onStart()
        initDismissibleNotificationView()
        // Cancels any banner show still waiting on the Handler, including one posted before this
        // start.
        handler?.removeCallbacksAndMessages(null)
        notificationView?.let {
            parentViewGroup?.removeView(it)
        }
    }

    override fun onStop() {
        super.onStop()
        handler?.removeCallbacksAndMessages(null)
        notificationView?.let {
            parentViewGroup?.removeView(it)
        }
    }

    override fun openIntentActionView(deepLinkUri: Uri, title: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = deepLinkUri
        startActivity(intent)
    }

    /**
     * Uses the same extras as the tracking branch of onClickNotification.
     */
    override fun openOrderTracking(orderId: Long) {
        val intent = Intent(this, OrderCompletedActivity::class.java)
        intent.putExtra("extra_order_id", orderId)
        intent.putExtra("extra_order_screen_origin", "notification")
        startActivity(intent)
    }

    override fun openOrdersHistory(userId: String?) {
        val userOrdersFragment: UserOrdersFragment = UserOrdersFragment.newInstance(userId)
        openFragment(userOrdersFragment)
    }

    /**
     * The show event carries a one-element list that holds this notification.
     */
    override fun showNotification(notification: NotificationApiResponse) {
        val list = ArrayList<NotificationApiResponse>()
        list.add(notification)
        EventBus.getDefault().n(NotificationShowEvent("order_confirmation", list))

        // After 700 ms this builds and attaches the banner, slides it down and brings it in front
        // of its siblings. A later onStart or onStop cancels it first.
        handler?.postDelayed({
            this.notificationView = createNotificationView(notification)
            notificationView?.startAnimation(
                AnimationUtils.loadAnimation(this@BaseNotificationMvpActivity, R.anim.slide_in_down)
            )
            notificationView?.bringToFront()
        }, 700)
    }
}
