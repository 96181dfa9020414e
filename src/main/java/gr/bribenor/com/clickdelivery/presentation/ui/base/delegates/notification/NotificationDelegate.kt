/*
 * Distributes one list of domain notifications to four places on the host screen. Dismissible ones
 * become views in a vertical container laid over the root view group. The first eligible drawer
 * notification is run as a component command. Non-dismissible ones are mapped to card models that
 * the host shows in an upper or a lower slot. handleNotifications clears the container and then
 * runs the four handlers in a fixed order. notificationSet, the UserManager blacklist and the
 * lifecycle callbacks together decide what is shown again, and each display, click and dismiss
 * posts a tracking event on the default EventBus.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification

import android.animation.LayoutTransition
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import attachment.ActivityAttachment
import app.component.DomainNotification
import app.mapping.notification.toFirebaseNotification
import app.navigation.CommandsContextWrapper
import app.navigation.InvokeComponentCommand
import notification.DismissReason
import gr.bribenor.com.clickdelivery.AnimResources
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3.toComponent
import gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3.RestaurantListComponentMapper
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkHandler
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView.NotificationType
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView.ViewNotification
import gr.bribenor.com.clickdelivery.tracker.NotificationDismissEvent
import gr.bribenor.com.clickdelivery.tracker.NotificationListEvent
import gr.bribenor.com.clickdelivery.tracker.NotificationTrackingEvent
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.fadeOutView
import org.greenrobot.eventbus.EventBus

/**
 * Every host call goes through the nullable reference, so a missing host turns each step into a
 * no-op instead of a crash.
 */
class NotificationDelegate(
    observer: NotificationHost,
    val userManager: UserManager,
    private val notificationActionHandler: DeepLinkHandler,
) : ActivityAttachment<NotificationHost>(observer), DefaultLifecycleObserver {

    /**
     * Created by getTopContainer and set back to null only by removeTopContainer. Removing its
     * last child detaches it from the root but keeps this field, so the next update reuses it.
     */
    private var topContainer: LinearLayout? = null
    /**
     * Holds the notifications currently shown on top or in the drawer, compared by equality.
     * Non-dismissible ones are never added. It decides what counts as already shown, is replayed
     * by onStart and is emptied by onDestroy.
     */
    val notificationSet: MutableSet<DomainNotification> = mutableSetOf()
    /**
     * When false, onStop leaves the top views in place.
     */
    var clearNotifications: Boolean = true

    /**
     * Ties one view to its domain notification, so a callback can navigate, track, blacklist and
     * drop the entry from notificationSet without searching for it.
     */
    class NotificationClickListener(
        private val domainNotification: DomainNotification,
        private val delegate: NotificationDelegate,
        private val viewNotification: ViewNotification,
        private val view: NotificationView,
    ) : NotificationView.Callbacks {

        override fun onClick(param: String) {
            if (param == null) return

            // Navigation runs before tracking and dismissal, and only when the notification
            // carries navigation data.
            domainNotification.navigation?.let { navigation ->
                delegate.handleNavigation(navigation)
            }
            delegate.postFirebaseClickEvent(viewNotification)
            if (viewNotification.isDismissible) {
                // After 200 ms the CLICK branch of onDismiss blacklists the uuid and slides the
                // view out. Non-dismissible views stay where they are.
                view.postDelayed({ onDismiss(param, DismissReason.CLICK) }, DISMISS_DELAY)
            }
        }

        /**
         * AUTO_FLOW and DRAG remove the view at once. AUTO_EXPIRED and CLICK slide it out first
         * and remove it in the animation's end listener. Only CLICK and DRAG blacklist the uuid,
         * so later updates filter it out.
         */
        override fun onDismiss(param: String, dismissType: DismissReason) {
            when (dismissType) {
                DismissReason.AUTO_FLOW -> delegate.removeNotificationFromTopContainer(view)
                DismissReason.AUTO_EXPIRED -> view.startAnimation(
                    delegate.getDismissAnimation(view),
                )

                DismissReason.CLICK -> {
                    view.startAnimation(delegate.getDismissAnimation(view))
                    delegate.userManager.addNotificationToBlackList(viewNotification.uuid)
                }

                DismissReason.DRAG -> {
                    delegate.userManager.addNotificationToBlackList(viewNotification.uuid)
                    delegate.removeNotificationFromTopContainer(view)
                }
            }
            // Once the entry is removed, onStart no longer replays it and a later unforced update
            // may show it again unless it was blacklisted.
            delegate.notificationSet.remove(domainNotification)
            delegate.postFirebaseDismissEvent(viewNotification, dismissType)
        }
    }

    init {
        // Registering on the root activity's lifecycle drives onCreate, onStart, onStop and
        // onDestroy. If the host or its activity is missing, none of them run.
        reference?.getRootActivity()?.lifecycle?.addObserver(this)
    }

    private fun addViewWithAnimationAtTopContainer(
        topContainer: LinearLayout,
        notificationView: NotificationView,
    ) {
        // All views from one update are added after the same 700 ms delay, in list order. In the
        // vertical layout the first notification therefore ends up on top.
        topContainer.postDelayed({
            topContainer.addView(notificationView)
            with(AnimationUtils.loadAnimation(topContainer.context, AnimResources.slide_in_down)) {
                notificationView.startAnimation(this)
            }
        }, SLIDE_DOWN_ANIMATION_DELAY)
    }

    private fun clearNotificationViews(animate: Boolean) {
        removeTopContainer(animate)
    }

    /**
     * Callbacks are attached only when notificationSet holds a notification with the same uuid.
     * handleDismissibleTopNotifications adds it before calling this, so the lookup succeeds there.
     */
    private fun createDismissibleNotificationView(
        context: Context,
        data: ViewNotification,
    ): NotificationView {
        return NotificationView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            z = TOP_NOTIFICATION_INITIAL_Z
            notificationSet.find { it.uuid == data.uuid }?.let { source ->
                setDataModel(
                    viewNotification = data,
                    callbacks = NotificationClickListener(
                        domainNotification = source,
                        delegate = this@NotificationDelegate,
                        viewNotification = data,
                        view = this,
                    ),
                )
            }
        }
    }

    /**
     * The removal on animation end goes through removeNotificationFromTopContainer. That method
     * posts it, so it runs after this end callback returns.
     */
    internal fun getDismissAnimation(notificationView: NotificationView): Animation {
        return AnimationUtils.loadAnimation(
            notificationView.context,
            AnimResources.slide_out_up,
        ).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    removeNotificationFromTopContainer(notificationView)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
    }

    /**
     * The container is created lazily and reused until the views are cleared; each update then gets
     * a new one, so views still pending from an earlier update land in the old, detached container.
     * It stays null while the host has no root view group.
     */
    private fun getTopContainer(): LinearLayout? {
        if (topContainer == null) {
            val target = reference?.getRootViewGroup()
            topContainer = target?.let { container ->
                container.context?.let { ctx ->
                    LinearLayout(ctx).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                        orientation = LinearLayout.VERTICAL
                        // The layout transition animates the remaining children as views are added
                        // or removed.
                        layoutTransition = LayoutTransition()
                        id = View.generateViewId()
                        elevation = context.resources.getDimension(ClickDeliveryDimens.generic_spacing)
                        // Status bar top padding is applied only for full-screen hosts.
                        if (reference?.isFullScreen() == true) {
                            applyStatusBarTopPadding()
                        }
                    }
                }
            }
        }
        return topContainer
    }

    /**
     * Returns the first mapped model that is a ViewNotification, or null. The caller then skips
     * that notification.
     */
    private fun getViewNotification(
        domainNotification: DomainNotification,
    ) = RestaurantListComponentMapper.toDataModel(domainNotification)
        .firstNotNullOfOrNull { it as? ViewNotification }

    /**
     * firstNotNullOfOrNull stops at the first non-null result, and each candidate yields a
     * command, so at most one notification is processed per call. A dismissible drawer
     * notification is already in notificationSet by now, because the top handler runs first, so it
     * is excluded here.
     */
    private fun handleDismissibleDrawerNotifications(notifications: List<DomainNotification>) {
        // currently supporting one drawer notification at a time
        notifications
            .filter { it.placement == DomainNotification.Placement.DRAWER }
            .filterNot { userManager.isNotificationOnBlackList(it.uuid) }
            .filterNot { notificationSet.contains(it) }
            .firstNotNullOfOrNull { domainNotification ->
                val dest = domainNotification.navigation
                    ?.let { navigation ->
                        navigation.getCommand()
                    }?.let { listOf(it) } ?: listOf()
                // The command list holds the navigation's single command, or is empty when there
                // is no navigation or no command.
                InvokeComponentCommand(
                    domainNotification.toComponent(
                        commands = dest,
                    ),
                    null,
                    null,
                ).also {
                    // Drawer notifications are blacklisted as soon as they are shown, not on click
                    // or drag, so later calls skip their uuid.
                    userManager.addNotificationToBlackList(domainNotification.uuid)
                    notificationSet.add(domainNotification)
                    reference?.executeCommands(CommandsContextWrapper(null, listOf(it)))
                }
            }
    }

    /**
     * Placement is not checked here, so every dismissible notification competes for the two slots.
     * For example, take five dismissible notifications, one blacklisted and one already in the
     * set. An unforced call leaves three and shows the first two.
     */
    private fun handleDismissibleTopNotifications(
        notifications: List<DomainNotification>,
        forceRequest: Boolean,
    ) {
        notifications
            .filter { it.isDismissible }
            .filterNot { userManager.isNotificationOnBlackList(it.uuid) }
            .let { dismissibleNotifications ->
                // already shown notifications are skipped unless the request is forced
                if (!forceRequest) {
                    dismissibleNotifications.filterNot { notificationSet.contains(it) }
                } else {
                    dismissibleNotifications
                }
            }
            .take(MAX_TOP_NOTIFICATIONS)
            .also { filteredNotifications ->
                val target = reference?.getRootViewGroup()
                val topNotificationContainer = getTopContainer()

                // If the root or the container is missing, nothing is shown, and the filtered
                // notifications are not added to notificationSet either.
                target?.let { root ->
                    topNotificationContainer?.let { container ->
                        root.removeView(container)
                        // Removing and then re-adding the container makes it the root's last
                        // child, so it draws above the root's earlier children. If it was not
                        // attached, the removal does nothing.
                        root.addView(container)

                        filteredNotifications.forEachIndexed { index, domainNotification ->
                            val data = getViewNotification(domainNotification) ?: return@forEachIndexed

                            // The entry must exist before the view is created, because
                            // createDismissibleNotificationView looks it up by uuid to attach
                            // callbacks.
                            notificationSet.add(domainNotification)
                            val notificationView = createDismissibleNotificationView(
                                context = root.context,
                                data = data,
                            )
                            // handle animation and display
                            addViewWithAnimationAtTopContainer(
                                topContainer = container,
                                notificationView = notificationView,
                            )
                            // firebase global list event
                            postFirebaseDisplayEvent(data)
                            // set correct z order for notifications
                            notificationView.z -= index
                        }
                    }
                }
            }
    }

    private fun handleNonDismissibleLowerNotifications(notifications: List<DomainNotification>) {
        // Only an empty input skips the host call. A non-empty list that filters down to nothing
        // still reaches the host as an empty list.
        if (notifications.isEmpty()) return

        notifications.filterNot { it.isDismissible }
            .filter { it.placement == DomainNotification.Placement.BOTTOM }
            .mapNotNull { domainNotification ->
                RestaurantListComponentMapper.toDataModel(domainNotification)
                    .firstNotNullOfOrNull { it as? ViewNotification }
            }.map { viewNotification ->
                viewNotification.copy(
                    parent = "bottom_notifications",
                    type = NotificationType.CARD,
                )
            }.also { notificationList ->
                reference?.showNonDismissibleLowerNotifications(notificationList)
            }
    }

    /**
     * Takes every non-dismissible notification that is not BOTTOM, including other placements such
     * as DRAWER. Each one is shown as a card under "top_notifications".
     */
    private fun handleNonDismissibleUpperNotifications(notifications: List<DomainNotification>) {
        if (notifications.isEmpty()) return

        notifications.filterNot { it.isDismissible }
            .filterNot { it.placement == DomainNotification.Placement.BOTTOM }
            .mapNotNull { domainNotification ->
                RestaurantListComponentMapper.toDataModel(domainNotification)
                    .firstNotNullOfOrNull { it as? ViewNotification }
            }.map { viewNotification ->
                viewNotification.copy(
                    parent = "top_notifications",
                    type = NotificationType.CARD,
                )
            }.also { notificationList ->
                reference?.showNonDismissibleUpperNotifications(notificationList)
            }
    }

    /** Firebase Events handling section .. */

    internal fun postFirebaseClickEvent(data: ViewNotification) {
        // Each event pairs the host's screenType with the notification's Firebase mapping. Nothing
        // is posted while the host is missing.
        reference?.let { screenClient ->
            EventBus.getDefault()
                .post(
                    NotificationTrackingEvent(screenClient.screenType, data.toFirebaseNotification()),
                )
        }
    }

    internal fun postFirebaseDismissEvent(data: ViewNotification, dismissType: DismissReason) {
        reference?.let { screenClient ->
            EventBus.getDefault()
                .post(
                    NotificationDismissEvent(screenClient.screenType, data.toFirebaseNotification(), dismissType),
                )
        }
    }

    /**
     * Each display event wraps a single notification, so showing two top views posts two events.
     */
    private fun postFirebaseDisplayEvent(data: ViewNotification) {
        reference?.let { screenClient ->
            EventBus.getDefault()
                .post(
                    NotificationListEvent(screenClient.screenType, listOf(data.toFirebaseNotification())),
                )
        }
    }

    /**
     * The removal is posted to the container's queue. When its last child goes, the container is
     * detached from the root but the field still holds it.
     */
    internal fun removeNotificationFromTopContainer(notificationView: NotificationView) {
        topContainer?.let { container ->
            container.post {
                container.removeView(notificationView)
                if (container.childCount == 0) {
                    reference?.getRootViewGroup()?.removeView(container)
                }
            }
        }
    }

    private fun removeNotificationsFromContainers(
        container: ViewGroup?,
        animate: Boolean = false,
    ) {
        // The children are copied into a list first, because removing views while walking the live
        // children sequence would skip some of them.
        container?.children
            ?.filterIsInstance<NotificationView>()
            ?.toList()
            ?.forEach { notification ->
                if (animate) {
                    // fadeOutView runs for 100 ms before the view is removed. removeTopContainer
                    // then detaches the container right after this loop.
                    notification.fadeOutView(FADE_OUT_DURATION) {
                        container.removeView(notification)
                    }
                } else {
                     container.removeView(notification)
                }
            }
    }

    private fun removeTopContainer(animate: Boolean) {
        // The field is cleared only when both the root and the container exist. Without a root
        // view group, the old container is kept and reused.
        val rootViewGroup = reference?.getRootViewGroup()
        val container = topContainer
        
        rootViewGroup?.let { root ->
            container?.let { top ->
                removeNotificationsFromContainers(top, animate)
                root.removeView(top)
                topContainer = null
            }
        }
    }

    /**
     * Missing flags default to showing the navigation bar and not injecting the client consent
     * script.
     */
    fun handleNavigation(navigation: DomainNotification.Navigation) {
        notificationActionHandler.executeDeepLink(
            navigation.deepLinkUrl,
            navigation.title,
            navigation.showNavigationBar ?: true,
            navigation.injectClientConsentScript ?: false,
        )
    }

    /**
     * Each call starts with a fresh top container. The top handler runs before the drawer handler
     * so that the set membership it adds is seen there. animate only controls whether old top
     * views fade out.
     */
    fun handleNotifications(
        notifications: List<DomainNotification>,
        forceRequest: Boolean = false,
        animate: Boolean = true,
    ) {
        clearNotificationViews(animate)
        handleDismissibleTopNotifications(
            notifications = notifications,
            forceRequest = forceRequest,
        )
        handleDismissibleDrawerNotifications(notifications = notifications)
        handleNonDismissibleUpperNotifications(notifications = notifications)
        handleNonDismissibleLowerNotifications(notifications = notifications)
    }

    /** lifecycle handling section */

    override fun onCreate(owner: LifecycleOwner) {
        reference?.let {
            attach(it)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        reference?.let {
            it.getRootActivity()?.lifecycle?.removeObserver(this)
            // Clearing the set means nothing is replayed if the same host starts again.
            notificationSet.clear()
            detach()
        }
    }

    /**
     * forceRequest lets the tracked entries past the already-shown filter, though blacklisted ones
     * are still dropped. Drawer entries are skipped because they are still in the set, and no
     * non-dismissible entries are present, so only top views come back.
     */
    override fun onStart(owner: LifecycleOwner) {
        // show the tracked notifications again without animation
        if (notificationSet.isNotEmpty()) {
            handleNotifications(
                notifications = notificationSet.toList(),
                forceRequest = true,
                animate = false,
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (clearNotifications) {
            clearNotificationViews(animate = false)
        }
    }

    /**
     * Delays and durations are in milliseconds. MAX_TOP_NOTIFICATIONS limits the top container to
     * two views per update.
     */
    companion object {

        private const val DISMISS_DELAY = 200L
        private const val FADE_OUT_DURATION = 100L

        private const val SLIDE_DOWN_ANIMATION_DELAY = 700L
        private const val TOP_NOTIFICATION_INITIAL_Z = 12f
        private const val MAX_TOP_NOTIFICATIONS = 2
    }
}
