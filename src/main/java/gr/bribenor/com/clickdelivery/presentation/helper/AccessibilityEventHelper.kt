/*
 * Builds accessibility events and sends them through the system AccessibilityManager, either at
 * once or after a delay on a main-thread coroutine. It also builds view delegates that give the
 * click action a custom spoken label. The resource-id overload resolves its string and forwards to
 * the text overload. That overload checks that accessibility is enabled, fills in the event text,
 * class and package, and then takes the immediate or the delayed path.
 */
package gr.bribenor.com.clickdelivery.presentation.helper

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Helper to send accessibility events
 */
object AccessibilityEventHelper {
    /**
     * Runs on the main dispatcher with a SupervisorJob, so one failing delayed send does not
     * cancel the others. Nothing cancels this scope, so pending sends outlive the caller.
     */
    private val helperScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private fun sendAccessibilityEventWithDelay(manager: AccessibilityManager,
                                                event: AccessibilityEvent,
                                                delay: Long) {
        helperScope.launch {
            delay(delay)
            // The enabled state is checked again after the wait, because accessibility may have
            // been turned off during the delay.
            if (manager.isEnabled) {
                manager.sendAccessibilityEvent(event)
                Timber.d("AccessibilityEventHelper >> Event sent with $delay ms delay >> type: ${event.eventType}, text: ${event.text}")
            }
        }
    }

    /**
     * The added action reuses the ACTION_CLICK id, so accessibility services describe the view's
     * click with the given label while the click itself behaves as before.
     */
    fun constructAccessibilityDelegateWithCustomClickLabel(label: String): View.AccessibilityDelegate =
        object : View.AccessibilityDelegate() {

            override fun onInitializeAccessibilityNodeInfo(host: View,
                                                           info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val clickAction = AccessibilityNodeInfo.AccessibilityAction(
                        AccessibilityNodeInfo.ACTION_CLICK,
                        label)

                info.addAction(clickAction)
            }
        }

    fun sendAccessibilityEvent(context: Context,
                               eventText: String,
                               eventType: Int = AccessibilityEvent.TYPE_ANNOUNCEMENT,
                               delay: Long = 0) {
        // Returns silently when the device offers no AccessibilityManager.
        val manager = ContextCompat.getSystemService(context, AccessibilityManager::class.java) ?: return

        if (manager.isEnabled) {
            val event = AccessibilityEvent.obtain(eventType)
            event.text.add(eventText)
            // The class name is the runtime class of the context passed in, for example the
            // calling activity's subclass.
            event.className = context.javaClass.name
            event.packageName = context.packageName
            try {
                // A delay of zero or less sends immediately on the calling thread. A delay of 500
                // waits half a second on helperScope before sending.
                if (delay > 0) {
                    sendAccessibilityEventWithDelay(manager, event, delay)
                } else {
                    Timber.d("AccessibilityEventHelper >> Event sent, type: $eventType, text: $eventText")
                    manager.sendAccessibilityEvent(event)
                }
            } catch (e: Exception) {
                Timber.e(e, "AccessibilityEventHelper >> Error sending accessibility event")
            }
        } else {
            Timber.d("AccessibilityEventHelper >> Accessibility service is not enabled")
        }
    }

    /**
     * Sends an Accessibility event with a specific text loaded from a string resource
     * @param context The context
     * @param messageResId The string resource id
     * @param eventType The event type
     */
    fun sendAccessibilityEvent(context: Context,
                               @StringRes messageResId: Int,
                               eventType: Int = AccessibilityEvent.TYPE_ANNOUNCEMENT,
                               delay: Long = 0) {
        // An unknown resource id throws here, before any event is built.
        val text = context.getString(messageResId)
        sendAccessibilityEvent(context, text, eventType, delay)
    }
}
