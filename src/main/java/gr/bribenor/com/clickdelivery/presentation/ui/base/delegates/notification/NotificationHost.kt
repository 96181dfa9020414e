package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.component.DomainNotification
import app.navigation.CommandsContextWrapper
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView

/**
 * A screen (activity or fragment) that shows in-app notifications through NotificationDelegate
 * (missing from the tree; written from the delegate and the screens that implement it).
 */
interface NotificationHost {

    /** Reported with the notification tracking events. */
    val screenType: String

    fun getRootActivity(): FragmentActivity?

    /** The view the notification views are added to. */
    fun getRootViewGroup(): ViewGroup?

    /** True when the screen draws under the status bar, so notifications get its top padding. */
    fun isFullScreen(): Boolean

    fun handleNotifications(notifications: List<DomainNotification>)

    fun executeCommands(commandsContextWrapper: CommandsContextWrapper)

    fun showNonDismissibleLowerNotifications(notifications: List<NotificationView.ViewNotification>) {}

    fun showNonDismissibleUpperNotifications(notifications: List<NotificationView.ViewNotification>) {}
}
