/*
 * Turns geolocation-screen actions into GeolocationEvent objects and posts them on the injected
 * EventBus. Each public method fixes one event type and hands off to a single private builder.
 * Edit clicks hard-code the screen type, share clicks take it from the caller, and screen-loaded
 * events leave it unset.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.tracking

import gr.bribenor.com.clickdelivery.tracker.GeolocationEvent
import org.greenrobot.eventbus.EventBus

class GeolocationEventTracker(private val eventBus: EventBus) {

    private fun postGeolocationEvent(
        id: Long,
        reference: String?,
        screenType: String? = null,
        type: GeolocationEvent.GeolocationEventType,
    ) {
        eventBus.post(
            GeolocationEvent(id, reference, screenType, type),
        )
    }

    fun postLocationEditClickedEvent(id: Long, reference: String?) {
        postGeolocationEvent(
            id = id,
            reference = reference,
            screenType = "geolocation_screen",
            type = GeolocationEvent.GeolocationEventType.EDIT_CLICKED,
        )
    }

    fun postLocationShareClickedEvent(id: Long, reference: String?, screenType: String) {
        postGeolocationEvent(
            id = id,
            reference = reference,
            screenType = screenType,
            type = GeolocationEvent.GeolocationEventType.SHARE_CLICKED,
        )
    }

    /**
     * Omits screenType, so the event is posted with the null default and carries no screen type.
     */
    fun postScreenLoadedEvent(id: Long, reference: String?) {
        postGeolocationEvent(
            id = id,
            reference = reference,
            type = GeolocationEvent.GeolocationEventType.SCREEN_LOADED,
        )
    }
}
